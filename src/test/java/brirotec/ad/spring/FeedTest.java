package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import brirotec.ad.spring.app.CheckInListActivity;
import brirotec.ad.spring.app.FeedCommentActivity;
import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.NotificationActivity;
import brirotec.ad.spring.app.Setting;
import brirotec.ad.spring.ui.CommentElement;
import brirotec.ad.spring.ui.FeedElement;
import brirotec.ad.spring.ui.FeedListAdapter;
import brirotec.ad.spring.ui.InputPanel;
import brirotec.ad.spring.ui.NotificationElement;
import unnamed.ConnectionListener;
import unnamed.MessageTitleDialog;
import unnamed.NotificationType;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;

/** The home feed, a feed's comments and the notifications, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /** A new member registers, posts the statuses as the app's share does, gives a phone and comes to the home screen. */
    static MainActivity home(String name, String... statuses) throws Exception {
        RegisterTest.register(name + System.nanoTime() + "@mail.example", "secret1");
        AppHost.next(10000);
        ServiceManager manager = ServiceManager.getInstance(RuntimeEnvironment.getApplication());
        int[] posted = {0};
        manager.addConnectionListener(new ConnectionListener() {
            public void onPacket(String from, String key, int type, byte[] data) { }
            public void onJsonMessage(String key, JSONObject protocol) { if (protocol.optInt("pID") == 4222) posted[0]++; }
        });
        for (String status : statuses) manager.sendStatusMessage(status);
        AppHost.await(() -> posted[0] == statuses.length, 10000);
        manager.sendRegistration(SpringDatabase.getMyMemberId(), name, "66", "812345678");
        Activity main = AppHost.next(10000);
        assertEquals(MainActivity.class, main.getClass());
        return (MainActivity) main;
    }

    /** The like count that the feed row showing the text shows, or null while none shows it. */
    static String likes(Activity screen, String text) {
        return AppHost.views(screen, FeedElement.class).stream().filter(e -> text.equals(e.getData().getSubtitle()))
                .map(e -> ((TextView) e.findViewById(R.id.tvLike)).getText().toString()).findFirst().orElse(null);
    }

    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void homeFeedShowsThePostsLoadsEarlierOnesAtTheEndCountsALikeAndOpensTheMenusScreens() throws Exception {
        String[] posts = new String[21];
        for (int i = 0; i < posts.length; i++) posts[i] = "Post " + i;
        MainActivity main = home("Ann", posts);
        FeedListAdapter list = AppHost.views(main, FeedListAdapter.class).get(0);
        // the first page holds 20; a short list's end shows at once, so the earlier one may follow straight away
        assertTrue(AppHost.await(() -> list.getDatas().size() >= 20, 10000));
        // scrolled to its end, the list asks for the earlier feed and shows it
        assertTrue(AppHost.await(() -> { list.setSelection(list.getCount() - 1); return list.getDatas().size() == 21; }, 10000));
        list.setSelection(0);

        FeedElement first = AppHost.await(() -> AppHost.views(main, FeedElement.class).stream().findFirst().orElse(null), 5000);
        String text = first.getData().getSubtitle();
        assertEquals("0", likes(main, text));
        touch(first.findViewById(R.id.llLikeFeedComment));
        assertTrue(AppHost.await(() -> "1".equals(likes(main, text)), 10000));
        // liked, the row's next tap takes the like back
        FeedElement liked = AppHost.views(main, FeedElement.class).get(0);
        assertTrue(liked.getData().isFlagged());
        touch(liked.findViewById(R.id.llLikeFeedComment));
        assertTrue(AppHost.await(() -> "0".equals(likes(main, text)), 10000));

        // an own post's delete icon deletes it after a yes: gone from the feed, and from the server for another member
        int feed = liked.getData().getFeedId();
        AppHost.views(main, FeedElement.class).get(0).findViewById(R.id.llDeleteComment).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.await(() -> likes(main, text) == null, 10000));
        JSONObject bob = AppHost.wireMember("bob");
        JSONObject one = new JSONObject().put("pID", 4001).put("type", 1).put("action", 3).put("feedID", feed);
        assertEquals(0, AppHost.call(bob.getString("sKey"), one).getJSONArray("feeds").length());

        shadowOf(main).clickMenuItem(12);
        assertEquals(CheckInListActivity.class, StartScreensTest.started());
        shadowOf(main).clickMenuItem(11);
        assertEquals(Setting.class, StartScreensTest.started());
    }

    /** Opens the comments of the home feed's first row, as a tap on it does. */
    static Activity comments(MainActivity main) throws Exception {
        AppHost.views(main, FeedElement.class).get(0).findViewById(R.id.RlMainElement).performClick();
        Activity comments = AppHost.next(10000);
        assertEquals(FeedCommentActivity.class, comments.getClass());
        return comments;
    }

    /** The text of the comment rows' views of the id, in order. */
    static List<String> comments(Activity screen, int id) {
        return AppHost.views(screen, CommentElement.class).stream().map(e -> (TextView) e.findViewById(id)).filter(v -> v != null)
                .map(v -> v.getText().toString().trim()).collect(Collectors.toList());
    }

    @Test
    public void commentsAreAddedListedLikedAndDeleted() throws Exception {
        MainActivity main = home("Cid", "Lunch time");
        AppHost.await(() -> likes(main, "Lunch time"), 10000);
        Activity screen = comments(main);
        InputPanel input = AppHost.views(screen, InputPanel.class).get(0);
        // an empty comment is not sent; a comment is
        ((EditText) input.findViewById(R.id.editHtmlText)).setText("");
        input.findViewById(R.id.buttonSend).performClick();
        ((EditText) input.findViewById(R.id.editHtmlText)).setText("Looks good");
        input.findViewById(R.id.buttonSend).performClick();
        assertEquals(List.of("Looks good"), AppHost.await(() -> comments(screen, R.id.tvDesc).isEmpty() ? null : comments(screen, R.id.tvDesc), 10000));

        // back home, the feed counts it; opened again, the list comes from the server
        screen.finish();
        new Instrumentation().callActivityOnResume(main);
        assertEquals("1", AppHost.await(() -> AppHost.views(main, FeedElement.class).stream()
                .map(e -> ((TextView) e.findViewById(R.id.tvNumComment)).getText().toString()).filter("1"::equals).findFirst().orElse(null), 10000));
        Activity again = comments(main);
        assertEquals(List.of("Looks good"), AppHost.await(() -> comments(again, R.id.tvDesc).isEmpty() ? null : comments(again, R.id.tvDesc), 10000));

        touch(AppHost.views(again, CommentElement.class).get(2).findViewById(R.id.llLikeComment));
        assertEquals(List.of("1"), AppHost.await(() -> comments(again, R.id.tvLike).contains("1") ? comments(again, R.id.tvLike) : null, 10000));

        // the comments tab's delete icon lets a comment be deleted, after a yes
        touch(AppHost.views(again, CommentElement.class).get(1).findViewById(R.id.llDeleteIcon));
        AppHost.await(() -> false, 200);
        touch(AppHost.views(again, CommentElement.class).get(2).findViewById(R.id.linearLayoutDel));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.await(() -> comments(again, R.id.tvDesc).isEmpty(), 10000));
    }

    /** Says yes to the app's question, then OK to the answer that the server's reply brings. */
    static void yesThenOk() throws InterruptedException {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Button ok = AppHost.await(() -> {
            Button b = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
            return b != null && SpriiingStrings.okLabel.equals(b.getText().toString()) ? b : null;
        }, 10000);
        ok.performClick();
    }

    /** The clickable part of the notification row of the kind, once the list shows one. */
    static View row(Activity screen, NotificationType kind) throws InterruptedException {
        return AppHost.await(() -> AppHost.views(screen, NotificationElement.class).stream().filter(e -> e.getData().getKind() == kind)
                .findFirst().map(e -> (View) e.findViewById(R.id.llNotiMain)).orElse(null), 10000);
    }

    /** Taps the notification of the kind, checks the question it asks, and accepts. */
    static void accept(NotificationActivity list, NotificationType kind, String question) throws InterruptedException {
        row(list, kind).performClick();
        assertEquals(question, ((MessageTitleDialog) NotificationActivity.getDeleteAllDialog(list)).getMessage());
        NotificationActivity.getDeleteAllDialog(list).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void commentAndLikeOfAnotherMemberAreNotifiedListedOpenedAndCleared() throws Exception {
        MainActivity main = home("Ann", "Hello all");
        int me = SpringDatabase.getMyMemberId();
        AppHost.startService();
        assertTrue(AppHost.await(() -> AppHost.server.online(me), 10000));
        int feed = AppHost.await(() -> AppHost.views(main, FeedElement.class).stream().findFirst().orElse(null), 10000).getData().getFeedId();

        // Bob, with no picture of his own, comments on Ann's post and likes it from his own client
        JSONObject bob = AppHost.wireMember("bob");
        String session = bob.getString("sKey");
        AppHost.call(session, new JSONObject().put("pID", 4201).put("feedID", feed).put("type", 6).put("contentType", 0).put("message", "Nice one"));
        AppHost.call(session, new JSONObject().put("pID", 8001).put("feedID", feed).put("type", 11).put("contentType", 0).put("action", 1));

        // both reach Ann's open app: the status bar shows the latest, the header its alert
        NotificationManager bar = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = AppHost.await(() -> shadowOf(bar).getAllNotifications().stream().findFirst().orElse(null), 10000);
        assertEquals(bob.getString("memName") + " / Hello all", shadowOf(shown).getContentTitle() + " / " + shadowOf(shown).getContentText());
        assertTrue(AppHost.await(() -> main.findViewById(R.id.alertnotification).getVisibility() == View.VISIBLE, 5000));

        main.findViewById(R.id.RltabNotificationLayout).performClick();
        Activity list = AppHost.next(10000);
        List<NotificationElement> rows = AppHost.await(() -> AppHost.views(list, NotificationElement.class).size() == 2
                && AppHost.texts(list).contains("Hello all") ? AppHost.views(list, NotificationElement.class) : null, 10000);
        assertEquals(Set.of(NotificationType.TYPE_29_LIKE_MY_FEED, NotificationType.TYPE_21_COMMENT_MY_FEED),
                rows.stream().map(e -> e.getData().getKind()).collect(Collectors.toSet()));
        assertTrue(AppHost.texts(list).contains(bob.getString("memName") + " | Hello all"));

        // the comment's notification opens the post with its comments
        row(list, NotificationType.TYPE_21_COMMENT_MY_FEED).performClick();
        Activity post = AppHost.next(10000);
        assertEquals(FeedCommentActivity.class, post.getClass());
        assertEquals(List.of("Nice one"), AppHost.await(() -> comments(post, R.id.tvDesc).isEmpty() ? null : comments(post, R.id.tvDesc), 10000));

        // in the delete mode, a notification is cleared after a yes, and then all of them
        list.findViewById(R.id.llDeleteAll).performClick();
        AppHost.await(() -> false, 200);
        row(list, NotificationType.TYPE_29_LIKE_MY_FEED).performClick();
        yesThenOk();
        assertTrue(AppHost.await(() -> AppHost.views(list, NotificationElement.class).size() == 1, 10000));
        assertEquals(NotificationType.TYPE_21_COMMENT_MY_FEED, AppHost.views(list, NotificationElement.class).get(0).getData().getKind());
        list.findViewById(R.id.llDeleteAll).performClick();
        yesThenOk();
        assertTrue(AppHost.await(() -> AppHost.views(list, NotificationElement.class).isEmpty(), 10000));
    }
}

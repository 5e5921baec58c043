package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import brirotec.ad.spring.app.AddFriendToGroupActivity;
import brirotec.ad.spring.app.CreateGroupActivity;
import brirotec.ad.spring.app.CreateTopicActivity;
import brirotec.ad.spring.app.DeleteMemberActivity;
import brirotec.ad.spring.app.DialogActivity;
import brirotec.ad.spring.app.DialogImageGroupActivity;
import brirotec.ad.spring.app.GroupActivity;
import brirotec.ad.spring.app.GroupCommentActivity;
import brirotec.ad.spring.app.GroupDetailActivity;
import brirotec.ad.spring.app.GroupSubActivity;
import brirotec.ad.spring.app.GroupTopicCommentActivity;
import brirotec.ad.spring.app.GroupWizardActivity;
import brirotec.ad.spring.app.GroupWizardTopHitActivity;
import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.NotificationActivity;
import brirotec.ad.spring.app.SearchResultActivity;
import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.AddFriendToGroupElement;
import brirotec.ad.spring.ui.ContentElement;
import brirotec.ad.spring.ui.GroupChatElement;
import brirotec.ad.spring.ui.GridGroupContentPanel;
import brirotec.ad.spring.ui.DeleteMemberElement;
import brirotec.ad.spring.ui.GroupElement;
import brirotec.ad.spring.ui.GroupElementTopHit;
import brirotec.ad.spring.ui.GroupListAdapter;
import brirotec.ad.spring.ui.GroupTopicElement;
import com.brirotec.api.spring.android.encode.EncodeActivity;
import unnamed.ChatGroup;
import unnamed.NotificationType;
import unnamed.VideoContent;
import unnamed.ServiceConnector;
import unnamed.ServiceManager;
import unnamed.SocketClient;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;

/** Groups: the wizard, the group list, search, top hits, creating and managing a group; a second member acts over the wire. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    /** Registers through the app and gives the welcome wizard a phone: the app is signed in, on Main. */
    static Activity signedIn(String name) throws Exception {
        SignInTest.member(name);
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).sendRegistration(SpringDatabase.getMyMemberId(), name, "66", "812345678");
        Activity main = AppHost.next(10000);
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** Another member's client: its session and member id. */
    static final class Peer {
        final String session;
        final int id;

        Peer(String name) throws Exception {
            AppHost.server();
            JSONObject r = AppHost.wireMember(name);
            session = r.getString("sKey");
            id = r.getInt("memID");
        }

        JSONObject call(JSONObject protocol) throws Exception {
            return AppHost.call(session, protocol.put("memID", protocol.optInt("memID", id)));
        }

        /** What the server kept for this member: the protocols of its long poll. */
        JSONArray poll() throws Exception {
            return AppHost.poll(session);
        }

        /** A new group of this member, as the server gives it. */
        JSONObject create(String name, String desc, int type) throws Exception {
            return call(new JSONObject().put("pID", 6201).put("action", 1).put("groupName", name).put("groupDesc", desc).put("type", type))
                    .getJSONObject("group");
        }
    }

    @Test
    public void wizardJoinsATopHitGroupWhichMyGroupsThenShow() throws Exception {
        String chess = "Chess " + System.nanoTime();
        new Peer("owner").create(chess, "Openings and endgames", 1);
        Activity main = signedIn("wizard");
        main.findViewById(R.id.RLGroup).performClick();
        Activity wizard = AppHost.next(5000);
        assertEquals(GroupWizardActivity.class, wizard.getClass());
        wizard.findViewById(R.id.button1).performClick();
        Activity hits = AppHost.next(5000);
        assertEquals(GroupWizardTopHitActivity.class, hits.getClass());
        scrollTo(hits.findViewById(android.R.id.list), chess);
        for (GroupElementTopHit hit : AppHost.views(hits, GroupElementTopHit.class))
            if (hit.getGroup().getName().equals(chess)) hit.findViewById(R.id.checkBoxJoin).performClick();
        hits.findViewById(R.id.button1).performClick();
        Activity list = AppHost.next(10000);
        assertEquals(GroupActivity.class, list.getClass());
        assertTrue(AppHost.texts(list), AppHost.texts(list).contains(chess + " | Openings and endgames | by: owner"));
    }

    /** Waits for the group in the list, and scrolls the list to it (a list lays out only the rows that show). */
    static void scrollTo(GroupListAdapter list, String name) throws InterruptedException {
        Integer at = AppHost.await(() -> {
            for (int i = 0; list.items != null && i < list.items.size(); i++)
                if (((ChatGroup) list.items.elementAt(i)).getName().equals(name)) return i;
            return null;
        }, 5000);
        assertTrue(name, at != null);
        list.setSelection(at);
        AppHost.await(() -> false, 100);
    }

    /** Whether a dialog with this message shows in time. */
    static boolean shown(String message) throws InterruptedException {
        return AppHost.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the app shows some after a delay
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            View view = d == null ? null : shadowOf(d).getView();
            return d != null && message.equals(String.valueOf(view instanceof TextView ? ((TextView) view).getText() : shadowOf(d).getMessage()));
        }, 10000) != null;
    }

    /** Answers the input dialog that the screen opened for a result, and hands the result back. */
    static void answer(Activity from, String text) throws Exception {
        Activity dialog = AppHost.next(5000);
        assertEquals(DialogActivity.class, dialog.getClass());
        ((EditText) dialog.findViewById(R.id.etSearch)).setText(text);
        dialog.findViewById(R.id.btSearch).performClick();
        shadowOf(from).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    @Test
    public void findJoinByKeyAndTopHitsOnTheGroupList() throws Exception {
        long n = System.nanoTime();
        Peer owner = new Peer("host");
        owner.create("Hiking " + n, "Trails nearby", 1);
        JSONObject quiet = owner.create("Quiet " + n, "Invitation only", 0);
        String key = quiet.getString("sKey");
        // the owner gives it a picture
        HttpURLConnection up = (HttpURLConnection) new URL("http://service.example/cgi/app/profilepicUpdate.ashx?memID=" + owner.id
                + "&groupID=" + quiet.getInt("groupID")).openConnection();
        up.setDoOutput(true);
        up.setRequestProperty("Spriiing-SessID", owner.session);
        Bitmap picture = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xffcc3333);
        try (OutputStream out = up.getOutputStream()) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(200, up.getResponseCode());
        signedIn("finder");
        GroupActivity list = AppHost.launch(GroupActivity.class, null);

        list.findViewById(R.id.llFind).performClick();
        answer(list, "hiking " + n);
        Activity found = AppHost.next(10000);
        assertEquals(SearchResultActivity.class, found.getClass());
        assertTrue(AppHost.texts(found), AppHost.await(() -> AppHost.texts(found).contains("Hiking " + n), 5000) != null);
        assertFalse(AppHost.texts(found).contains("Quiet " + n));
        assertTrue(AppHost.texts(found), AppHost.texts(found).startsWith(SpriiingStrings.searchResultsLabel + " | ")
                && AppHost.texts(found).endsWith(" | " + SpriiingStrings.joinLabel)); // a group search's words, not a friend search's

        list.findViewById(R.id.llJoin).performClick();
        list.onContextItemSelected(new RoboMenuItem(52));
        answer(list, "no such key");
        assertTrue(shown("No group has this id or key."));
        list.onContextItemSelected(new RoboMenuItem(52));
        answer(list, key);
        assertTrue(AppHost.texts(list), AppHost.await(() -> AppHost.texts(list).contains("Quiet " + n + " | Invitation only | by: host"), 5000) != null);

        // a member's view of the group's detail, and its picture at full size
        AppHost.views(list, GroupElement.class).stream().filter(e -> e.getGroup().getName().equals("Quiet " + n)).findFirst().get()
                .findViewById(R.id.imageGroup).performClick();
        list.onContextItemSelected(new RoboMenuItem(10));
        Activity detail = AppHost.next(5000);
        assertEquals(GroupDetailActivity.class, detail.getClass());
        assertTrue(AppHost.await(() -> new File(SpringDatabase.imageDir + "pg_" + quiet.optInt("groupID")).exists(), 5000) != null);
        detail.findViewById(R.id.imageView5).performClick();
        Activity full = AppHost.next(5000);
        assertEquals(DialogImageGroupActivity.class, full.getClass());
        assertEquals(90, ((BitmapDrawable) AppHost.views(full, ImageView.class).get(0).getDrawable()).getBitmap().getWidth());

        // top hits: public groups by members, the private one is not among them
        list.findViewById(R.id.llTabTopHit).performClick();
        scrollTo(list.findViewById(R.id.groupElements), "Hiking " + n);
        assertTrue(AppHost.texts(list), AppHost.await(() -> AppHost.texts(list).contains("Hiking " + n + " | Trails nearby"), 5000) != null);
        assertFalse(AppHost.texts(list).contains("Quiet " + n));
    }

    /** What hears the server's replies now. */
    static List<Object> listening() {
        try {
            Field listeners = ServiceManager.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            return new ArrayList<Object>((Vector<?>) listeners.get(ServiceManager.getInstance(RuntimeEnvironment.getApplication())));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's member and the peer become friends, and the app's contact list holds the peer. */
    static void befriend(Peer peer) throws Exception {
        ServiceManager manager = ServiceManager.getInstance(RuntimeEnvironment.getApplication());
        peer.call(new JSONObject().put("pID", 3211).put("contactID", SpringDatabase.getMyMemberId()).put("action", 1));
        AppHost.call(manager.getSessionId(), new JSONObject().put("pID", 3211).put("memID", SpringDatabase.getMyMemberId()).put("contactID", peer.id).put("action", 1));
        manager.sync();
        assertTrue(AppHost.await(() -> SpringDatabase.getMembersByName().size() > 0, 5000) != null);
    }

    /** Answers a screen's text input screen (name or description) opened for a result. */
    static void type(Activity from, String text) throws Exception {
        Activity input = AppHost.next(5000);
        ((EditText) input.findViewById(R.id.editText1)).setText(text);
        input.findViewById(R.id.button1).performClick();
        shadowOf(from).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    @Test
    public void createWithPictureThenInviteAFriend() throws Exception {
        signedIn("creator");
        Peer pal = new Peer("pal");
        befriend(pal);
        GroupActivity list = AppHost.launch(GroupActivity.class, null);
        list.findViewById(R.id.linearLayoutCreateContainer).performClick();
        Activity create = AppHost.next(5000);
        assertEquals(CreateGroupActivity.class, create.getClass());
        String name = "Book club " + System.nanoTime();
        create.findViewById(R.id.linearLayout4).performClick();
        type(create, name);
        create.findViewById(R.id.linearLayout8).performClick();
        type(create, "One novel a month");

        // the picture: picked from the gallery, then cut square by the device's crop app
        Uri picked = Uri.parse("content://gallery.example/8");
        shadowOf(create.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public void close() { }
        });
        AppHost.cropApp();
        create.findViewById(R.id.imageView5).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(create).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff33aa66);
        shadowOf(create).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", photo));

        create.findViewById(R.id.linearLayout13).performClick();
        Activity invite = AppHost.next(10000);
        assertEquals(AddFriendToGroupActivity.class, invite.getClass());
        int group = invite.getIntent().getIntExtra("groupid", 0);
        try (InputStream in = new URL("http://service.example/cgi/app/profilepicGet.ashx?memID=1&groupID=" + group).openStream()) {
            assertTrue(BitmapFactory.decodeStream(in).getWidth() > 0);
        }
        assertTrue(AppHost.texts(invite), AppHost.await(() -> AppHost.texts(invite).contains("pal"), 5000) != null);
        AppHost.views(invite, AddFriendToGroupElement.class).get(0).performClick();
        invite.findViewById(R.id.button2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(shown(SpriiingStrings.friendRequestSentNotice));
        // the friend hears of it (an invitation, 14) and, once he joins, is a member
        assertTrue(pal.poll().toString().contains("\"category\":4,\"type\":14,\"memID\":" + SpringDatabase.getMyMemberId()));
        pal.call(new JSONObject().put("pID", 6201).put("action", 5).put("groupID", group));
        JSONArray members = pal.call(new JSONObject().put("pID", 6101).put("groupID", group)).getJSONArray("members");
        assertEquals(pal.id, members.getJSONObject(1).getInt("memID"));
    }

    @Test
    public void anInvitationIsAcceptedFromTheNotificationsAndAPokeFoundUnderPoke() throws Exception {
        Activity main = signedIn("guest");
        int me = SpringDatabase.getMyMemberId();
        Peer host = new Peer("host");
        int group = host.create("Secret " + System.nanoTime(), "Invited only", 0).getInt("groupID");
        host.call(new JSONObject().put("pID", 6201).put("action", 4).put("groupID", group).put("contactID", me));
        main.findViewById(R.id.RltabNotificationLayout).performClick();
        NotificationActivity notes = (NotificationActivity) AppHost.next(10000);
        FeedTest.accept(notes, NotificationType.TYPE_14_JOINGROUP, SpriiingStrings.groupRequestLabel);
        assertTrue(AppHost.await(() -> SpringDatabase.hasMemberGroup(group), 10000));
        assertTrue(host.call(new JSONObject().put("pID", 6101).put("groupID", group)).toString().contains("guest"));

        // the host pokes her: Main's Poke lists it, and it opens the group's room
        host.call(new JSONObject().put("pID", 6201).put("action", 12).put("groupID", group).put("contactID", me));
        main.findViewById(R.id.RLPoke).performClick();
        NotificationActivity pokes = (NotificationActivity) AppHost.next(10000);
        FeedTest.row(pokes, NotificationType.TYPE_35_POKE).performClick();
        assertEquals(GroupSubActivity.class, AppHost.next(10000).getClass());
    }

    /** A group the app's member makes through the app's own request; its element on the group list. */
    static GroupElement ownGroup(GroupActivity list, String name, int type) throws Exception {
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).sendGroupRequest(new int[] {-1}, name, "About " + name, type, null, new int[] {-1}, 1);
        return AppHost.await(() -> {
            list.onResume();
            return AppHost.views(list, GroupElement.class).stream().filter(e -> e.getGroup().getName().equals(name)).findFirst().orElse(null);
        }, 5000);
    }

    @Test
    public void ownerEditsNameAndDescriptionAndShowsTheKeyAsQrCode() throws Exception {
        signedIn("editor");
        GroupActivity list = AppHost.launch(GroupActivity.class, null);
        String name = "Choir " + System.nanoTime();
        GroupElement element = ownGroup(list, name, 1);
        element.findViewById(R.id.imageGroup).performClick();
        list.onContextItemSelected(new RoboMenuItem(10));
        Activity detail = AppHost.next(5000);
        assertEquals(GroupDetailActivity.class, detail.getClass());
        String key = element.getGroup().getKey();
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains(name + " | About " + name));

        detail.findViewById(R.id.linearLayout4).performClick();
        type(detail, "Singers " + name);
        detail.findViewById(R.id.linearLayout8).performClick();
        type(detail, "Tuesdays at eight");
        detail.findViewById(R.id.linearLayout13).performClick();
        assertTrue(shown(SpriiingStrings.successLabel));
        JSONArray found = new Peer("reader").call(new JSONObject().put("pID", 6001).put("keyword", "singers " + name)).getJSONArray("groups");
        assertEquals("Tuesdays at eight", found.getJSONObject(0).getString("groupDesc"));
        list.onResume();
        assertTrue(AppHost.texts(list), AppHost.texts(list).contains("Singers " + name + " | Tuesdays at eight"));

        detail.findViewById(R.id.textView8).performClick();
        Activity qr = AppHost.next(5000);
        assertEquals(EncodeActivity.class, qr.getClass());
        assertEquals("gspriiing:" + key, qr.getIntent().getStringExtra("springkey"));
    }

    @Test
    public void twoMembersChatInTheGroupRoom() throws Exception {
        signedIn("singer");
        // bound to its service, as the launcher leaves the app: the group list has the service open its socket, whose 02
        // starts the push poll again once it has ended, idle
        SocketClient.getInstance().onStop(); // one an earlier test left open in this JVM
        ServiceConnector.getInstance().disconnect();
        ServiceConnector.getInstance().connect(RuntimeEnvironment.getApplication());
        assertTrue(AppHost.await(() -> ServiceConnector.getInstance().isConnected(), 5000));
        GroupActivity list = AppHost.launch(GroupActivity.class, null);
        assertTrue(AppHost.await(() -> AppHost.server.online(SpringDatabase.getMyMemberId()), 10000));
        GroupElement element = ownGroup(list, "Band " + System.nanoTime(), 1);
        int group = element.getGroup().getId();
        Peer drummer = new Peer("drummer");
        drummer.call(new JSONObject().put("pID", 6201).put("action", 6).put("groupID", group));
        element.findViewById(R.id.llMainList).performClick();
        Activity room = AppHost.next(5000);
        assertEquals(GroupSubActivity.class, room.getClass());

        EditText input = room.findViewById(R.id.editHtmlText);
        input.setText("Rehearsal at six?");
        room.findViewById(R.id.buttonSend).performClick();
        String got = "";
        for (int i = 0; i < 3 && !got.contains("Rehearsal"); i++) got += drummer.poll(); // the typing notice may come alone first
        assertTrue(got, got.contains("\"srcMemberName\":\"singer\",\"status\":1") && got.contains("\"content1\":\"Rehearsal at six?\""));

        // the drummer types, answers and then mentions the singer: the room shows each
        drummer.call(new JSONObject().put("pID", 6520).put("groupID", group).put("status", 1));
        drummer.call(new JSONObject().put("pID", 6500).put("srcID", drummer.id).put("desID", group).put("msgID", "d1").put("content1", "Yes, see you"));
        assertTrue(AppHost.texts(room), AppHost.await(() -> AppHost.texts(room).contains("Yes, see you"), 5000) != null);
        assertTrue(AppHost.texts(room), AppHost.texts(room).contains("drummer") && AppHost.texts(room).contains("is typing"));
        drummer.call(new JSONObject().put("pID", 6513).put("desID", group).put("msgID", "d2").put("content1", "@singer bring the capo")
                .put("mentionID", SpringDatabase.getMyMemberId()));
        assertTrue(AppHost.texts(room), AppHost.await(() -> AppHost.texts(room).contains("@singer bring the capo"), 5000) != null);

        // the singer answers the drummer's message with a mention (6513), which reaches the drummer as 6514
        AppHost.views(room, GroupChatElement.class).stream().filter(e -> e.getMemID() == drummer.id).findFirst().get().performLongClick();
        room.onContextItemSelected(new RoboMenuItem(33));
        input.append("got it");
        room.findViewById(R.id.buttonSend).performClick();
        got = "";
        for (int i = 0; i < 3 && !got.contains("got it"); i++) got += drummer.poll();
        assertTrue(got, got.contains("\"pID\":6514") && got.contains("\"mentionID\":" + drummer.id));

        input.setText("Tuning first"); // not sent yet: it stays through a look at the members
        room.findViewById(R.id.linearLayoutMember).performClick();
        assertTrue(AppHost.texts(room), AppHost.await(() -> AppHost.texts(room).matches(".*Members \\| singer \\| drummer\\d+"), 5000) != null);
        room.findViewById(R.id.linearLayoutChat).performClick();
        assertEquals("Tuning first", ((EditText) AppHost.next(5000).findViewById(R.id.editHtmlText)).getText().toString().trim());
    }

    /** Picks an item of the group room's "more" menu. */
    static Activity more(Activity room, int item) {
        room.findViewById(R.id.btnMore).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return room;
    }

    /** Opens the group room from the group list. */
    static Activity room(GroupElement element) throws Exception {
        element.findViewById(R.id.llMainList).performClick();
        Activity room = AppHost.next(5000);
        assertEquals(GroupSubActivity.class, room.getClass());
        return room;
    }

    static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ownerRemovesAMemberAndDeletesTheGroupAndAMemberLeavesOne() throws Exception {
        signedIn("leader");
        GroupActivity list = AppHost.launch(GroupActivity.class, null);
        long n = System.nanoTime();
        GroupElement element = ownGroup(list, "Team " + n, 1);
        int group = element.getGroup().getId();
        Peer kicked = new Peer("kicked"), stays = new Peer("stays");
        for (Peer p : new Peer[] {kicked, stays}) p.call(new JSONObject().put("pID", 6201).put("action", 6).put("groupID", group));
        Activity room = more(room(element), 1);
        Activity kick = AppHost.next(5000);
        assertEquals(DeleteMemberActivity.class, kick.getClass());
        DeleteMemberElement row = AppHost.await(() -> AppHost.views(kick, DeleteMemberElement.class).stream()
                .filter(e -> e.getData("memId").equals(kicked.id)).findFirst().orElse(null), 5000);
        row.performClick();
        yes();
        assertTrue(shown(SpriiingStrings.successLabel));
        assertTrue(kicked.poll().toString().contains("\"action\":8"));
        String members = stays.call(new JSONObject().put("pID", 6101).put("groupID", group)).toString();
        assertTrue(members, members.contains("stays") && !members.contains("kicked"));

        kick.finish();
        more(room, 2);
        yes();
        assertTrue(shown(SpriiingStrings.successLabel));
        assertFalse(SpringDatabase.hasMemberGroup(group));
        assertEquals(0, stays.call(new JSONObject().put("pID", 6001).put("keyword", "Team " + n)).getJSONArray("groups").length());

        // a member leaves a public group of another's
        int other = stays.create("Garden " + n, "Tomatoes", 1).getInt("groupID");
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).sendGroupRequest(new int[] {other}, null, null, 0, null, new int[] {-1}, 6);
        GroupElement garden = AppHost.await(() -> {
            list.onResume();
            return AppHost.views(list, GroupElement.class).stream().filter(e -> e.getGroup().getId() == other).findFirst().orElse(null);
        }, 5000);
        more(room(garden), 1);
        yes();
        assertTrue(shown(SpriiingStrings.successLabel));
        assertFalse(SpringDatabase.hasMemberGroup(other));
        assertFalse(stays.call(new JSONObject().put("pID", 6101).put("groupID", other)).toString().contains("leader"));
    }

    @Test
    public void storyIsRefusedEmptyThenSharedAndCommented() throws Exception {
        signedIn("teller");
        GroupActivity list = AppHost.launch(GroupActivity.class, null);
        GroupElement element = ownGroup(list, "Travel " + System.nanoTime(), 1);
        Activity room = room(element);
        room.findViewById(R.id.linearLayoutStory).performClick();
        shadowOf(room).clickMenuItem(10);
        Activity create = AppHost.next(5000);
        assertEquals(CreateTopicActivity.class, create.getClass());
        ((EditText) create.findViewById(R.id.etEditToppic)).setText("  ");
        create.findViewById(R.id.btShare).performClick();
        assertTrue(shown(SpriiingStrings.fillBlankNotice));
        ((EditText) create.findViewById(R.id.etEditToppic)).setText("Trip report");
        ((EditText) create.findViewById(R.id.etDesc)).setText("We walked 20 km");
        create.findViewById(R.id.btShare).performClick();
        assertTrue(AppHost.await(create::isFinishing, 5000) != null);
        shadowOf(room).receiveResult(create.getIntent(), shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        ((GroupSubActivity) room).onResume(); // back in front, the room asks for its stories
        assertTrue(AppHost.texts(room), AppHost.await(() -> AppHost.texts(room).contains("Trip report | We walked 20 km | By teller"), 5000) != null);

        AppHost.views(room, GroupTopicElement.class).get(0).performClick();
        Activity topic = AppHost.next(5000);
        assertEquals(GroupTopicCommentActivity.class, topic.getClass());
        ((EditText) topic.findViewById(R.id.editHtmlText)).setText("Which trail?");
        topic.findViewById(R.id.buttonSend).performClick();
        assertTrue(AppHost.texts(topic), AppHost.await(() -> AppHost.texts(topic).contains("Trip report | 1 | 0 | Comments | teller"), 5000) != null);
        assertTrue(AppHost.texts(topic), AppHost.texts(topic).contains("| Which trail? |"));
        topic.findViewById(R.id.llLikeStory).performClick();
        assertTrue(AppHost.texts(topic), AppHost.await(() -> AppHost.texts(topic).contains("Trip report | 1 | 1 | Comments"), 5000) != null);
        // destroyed without finishing, as on a rotation, it no longer hears the server
        ActivityController<GroupTopicCommentActivity> turned = Robolectric.buildActivity(GroupTopicCommentActivity.class, topic.getIntent()).setup();
        turned.pause().stop().destroy();
        assertFalse(listening().contains(turned.get()));
    }

    @Test
    public void pictureSharedToTheGroupReachesTheOtherMember() throws Exception {
        signedIn("photographer");
        GroupActivity list = AppHost.launch(GroupActivity.class, null);
        GroupElement element = ownGroup(list, "Photos " + System.nanoTime(), 1);
        int group = element.getGroup().getId();
        Peer viewer = new Peer("viewer");
        viewer.call(new JSONObject().put("pID", 6201).put("action", 6).put("groupID", group));
        Activity room = room(element);
        room.findViewById(R.id.linearLayoutPicture).performClick();

        // a picture of the gallery, with a caption
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lake.jpg");
        Bitmap lake = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        lake.eraseColor(0xff3366cc);
        try (OutputStream out = new java.io.FileOutputStream(jpg)) {
            lake.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri picked = Uri.fromFile(jpg);
        room.onContextItemSelected(new RoboMenuItem(36));
        shadowOf(room).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        Activity caption = AppHost.next(5000);
        ((EditText) caption.findViewById(R.id.captionText)).setText("The lake");
        caption.findViewById(R.id.buttonOK).performClick();
        shadowOf(room).receiveResult(caption.getIntent(), shadowOf(caption).getResultCode(), shadowOf(caption).getResultIntent());
        assertTrue(AppHost.await(() -> SpringDatabase.getFileIds(group, 1).size() == 1, 5000) != null); // the upload's reply is kept

        // the viewer finds the picture among the group's pictures, with its caption, and fetches it
        JSONObject feed = viewer.call(new JSONObject().put("pID", 4001).put("type", 21).put("groupID", group).put("contentType", 1)
                .put("action", 1).put("feedID", 0)).getJSONArray("feeds").getJSONObject(0);
        assertEquals("The lake", feed.getString("content2"));
        try (InputStream in = new URL(SpringService.sharedBinaryUrl + "?contentID=" + feed.getInt("feedID")).openStream()) {
            assertEquals(200, BitmapFactory.decodeStream(in).getHeight());
        }
        // the room shows the picture, without comments or likes
        assertTrue(AppHost.texts(room), AppHost.await(() -> AppHost.texts(room).endsWith("Members | 0 | 0"), 5000) != null);

        // its comments: one written on the picture reaches the viewer
        GridGroupContentPanel grid = room.findViewById(R.id.gridContent);
        grid.performItemClick(AppHost.views(room, ContentElement.class).get(0), 0, 0);
        Activity comments = AppHost.next(5000);
        assertEquals(GroupCommentActivity.class, comments.getClass());
        ((EditText) comments.findViewById(R.id.editHtmlText)).setText("Lovely light");
        comments.findViewById(R.id.buttonSend).performClick();
        assertTrue(AppHost.texts(comments), AppHost.await(() -> AppHost.texts(comments).contains("The lake | 0 | 1 | Comments | photographer"), 5000) != null);
        assertTrue(AppHost.texts(comments), AppHost.texts(comments).contains("| Lovely light |"));
        assertEquals("Lovely light", viewer.call(new JSONObject().put("pID", 4211).put("feedID", feed.getInt("feedID")).put("commentID", -1).put("action", 1))
                .getJSONArray("comments").getJSONObject(0).getString("content2"));

        // a video the viewer shares shows in the room's videos tab
        HttpURLConnection up = (HttpURLConnection) new URL(SpringService.shareBinaryUrl + "?memID=" + viewer.id + "&groupID=" + group
                + "&contentType=3&fileName=clip.mp4&caption=Waves").openConnection();
        up.setDoOutput(true);
        up.setRequestProperty("Spriiing-SessID", viewer.session);
        try (OutputStream out = up.getOutputStream()) {
            out.write(new byte[2048]);
        }
        assertEquals(200, up.getResponseCode());
        comments.finish();
        room.findViewById(R.id.linearLayoutVideo).performClick();
        assertTrue(AppHost.await(() -> AppHost.views(room, ContentElement.class).stream().anyMatch(e -> e.getContent() instanceof VideoContent), 5000) != null);
    }
}

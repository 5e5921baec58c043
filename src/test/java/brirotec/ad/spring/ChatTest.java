package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.content.Intent;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirotec.ad.intent.DownloadFileActivity;
import com.brirotec.ad.intent.ImageViewActivity;
import com.brirotec.ad.intent.VoiceRecordActivity;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import brirotec.ad.spring.app.ChatActivity;
import brirotec.ad.spring.app.SpringApp;
import brirotec.ad.spring.ui.ChatElimentXML;
import brirotec.ad.spring.ui.ContactElement;
import brirotec.ad.spring.wink.ImageAnimation;
import brirotec.ad.spring.wink.Wink;
import brirotec.ad.spring.app.MainActivity;
import unnamed.ImageExtra;
import unnamed.LocationField;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;

/** Chat between two members: the app's user and a second member who acts over the wire. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** Registers through the app and gives the welcome wizard a phone: the app is signed in, on Main. */
    static int signedIn(String name) throws Exception {
        SignInTest.member(name);
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).sendRegistration(SpringDatabase.getMyMemberId(), name, "66", "812345678");
        assertEquals(MainActivity.class, AppHost.next(10000).getClass());
        int me = SpringDatabase.getMyMemberId();
        AppHost.startService();
        assertTrue(AppHost.await(() -> AppHost.server.online(me), 10000));
        return me;
    }

    /** The chat's rows as its list shows them. */
    static List<ChatElimentXML> rows(Activity chat) {
        ListView list = chat.findViewById(R.id.listChatPanel);
        List<ChatElimentXML> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add((ChatElimentXML) list.getAdapter().getView(i, null, list));
        return rows;
    }

    /** The text and mark of the chat's last row; the mark as its status (0 sending ... 3 read, 4 received), or -1. */
    static String last(Activity chat) {
        List<ChatElimentXML> rows = rows(chat);
        if (rows.isEmpty()) return "";
        ImageView mark = rows.get(rows.size() - 1).findViewById(R.id.imgMgsStatus);
        Bitmap b = mark.getVisibility() == View.VISIBLE ? ((BitmapDrawable) mark.getDrawable()).getBitmap() : null;
        return ((TextView) rows.get(rows.size() - 1).findViewById(R.id.textMessage)).getText().toString().trim() + " "
                + Arrays.asList(SpringApp.sendingIcon, SpringApp.serverIcon, SpringApp.unreadIcon, SpringApp.readIcon, SpringApp.msgInIcon).indexOf(b);
    }

    static int me, bobId;
    static String bob;

    /** Ann, the app's user, at Main, and Bob, her friend, who acts over the wire. */
    static void friends() throws Exception {
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).clearUserData();
        me = signedIn("ann");
        JSONObject b = friend("bob");
        bob = b.getString("sKey");
        bobId = b.getInt("memID");
    }

    /** A new member who is Ann's friend and acts over the wire; the app knows him from its sync. */
    static JSONObject friend(String name) throws Exception {
        JSONObject b = AppHost.wireMember(name);
        AppHost.call(b.getString("sKey"), new JSONObject().put("pID", 3211).put("contactID", me).put("action", 1));
        ServiceManager manager = ServiceManager.getInstance(RuntimeEnvironment.getApplication());
        AppHost.call(manager.getSessionId(), new JSONObject().put("pID", 3211).put("contactID", b.getInt("memID")).put("action", 1));
        manager.sync();
        assertTrue(AppHost.await(() -> SpringDatabase.memberExists(b.optInt("memID")), 10000));
        return b;
    }

    /** The friend list, opened from Main's header. */
    static Activity contacts() throws Exception {
        AppHost.launch(MainActivity.class, null).findViewById(R.id.RLFriend).performClick();
        return AppHost.next(5000);
    }

    /** Bob's chat, opened from a tap on him in the friend list. */
    static ChatActivity chat() throws Exception {
        Activity list = contacts();
        AppHost.await(() -> AppHost.views(list, ContactElement.class).stream().findFirst().orElse(null), 5000)
                .findViewById(R.id.linearLayoutMainContact).performClick();
        return (ChatActivity) AppHost.next(5000);
    }

    /** The first protocol of a pID (and action) that the server holds for Bob's client. */
    static JSONObject bobGets(int pID, int action) throws Exception {
        return gets(bob, pID, action);
    }

    static JSONObject gets(String session, int pID, int action) throws Exception {
        for (int tries = 0; tries < 3; tries++) {
            JSONArray all = AppHost.poll(session);
            for (int i = 0; i < all.length(); i++)
                if (all.getJSONObject(i).getInt("pID") == pID && all.getJSONObject(i).optInt("action") == action) return all.getJSONObject(i);
        }
        throw new AssertionError(pID + " not sent");
    }

    @Test
    public void sentTextReachesTheFriendWithItsMarks() throws Exception {
        friends();
        ChatActivity chat = chat();
        chat.findViewById(R.id.buttonSend).performClick(); // an empty message is not sent
        ChatActivity.getInputPanel(chat).setHtmlText("Hello Bob");
        chat.findViewById(R.id.buttonSend).performClick();
        assertEquals("", ChatActivity.getInputPanel(chat).getInputText());
        assertEquals("Hello Bob 0", last(chat)); // sending
        assertEquals("Hello Bob 1", AppHost.await(() -> last(chat).endsWith("1") ? last(chat) : null, 10000)); // at the server

        JSONObject got = bobGets(5000, 0);
        assertEquals(me, got.getInt("srcID"));
        assertEquals("Hello Bob", got.getString("content1").trim());
        assertEquals("Hello Bob 2", AppHost.await(() -> last(chat).endsWith("2") ? last(chat) : null, 10000)); // delivered: Bob's client took it
        AppHost.call(bob, new JSONObject().put("pID", 9000).put("msgID", got.getString("msgID")).put("action", 3));
        assertEquals("Hello Bob 3", AppHost.await(() -> last(chat).endsWith("3") ? last(chat) : null, 10000)); // read
        assertEquals(1, rows(chat).size());
    }

    @Test
    public void friendsMessageAndTypingShowInTheOpenChatAndAreRead() throws Exception {
        friends();
        ChatActivity chat = chat();
        AppHost.call(bob, new JSONObject().put("pID", 5003).put("desID", me).put("status", 1));
        assertTrue(AppHost.await(() -> ChatActivity.getTypingView().getText().toString().equals(SpriiingStrings.typingHint), 10000));
        AppHost.call(bob, new JSONObject().put("pID", 5000).put("srcID", bobId).put("desID", me).put("msgID", "m" + System.nanoTime())
                .put("content1", "Hi Ann").put("msgType", 0));
        assertEquals("Hi Ann 4", AppHost.await(() -> last(chat).endsWith("4") ? last(chat) : null, 10000));
        bobGets(9000, 3); // Ann read it at once
    }

    @Test
    public void messageForAClosedChatRaisesANotificationAndTheUnreadAlert() throws Exception {
        friends();
        MainActivity main = AppHost.launch(MainActivity.class, null);
        main.onPause(); // Ann left the app
        AppHost.call(bob, new JSONObject().put("pID", 5000).put("srcID", bobId).put("desID", me).put("msgID", "m" + System.nanoTime())
                .put("content1", "Are you there?").put("msgType", 0));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = AppHost.await(() -> shadowOf(notifications).getAllNotifications().stream() // (beside the friend request's)
                .filter(n -> "Are you there?".equals(String.valueOf(shadowOf(n).getContentText()))).findFirst().orElse(null), 10000);
        assertEquals(SpringDatabase.getMemberName(bobId), shadowOf(shown).getContentTitle().toString());
        assertEquals(1, SpringDatabase.countMembersWithSeqC()); // one friend with an unread chat: Main's friends alert is on
        assertNotNull(AppHost.await(() -> main.findViewById(R.id.imFriendAlert).getVisibility() == View.VISIBLE ? true : null, 5000));
    }

    /** Taps the first item of a picker's grid; the picker's answer goes back to the chat. */
    static Activity pick(ChatActivity chat, int button) throws Exception {
        chat.findViewById(button).performClick();
        Activity picker = AppHost.next(5000);
        GridView grid = AppHost.views(picker, GridView.class).get(0);
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return picker;
    }

    static void answer(Activity to, Activity from) {
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void emoticonAndWinkPickedInTheChatAreSentAndAWinkReceivedPlays() throws Exception {
        friends();
        ChatActivity chat = chat();
        answer(chat, pick(chat, R.id.imageButtonEmoticon)); // the first emoticon of the dialog
        chat.findViewById(R.id.buttonSend).performClick();
        assertEquals("[listen]", bobGets(5000, 0).getString("content1").trim());
        assertTrue(last(chat), last(chat).startsWith("\uFFFC")); // her own row shows its image

        Activity winks = pick(chat, R.id.imageButtonWink); // the first wink, previewed and taken
        Wink preview = (Wink) AppHost.next(5000);
        Wink.getAnimation(preview).performClick();
        answer(winks, preview);
        answer(chat, winks);
        chat.findViewById(R.id.imageButtonWink).performClick(); // one wink a message: no second picker
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        chat.findViewById(R.id.buttonSend).performClick();
        String wink = bobGets(5000, 0).getString("content1").trim();
        assertEquals("[w001][wink]", wink);
        assertTrue(last(chat), last(chat).startsWith("\uFFFC\uFFFC"));

        AppHost.call(bob, new JSONObject().put("pID", 5000).put("desID", me).put("msgID", "m" + System.nanoTime()).put("content1", wink).put("msgType", 0));
        ImageAnimation frames = Wink.getAnimation((Wink) AppHost.next(10000)); // Bob's wink plays in Ann's chat
        String first = chat.getResources().getResourceEntryName(ImageAnimation.getResourceIds(frames)[ImageAnimation.getStartFrame(frames)]);
        assertEquals("heart_01", first);
        assertNotNull(AppHost.await(() -> frames.getDrawable(), 5000)); // its frames are drawn
    }

    /** A file that Bob's client sends to Ann in the chat, as the app's uploads do. */
    static void bobSends(int contentType, String fileName, byte[] bytes) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://service.chatapp.example/cgi/spring/shareBinary.ashx?memID=" + bobId + "&desID=" + me
                + "&msgID=m" + System.nanoTime() + "&contentType=" + contentType + "&fileName=" + fileName).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Spriiing-SessID", bob);
        try (OutputStream out = c.getOutputStream()) {
            out.write(bytes);
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void receivedPictureAndFileOpenFromTheirRows() throws Exception {
        friends();
        ChatActivity chat = chat();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        bobSends(1, "beach.png", png.toByteArray());
        assertNotNull(AppHost.await(() -> rows(chat).size() == 1 ? true : null, 10000));
        ChatElimentXML row = rows(chat).get(0);
        row.onLongClick(row); // a long press on the picture, then View in its menu
        chat.onContextItemSelected(new RoboMenuItem(52));
        Activity viewer = AppHost.next(5000);
        assertEquals(ImageViewActivity.class, viewer.getClass());
        ImageView shown = viewer.findViewById(R.id.imView);
        assertNotNull(AppHost.await(() -> shown.getDrawable() instanceof BitmapDrawable ? true : null, 10000)); // Bob's picture, fetched
        try (InputStream in = new URL(viewer.getIntent().getStringExtra(ImageExtra.URL.toString())).openStream()) {
            assertEquals(120, javax.imageio.ImageIO.read(in).getWidth());
        }

        bobSends(4, "notes.txt", "Meet at noon".getBytes(StandardCharsets.UTF_8));
        assertNotNull(AppHost.await(() -> rows(chat).size() == 2 ? true : null, 10000));
        row = rows(chat).get(1);
        row.onLongClick(row); // a file not yet here is downloaded
        Activity download = AppHost.next(5000);
        assertEquals(DownloadFileActivity.class, download.getClass());
        assertNotNull(AppHost.await(() -> download.isFinishing() ? true : null, 10000));
        String path = download.getIntent().getStringExtra(ImageExtra.PATH.toString());
        assertEquals("Meet at noon", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)), StandardCharsets.UTF_8));
        answer(chat, download);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // then opened
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(path, open.getData().getPath());
    }

    /** A file on the phone's storage with these bytes. */
    static Uri file(String name, String text) throws Exception {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        java.nio.file.Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(f);
    }

    /** What Bob's client downloads of the file that the message carries. */
    static String download(JSONObject message) throws Exception {
        try (InputStream in = new URL("http://service.chatapp.example/cgi/spring/getSharedBinary.ashx?contentID=" + message.getString("content2")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void pictureVideoVoiceAndLocationSentInTheChatReachTheFriend() throws Exception {
        friends();
        ChatActivity chat = chat();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's SD card
        chat.findViewById(R.id.imageSendFile).performClick();
        chat.onContextItemSelected(new RoboMenuItem(10)); // choose a photo
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(50, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(chat).receiveResult(shadowOf(chat).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(View.VISIBLE, rows(chat).get(0).findViewById(R.id.imageViewPhoto).getVisibility()); // shown as a picture while sending
        JSONObject picture = bobGets(5000, 0);
        assertEquals(1, picture.getInt("msgType"));
        try (InputStream in = new URL("http://service.chatapp.example/cgi/spring/getSharedBinary.ashx?contentID=" + picture.getString("content2")).openStream()) {
            assertEquals(50, javax.imageio.ImageIO.read(in).getWidth());
        }

        chat.findViewById(R.id.imageSendFile).performClick();
        chat.onContextItemSelected(new RoboMenuItem(11)); // choose a video
        shadowOf(chat).receiveResult(shadowOf(chat).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(file("clip.3gp", "a clip")));
        JSONObject video = bobGets(5000, 0);
        assertEquals(3, video.getInt("msgType"));
        assertEquals("a clip", download(video));

        chat.findViewById(R.id.imageSendVoice).performClick();
        Intent recorder = shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertEquals(VoiceRecordActivity.class.getName(), recorder.getComponent().getClassName());
        shadowOf(chat).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("voicefilepath", file("voice.3gp", "a voice").getPath()));
        assertEquals(View.VISIBLE, rows(chat).get(2).findViewById(R.id.imageViewAudio).getVisibility());
        JSONObject voice = bobGets(5000, 0);
        assertEquals(2, voice.getInt("msgType"));
        assertEquals("a voice", download(voice));

        shadowOf((LocationManager) chat.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        chat.findViewById(R.id.ll4).performClick(); // share the current location, picked on the map
        Intent map = shadowOf(chat).peekNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra(LocationField.LAT.toString(), 13.75)
                .putExtra(LocationField.LONG.toString(), 100.5).putExtra(LocationField.ADDRESS.toString(), "Bangkok"));
        JSONObject place = bobGets(5000, 0);
        assertEquals(9, place.getInt("msgType"));
        assertEquals("13.75 100.5 Bangkok", place.getString("latitude") + " " + place.getString("longitude") + " " + place.getString("locationName"));
        assertNotNull(android.graphics.BitmapFactory.decodeFile(rows(chat).get(rows(chat).size() - 1).getChatData().getSummary())); // the map image
        assertEquals(4, rows(chat).size());
    }

    @Test
    public void chatLogIsSavedThenTheChatCleared() throws Exception {
        friends();
        ChatActivity chat = chat();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatActivity.getInputPanel(chat).setHtmlText("Lunch?");
        chat.findViewById(R.id.buttonSend).performClick();
        AppHost.call(bob, new JSONObject().put("pID", 5000).put("desID", me).put("msgID", "m" + System.nanoTime()).put("content1", "Sure").put("msgType", 0));
        assertNotNull(AppHost.await(() -> rows(chat).size() == 2 ? true : null, 10000));

        chat.findViewById(R.id.imageSaveChat).performClick();
        chat.onContextItemSelected(new RoboMenuItem(51)); // save the history, under the name the dialog shows
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        String name = ((TextView) save.findViewById(R.id.txtFileName)).getText().toString();
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        java.io.File logs = new java.io.File(Environment.getExternalStorageDirectory(), "spriiinglog");
        String log = AppHost.await(() -> {
            java.io.File[] saved = logs.listFiles();
            try {
                return saved == null || saved.length == 0 || saved[0].length() == 0 ? null : new String(java.nio.file.Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                return null;
            }
        }, 10000);
        assertEquals(SpringDatabase.getMemberName(me) + " : \0Lunch?\1\r\n" + SpringDatabase.getMemberName(bobId) + " : \0Sure\1\r\n", log);
        AppHost.await(() -> false, 1000); // a second later, a second log's dialog names its own file
        chat.findViewById(R.id.imageSaveChat).performClick();
        chat.onContextItemSelected(new RoboMenuItem(51));
        assertNotEquals(name, ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txtFileName)).getText().toString());

        chat.findViewById(R.id.imageClearLog).performClick();
        chat.onContextItemSelected(new RoboMenuItem(54)); // clear the conversation, once confirmed
        AppHost.await(() -> ChatActivity.getOptionDialog(chat).isShowing(), 5000);
        ChatActivity.getOptionDialog(chat).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(AppHost.await(() -> rows(chat).isEmpty() ? true : null, 5000));
        assertEquals(0, SpringDatabase.getRecentChatMessages(bobId).size());
    }
}

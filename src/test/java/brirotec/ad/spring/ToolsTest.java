package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import brirotec.ad.spring.app.ChatActivity;
import brirotec.ad.spring.app.ContactActivity;
import brirotec.ad.spring.app.DialogActivity;
import brirotec.ad.spring.app.DialogActivity_;
import brirotec.ad.spring.app.GroupActivity;
import brirotec.ad.spring.app.GroupSubActivity;
import brirotec.ad.spring.app.Setting;
import brirotec.ad.spring.app.SettingSoundAlert;
import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.ChatElimentXML;
import brirotec.ad.spring.ui.GroupElement;
import com.brirotec.ad.intent.BrowserActivity;
import com.brirotec.ad.intent.DownloadFileActivity;
import com.brirotec.ad.intent.ImageViewActivity;
import com.brirotec.ad.intent.VoiceRecordActivity;
import com.brirotec.viewlog.Viewlistlogfile;
import com.brirotec.viewlog.ViewlogActivity;
import unnamed.ImageExtra;
import unnamed.ListItem;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;
import unnamed.VoiceRecorder;

/** The tools that the app's screens open: voice recorder, picture viewer, download and file browser; the chat log viewer; the input dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /** Taps the browser's row with this text. */
    static void choose(Activity browser, String text) {
        ListView list = AppHost.views(browser, ListView.class).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((ListItem) list.getAdapter().getItem(i)).getText().equals(text)) list.performItemClick(null, i, i);
    }

    @Test
    public void recorderViewerDownloadAndBrowserOpenFromTheApp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatTest.signedIn("tools");
        JSONObject friend = AppHost.wireMember("bob");
        int bob = friend.getInt("memID");
        ChatActivity chat = AppHost.launch(ChatActivity.class, new Intent().putExtra("mem_id", bob));

        // the recorder: record, stop, play back, send; the device's recorder writes the microphone's sound to the file
        chat.findViewById(R.id.imageSendVoice).performClick();
        Activity voice = AppHost.next(5000);
        assertEquals(VoiceRecordActivity.class, voice.getClass());
        assertFalse(AppHost.views(voice, Button.class).get(0).isEnabled());
        AppHost.views(voice, ImageButton.class).get(1).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(VoiceRecorder.recorder).getState());
        String recording = shadowOf(VoiceRecorder.recorder).getOutputPath();
        Files.write(new File(recording).toPath(), new byte[] {35, 33, 65, 77, 82, 10});
        AppHost.views(voice, ImageButton.class).get(0).performClick();
        assertEquals("Send | 100%", AppHost.texts(voice));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] player = {null};
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        AppHost.views(voice, ImageButton.class).get(0).performClick();
        assertTrue(player[0].isPlaying());
        AppHost.views(voice, Button.class).get(0).performClick();
        assertTrue(voice.isFinishing());
        assertEquals(recording, shadowOf(voice).getResultIntent().getStringExtra("voicefilepath"));
        shadowOf(chat).receiveResult(voice.getIntent(), Activity.RESULT_OK, shadowOf(voice).getResultIntent());

        // a picture sent in the chat, then viewed from its row's menu once the chat is opened again
        File picture = new File(Environment.getExternalStorageDirectory(), "view" + System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        chat.findViewById(R.id.imageSendFile).performClick();
        chat.onContextItemSelected(new RoboMenuItem(10));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ChatActivity again = AppHost.launch(ChatActivity.class, new Intent().putExtra("mem_id", bob));
        List<ChatElimentXML> rows = AppHost.views(again, ChatElimentXML.class);
        assertEquals(2, rows.size()); // the recording and the picture
        assertEquals(2, rows.get(0).getChatData().getTypeId());
        rows.get(1).performLongClick();
        again.onContextItemSelected(new RoboMenuItem(52));
        Activity viewer = AppHost.next(5000);
        assertEquals(ImageViewActivity.class, viewer.getClass());
        ImageView image = viewer.findViewById(R.id.imView);
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, viewer.findViewById(R.id.pgBar1).getVisibility());

        // a file that the friend's client sends: its row downloads it, and the chat then opens it
        HttpURLConnection upload = (HttpURLConnection) new URL(SpringService.shareBinaryUrl + "?memID=" + bob + "&desID="
                + SpringDatabase.getMyMemberId() + "&msgID=f" + System.nanoTime() + "&contentType=4&fileName=notes.txt").openConnection();
        upload.setDoOutput(true);
        upload.setRequestProperty("Spriiing-SessID", friend.getString("sKey"));
        upload.getOutputStream().write("Meeting at ten".getBytes());
        assertEquals(200, upload.getResponseCode());
        ChatElimentXML file = AppHost.await(() -> AppHost.views(again, ChatElimentXML.class).stream()
                .filter(r -> r.getChatData().getTypeId() == 4).findFirst().orElse(null), 15000);
        file.performLongClick();
        Activity download = AppHost.next(5000);
        assertEquals(DownloadFileActivity.class, download.getClass());
        assertTrue(AppHost.await(download::isFinishing, 10000));
        String saved = download.getIntent().getStringExtra(ImageExtra.PATH.toString());
        assertEquals("Meeting at ten", new String(Files.readAllBytes(new File(saved).toPath())));
        shadowOf(again).receiveResult(download.getIntent(), Activity.RESULT_OK, shadowOf(download).getResultIntent());
        assertEquals(Uri.fromFile(new File(saved)), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        ChatActivity.getInputPanel(again).setHtmlText("Got it"); // a text in the chat of a member not listed yet: its row's menu
        again.findViewById(R.id.buttonSend).performClick();
        AppHost.await(() -> AppHost.views(again, ChatElimentXML.class).stream().filter(r -> r.getChatData().getTypeId() == 0).findFirst().orElse(null), 5000).performLongClick();
        assertEquals(SpriiingStrings.copyTextLabel, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0).toString());

        // the file browser, as the sound settings open it on a device before 2.3: into a folder, then a file picked
        File tones = new File(Environment.getExternalStorageDirectory(), "tones");
        tones.mkdirs();
        Files.write(new File(tones, "bell.mp3").toPath(), new byte[] {1});
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "2.2");
        AppHost.launch(Setting.class, null).findViewById(R.id.llSoundAlert).performClick();
        Activity sound = AppHost.next(5000);
        assertEquals(SettingSoundAlert.class, sound.getClass());
        sound.findViewById(R.id.llSoundMessageAlert).performClick();
        Activity browser = AppHost.next(5000);
        assertEquals(BrowserActivity.class, browser.getClass());
        choose(browser, "/tones");
        assertEquals(tones.getAbsolutePath() + "/", browser.getTitle().toString());
        choose(browser, "/bell.mp3");
        assertTrue(browser.isFinishing());
        assertEquals(new File(tones, "bell.mp3").getAbsolutePath(), shadowOf(browser).getResultIntent().getStringExtra("PATH"));
        shadowOf(sound).receiveResult(browser.getIntent(), Activity.RESULT_OK, shadowOf(browser).getResultIntent());
        sound.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(new File(tones, "bell.mp3").getAbsolutePath(),
                ServiceManager.getInstance(RuntimeEnvironment.getApplication()).getString(SettingKey.PATH_SOUND_MESSAGE));
    }

    @Test
    public void chatLogIsSavedThenListedAndShown() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int me = ChatTest.signedIn("logger");
        int bob = ShareTest.friend(me, AppHost.wireMember("bob")).getInt("memID");
        ChatActivity chat = AppHost.launch(ChatActivity.class, new Intent().putExtra("mem_id", bob));
        ChatActivity.getInputPanel(chat).setHtmlText("Hello log");
        chat.findViewById(R.id.buttonSend).performClick();
        AppHost.await(() -> AppHost.views(chat, ChatElimentXML.class).size() == 1, 5000);

        // saved from the chat's history menu: the dialog names the file, OK writes it
        chat.findViewById(R.id.imageSaveChat).performClick();
        chat.onContextItemSelected(new RoboMenuItem(51));
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppHost.await(save::isShowing, 2000));
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File logs = new File(Environment.getExternalStorageDirectory(), "spriiinglog");
        assertTrue(AppHost.await(() -> logs.list() != null && logs.list().length == 1 && new File(logs, logs.list()[0]).length() > 0, 5000));
        String[] name = logs.list()[0].replace(".txt", "").split("_");

        // the history list shows the file by its date and time; tapped, its rows
        chat.findViewById(R.id.imageSaveChat).performClick();
        chat.onContextItemSelected(new RoboMenuItem(52));
        Activity list = AppHost.next(5000);
        assertEquals(Viewlistlogfile.class, list.getClass());
        String label = "Log " + name[1] + "-" + name[2] + "-" + name[3] + " [" + name[4] + ":" + name[5] + ":" + name[6] + "]";
        assertEquals(label, AppHost.texts(list));
        ListView files = AppHost.views(list, ListView.class).get(0);
        files.performItemClick(null, 0, 0);
        Activity log = AppHost.next(5000);
        assertEquals(ViewlogActivity.class, log.getClass());
        assertEquals(label, log.getTitle().toString());
        String shown = AppHost.await(() -> AppHost.texts(log).isEmpty() ? null : AppHost.texts(log), 5000);
        assertTrue(shown, shown.matches(" logger\\d* : \\x00Hello log"));
    }

    @Test
    public void inputDialogsTakeAKeyAndACaption() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int me = ChatTest.signedIn("asker");
        JSONObject bob = AppHost.wireMember("bob");

        // the one-field dialog, as the friend list asks for a friend's key: blank and short keys are refused
        ContactActivity list = ContactTest.contacts();
        list.findViewById(R.id.layouFriendInvite).performClick();
        list.onContextItemSelected(new RoboMenuItem(120));
        Activity ask = AppHost.next(5000);
        assertEquals(DialogActivity.class, ask.getClass());
        assertEquals(SpriiingStrings.addBySpriiingKeyLabel + " | " + SpriiingStrings.eightCharsHint + " |  " + SpriiingStrings.addShortLabel + " ",
                AppHost.texts(ask));
        EditText key = ask.findViewById(R.id.etSearch);
        ask.findViewById(R.id.btSearch).performClick();
        assertEquals(SpriiingStrings.fillBlankNotice, ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
        key.setText("ABC1234");
        ask.findViewById(R.id.btSearch).performClick();
        assertEquals(SpriiingStrings.eightCharsHint, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(ask.isFinishing());
        String bobsKey = AppHost.call(bob.getString("sKey"), new JSONObject().put("pID", 3501)).getJSONArray("contacts").getJSONObject(0).getString("sKey");
        key.setText(bobsKey + "XYZ");
        assertEquals(bobsKey, key.getText().toString());
        ask.findViewById(R.id.btSearch).performClick();
        assertTrue(ask.isFinishing());
        shadowOf(list).receiveResult(ask.getIntent(), shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
        ContactTest.notice(SpriiingStrings.friendRequestSentNotice);
        assertEquals(6, AppHost.call(bob.getString("sKey"), new JSONObject().put("pID", 3501)).getJSONArray("contacts").getJSONObject(1).getInt("contactStatus"));

        // the caption dialog, as a group room opens it for a picture picked in its picture tab
        String club = "Photo club " + System.nanoTime();
        int group = AppHost.call(bob.getString("sKey"), new JSONObject().put("pID", 6201).put("action", 1).put("groupName", club).put("type", 1))
                .getJSONObject("group").getInt("groupID");
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).sendGroupRequest(new int[] {group}, null, null, 1, null, new int[0], 6);
        assertTrue(AppHost.await(() -> SpringDatabase.hasMemberGroup(group), 10000));
        GroupActivity groups = AppHost.launch(GroupActivity.class, null);
        GroupElement row = AppHost.await(() -> AppHost.views(groups, GroupElement.class).stream()
                .filter(g -> g.getGroup().getName().equals(club)).findFirst().orElse(null), 10000);
        row.findViewById(R.id.llMainList).performClick();
        GroupSubActivity room = (GroupSubActivity) AppHost.next(5000);
        room.findViewById(R.id.linearLayoutPicture).performClick();
        room.onContextItemSelected(new RoboMenuItem(36));
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File picture = new File(Environment.getExternalStorageDirectory(), "club.png");
        ImageIO.write(new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity caption = AppHost.next(10000);
        assertEquals(DialogActivity_.class, caption.getClass());
        assertEquals("Caption | " + SpriiingStrings.pictureDescriptionLabel + " | OK", AppHost.texts(caption));
        ImageView shown = caption.findViewById(R.id.imageShare);
        assertEquals(150, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        ((EditText) caption.findViewById(R.id.captionText)).setText("Our first meeting");
        caption.findViewById(R.id.buttonOK).performClick();
        assertEquals("Our first meeting", shadowOf(caption).getResultIntent().getStringExtra("desc"));
        assertEquals(caption.getIntent().getStringExtra("path"), shadowOf(caption).getResultIntent().getStringExtra("path"));
        assertTrue(new File(caption.getIntent().getStringExtra("path")).length() > 0);
        shadowOf(room).receiveResult(caption.getIntent(), shadowOf(caption).getResultCode(), shadowOf(caption).getResultIntent());
        ProgressDialog sharing = GroupSubActivity.getMediaProgress();
        assertEquals(SpriiingStrings.shareContentLabel, shadowOf(sharing).getMessage().toString());
        assertTrue(AppHost.await(() -> !sharing.isShowing(), 10000)); // the server took the picture
    }
}

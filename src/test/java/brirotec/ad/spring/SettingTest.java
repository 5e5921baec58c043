package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.ProfileActivity;
import brirotec.ad.spring.app.Setting;
import brirotec.ad.spring.app.SettingApplication;
import brirotec.ad.spring.app.SettingPrivacy;
import brirotec.ad.spring.app.SettingSoundAlert;
import brirotec.ad.spring.app.SettingVibrationAlert;
import brirotec.ad.spring.app.SignInActivity;
import brirotec.ad.spring.app.TermsAndCondition;
import unnamed.ConnectionListener;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpriiingStrings;
import unnamed.SpringDatabase;

/** The settings, opened from the main screen's menu, and the server-side preferences they send. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /** The main screen that opened the settings. */
    static MainActivity main;

    /** The settings screen of a new member, as the main screen's menu opens it. */
    static Setting settings() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's card, for tones and pictures
        main = ProfileTest.main(ProfileTest.email("set"), "Sam Berg", "812345678");
        shadowOf(main).clickMenuItem(11);
        return (Setting) AppHost.next(5000);
    }

    @Test
    public void eachRowOpensItsScreenAndSigningOutLeadsToSignIn() throws Exception {
        Setting setting = settings();
        int[] rows = {R.id.llEditeProfile, R.id.llPrivacy, R.id.llSoundAlert, R.id.llVibrationAlert, R.id.llApplicationSetting, R.id.llTermsCondition};
        Class<?>[] screens = {ProfileActivity.class, SettingPrivacy.class, SettingSoundAlert.class, SettingVibrationAlert.class,
                SettingApplication.class, TermsAndCondition.class};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            assertEquals(screens[i], AppHost.next(5000).getClass());
        }
        setting.findViewById(R.id.llSignOut).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ProfileTest.back(setting, main);
        assertEquals(SignInActivity.class, AppHost.next(5000).getClass());
        assertTrue(ServiceManager.getInstance(setting).isOffline());
    }

    @Test
    public void fontSizeChatBackgroundAndClearingTheData() throws Exception {
        Setting setting = settings();
        setting.findViewById(R.id.llApplicationSetting).performClick();
        SettingApplication screen = (SettingApplication) AppHost.next(5000);
        TextView label = screen.findViewById(R.id.tvFontSize);
        float normal = label.getTextSize();
        ((Spinner) screen.findViewById(R.id.spFontSize)).setSelection(4);
        assertTrue(AppHost.await(() -> label.getTextSize() > normal, 5000) != null);
        assertEquals(4, ServiceManager.getInstance(screen).getFontSize(SettingKey.FONT_INDEX_SIZE));

        // the chat background: a picture from the gallery, cut to the screen by the device's crop app
        AppHost.cropApp();
        screen.findViewById(R.id.llBackgroundImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(SpringDatabase.imageDir, "picked.jpg"))));
        Intent cut = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File background = new File(((Uri) cut.getParcelableExtra("output")).getPath());
        assertEquals(new File(SpringDatabase.imageDir, "bgimage_.jpg"), background);
        Bitmap picture = Bitmap.createBitmap(cut.getIntExtra("outputX", 0), cut.getIntExtra("outputY", 0), Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(background)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(cut, Activity.RESULT_OK, new Intent());
        assertEquals(screen.getWindowManager().getDefaultDisplay().getWidth(), BitmapFactory.decodeFile(background.getPath()).getWidth());
        screen.findViewById(R.id.llBackgroundImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // remove the wallpaper
        assertFalse(background.exists());

        // clearing the data: the chats go
        int me = SpringDatabase.getMyMemberId();
        SpringDatabase.addOrSetMessage(me + 1, "m1", 0, "Hello".getBytes("UTF-8"), 2, 'R', "1", new byte[0], "", "", "");
        screen.findViewById(R.id.llClearApplicationData).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog notice = SettingApplication.getInfoDialog(screen);
        assertTrue(AppHost.await(notice::isShowing, 5000) != null);
        assertEquals(SpriiingStrings.dataClearedNotice, ((TextView) shadowOf(notice).getView()).getText().toString());
        assertTrue(SpringDatabase.getRecentChatMessages(me + 1).isEmpty());
    }

    /** Leaves a settings screen with back and agrees to save: the changes go to the server (20001); its reply. */
    static JSONObject save(Activity screen) throws Exception {
        JSONObject[] reply = {null};
        ServiceManager.getInstance(screen).addConnectionListener(new ConnectionListener() {
            public void onPacket(String from, String key, int type, byte[] data) { }
            public void onJsonMessage(String key, JSONObject protocol) { if (protocol.optInt("pID") == 20002) reply[0] = protocol; }
        });
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); // a real Back: the screen waits for the answer
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog(), 5000).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.await(screen::isFinishing, 10000) != null);
        return reply[0];
    }

    @Test
    public void privacySoundAndVibrationAreSavedOnTheServer() throws Exception {
        Setting setting = settings();
        int[] entries = {R.id.llPrivacy, R.id.llSoundAlert, R.id.llVibrationAlert};
        int[] rows = {R.id.llLocationSharing, R.id.llSoundMain, R.id.llVibrationMain};
        SettingKey[] keys = {SettingKey.CB_AUTO_DETECT_LOCATION, SettingKey.CB_SOUND_ALERT, SettingKey.CB_VIBRA_ALERT};
        ServiceManager manager = ServiceManager.getInstance(setting);
        JSONObject reply = null;
        Uri tone = Uri.parse("content://media/internal/audio/media/12");
        for (int i = 0; i < 3; i++) {
            boolean before = manager.getBooleanSetting(keys[i]);
            setting.findViewById(entries[i]).performClick();
            Activity screen = AppHost.next(5000);
            screen.findViewById(rows[i]).performClick();
            if (screen instanceof SettingSoundAlert) { // and a tone of its own for messages, from the device's picker
                screen.findViewById(R.id.llSoundMessageAlert).performClick();
                Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
                shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
            }
            reply = save(screen);
            assertEquals(!before, manager.getBooleanSetting(keys[i]));
        }
        assertEquals(tone.toString(), manager.getString(SettingKey.PATH_SOUND_MESSAGE));
        assertEquals("[{\"prefID\":9,\"state\":1},{\"prefID\":10,\"state\":1},{\"prefID\":20,\"state\":1}]", reply.getJSONArray("pref").toString());
    }
}

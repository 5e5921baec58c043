package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirotec.api.spring.android.encode.EncodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import brirotec.ad.spring.app.ContactActivity;
import brirotec.ad.spring.app.EmailActivity;
import brirotec.ad.spring.app.GroupActivity;
import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.NameActivity;
import brirotec.ad.spring.app.PhoneActivity;
import brirotec.ad.spring.app.ProfileActivity;
import brirotec.ad.spring.app.StatusSettingActivity;
import brirotec.ad.spring.ui.SelectCountryElement;
import brirotec.ad.spring.ui.StatusBodyElement;
import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.newHeaderElement;
import unnamed.ServiceManager;
import unnamed.SpriiingStrings;
import unnamed.SpringDatabase;

/** My profile, opened from the main screen's header, and the screens that edit it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /** A new member from the start: registered, through the welcome wizard (name, phone) to the main screen. */
    static MainActivity main(String email, String name, String phone) throws Exception {
        RegisterTest.register(email, "secret1");
        Activity welcome = AppHost.next(10000);
        AppHost.views(welcome, EditText.class).get(0).setText(name);
        AppHost.views(welcome, EditText.class).get(2).setText(phone);
        AppHost.views(welcome, Button.class).get(1).performClick();
        return (MainActivity) AppHost.next(10000);
    }

    static String email(String name) {
        return name + System.nanoTime() + "@mail.example";
    }

    @Test
    public void profileShowsMyDetailsAndTheCodeOfMyKey() throws Exception {
        String email = email("anna");
        MainActivity main = main(email, "Anna Berg", "812345678");
        assertTrue(AppHost.texts(main), AppHost.texts(main).startsWith("Anna Berg | [")); // the header's time
        ProfileActivity profile = profile(main);
        String key = ((TextView) profile.findViewById(R.id.tvSpriiingKeyValue)).getText().toString();
        assertTrue(key, key.matches("[0-9A-Za-z]{8}"));
        assertEquals(key + " | Anna Berg | " + email + " | +66812345678 | Add phone number", AppHost.texts(profile));
        ImageView code = AppHost.await(() -> ProfileActivity.getCroppedImage(profile), 5000);
        assertEquals(key, qr(code));
        code.performClick();
        Activity shown = AppHost.next(5000);
        assertEquals(EncodeActivity.class, shown.getClass());
        ImageView big = AppHost.views(shown, ImageView.class).get(0);
        assertEquals("spriiing:" + key, AppHost.await(() -> { try { return qr(big); } catch (Exception e) { return null; } }, 5000));
    }

    @Test
    public void myPictureIsCutSquareAndUploaded() throws Exception {
        ProfileActivity profile = profile(main(email("anna"), "Anna Berg", "812345678"));
        AppHost.cropApp();
        profile.findViewById(R.id.imAvatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // an existing picture
        shadowOf(profile).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(SpringDatabase.imageDir, "picked.jpg"))));
        Intent cut = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(cut.getIntExtra("outputX", 0), cut.getIntExtra("outputY", 0), Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        shadowOf(profile).receiveResult(cut, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        shadowOf(profile).clickMenuItem(0); // save
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        URL mine = new URL(SpringService.profileImageUrl + SpringDatabase.getMyMemberId());
        Bitmap uploaded = AppHost.await(() -> { // the server's plain picture until the upload is in
            try (InputStream in = mine.openStream()) { Bitmap b = BitmapFactory.decodeStream(in); return b.getWidth() == 200 ? b : null; } catch (IOException e) { return null; }
        }, 10000);
        assertEquals(200, uploaded.getHeight());
    }

    @Test
    public void nameAndStatusAreSavedOnTheServerAndShown() throws Exception {
        ProfileActivity profile = profile(main(email("anna"), "Anna Berg", "812345678"));
        int[] rows = {R.id.nameElementLayout, R.id.personalElementLayout};
        String[] values = {"Anna Lind", "At the lake"};
        for (int i = 0; i < 2; i++) {
            profile.findViewById(rows[i]).performClick();
            Activity name = AppHost.next(5000);
            assertEquals(NameActivity.class, name.getClass());
            AppHost.views(name, EditText.class).get(0).setText(values[i]);
            AppHost.views(name, Button.class).get(1).performClick();
            back(name, profile);
        }
        assertTrue(AppHost.texts(profile), AppHost.texts(profile).matches("\\w{8} \\| Anna Lind \\| At the lake \\| anna.* \\| \\+66812345678 \\| Add phone number"));
    }

    @Test
    public void aPhoneWithItsCountryCodeIsAdded() throws Exception {
        ProfileActivity profile = profile(main(email("anna"), "Anna Berg", "812345678"));
        profile.findViewById(R.id.addPhone).performClick();
        Activity phone = AppHost.next(5000);
        assertEquals(PhoneActivity.class, phone.getClass());
        AppHost.views(phone, Button.class).get(0).performClick();
        Activity countries = AppHost.next(5000);
        AppHost.views(countries, EditText.class).get(0).setText("Germany");
        AppHost.await(() -> AppHost.views(countries, SelectCountryElement.class).stream().findFirst().orElse(null), 5000).getChildAt(0).performClick();
        assertEquals("49", AppHost.views(phone, EditText.class).get(0).getText().toString());
        AppHost.views(phone, EditText.class).get(1).setText("1701234567");
        AppHost.views(phone, Button.class).get(1).performClick();
        AlertDialog done = SignInTest.dialog();
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        back(phone, profile);
        assertTrue(AppHost.texts(profile), AppHost.texts(profile).endsWith(" | +66812345678 | +491701234567 | Add phone number"));
    }

    @Test
    public void aNewEmailIsRefusedWhenTakenElseSavedAndShown() throws Exception {
        String taken = email("taken"), fresh = email("new");
        AppHost.server();
        AppHost.call(null, new JSONObject().put("pID", 1211).put("email", taken).put("aes", "x"));
        ProfileActivity profile = profile(main(email("anna"), "Anna Berg", "812345678"));
        profile.findViewById(R.id.emailElementLayout).performClick();
        Activity form = AppHost.next(5000);
        assertEquals(EmailActivity.class, form.getClass());
        for (String email : new String[] {taken, fresh}) {
            for (int i = 0; i < 3; i++) AppHost.views(form, EditText.class).get(i).setText(i < 2 ? email : "secret1");
            AppHost.views(form, Button.class).get(0).performClick();
            AlertDialog answer = SignInTest.dialog();
            if (email == taken) assertEquals("This email address is already registered.", ((TextView) shadowOf(answer).getView()).getText().toString());
            answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        back(form, profile);
        assertTrue(AppHost.texts(profile), AppHost.texts(profile).contains(" | Anna Berg | " + fresh + " | "));
    }

    @Test
    public void aStatusOfMyOwnIsKeptWithItsColourAndPicked() throws Exception {
        main(email("anna"), "Anna Berg", "812345678");
        Intent start = new Intent().putExtra("statuscheck", "Available");
        StatusSettingActivity statuses = AppHost.launch(StatusSettingActivity.class, start);
        statuses.onContextItemSelected(new RoboMenuItem(0).setTitle(SpriiingStrings.redLabel));
        AppHost.views(statuses, EditText.class).get(1).setText("In a meeting");
        AppHost.views(statuses, Button.class).get(2).performClick();
        StatusSettingActivity again = AppHost.launch(StatusSettingActivity.class, start);
        assertTrue(AppHost.texts(again), AppHost.texts(again).contains("Available | Busy | Away | Do Not Disturb | In a meeting | "));
        StatusBodyElement mine = AppHost.views(again, StatusBodyElement.class).get(4);
        mine.performClick();
        assertEquals("In a meeting", shadowOf(again).getResultIntent().getStringExtra("statusresult"));
        assertEquals(2, shadowOf(again).getResultIntent().getIntExtra("statusvalue", 0));
    }

    @Test
    public void scanningMyCodeFromTheFriendListAsksMeToBeAFriend() throws Exception {
        ProfileActivity profile = profile(main(email("anna"), "Anna Berg", "812345678"));
        AppHost.await(() -> ProfileActivity.getCroppedImage(profile), 5000).performClick();
        Activity shown = AppHost.next(5000);
        ImageView code = AppHost.views(shown, ImageView.class).get(0);
        Bitmap picture = AppHost.await(() -> code.getDrawable() == null ? null : ((BitmapDrawable) code.getDrawable()).getBitmap(), 5000);

        MainActivity main = main(email("bea"), "Bea Lund", "899999999");
        main.findViewById(R.id.RLFriend).performClick();
        ContactActivity contacts = (ContactActivity) AppHost.next(5000);
        contacts.findViewById(R.id.layouFriendInvite).performClick();
        contacts.onContextItemSelected(new RoboMenuItem(121));
        scan(AppHost.next(5000), picture, contacts);
        AlertDialog notice = SignInTest.dialog();
        assertEquals(SpriiingStrings.friendRequestSentNotice, ((TextView) shadowOf(notice).getView()).getText().toString());
    }

    @Test
    public void scanningAGroupsCodeFromTheGroupListJoinsIt() throws Exception {
        String chess = "Chess " + System.nanoTime();
        JSONObject made = new GroupTest.Peer("owner").call(new JSONObject().put("pID", 6201).put("action", 1).put("groupName", chess)
                .put("groupDesc", "Openings").put("type", 0));
        Activity shown = AppHost.launch(EncodeActivity.class, new Intent().putExtra("springkey", "gspriiing:" + made.getJSONObject("group").getString("sKey")));
        ImageView code = AppHost.views(shown, ImageView.class).get(0);
        Bitmap picture = AppHost.await(() -> code.getDrawable() == null ? null : ((BitmapDrawable) code.getDrawable()).getBitmap(), 5000);

        MainActivity main = main(email("bea"), "Bea Lund", "899999999");
        ServiceManager.getInstance(main).sendGroupRequest(new int[1], "Bea's friends", "", 0, null, new int[1], 1);
        AppHost.await(() -> !ServiceManager.getInstance(main).isGroupWizardEnabled(), 5000);
        main.findViewById(R.id.RLGroup).performClick();
        GroupActivity groups = (GroupActivity) AppHost.next(5000);
        groups.findViewById(R.id.llJoin).performClick();
        groups.onContextItemSelected(new RoboMenuItem(131));
        scan(AppHost.next(5000), picture, groups);
        assertTrue(AppHost.texts(groups), AppHost.await(() -> AppHost.texts(groups).contains(chess), 10000) != null);
    }

    /** Hands a picture of a code to the barcode screen, as its picker would, and its result to the screen that started it. */
    static void scan(Activity capture, Bitmap picture, Activity caller) throws InterruptedException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(capture.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(capture).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        back(capture, caller);
    }

    /** The member's own profile, opened as the main screen's header opens it. */
    static ProfileActivity profile(MainActivity main) throws Exception {
        AppHost.views(main, newHeaderElement.class).get(0).performClick();
        return (ProfileActivity) AppHost.next(5000);
    }

    /** Returns a finished screen's result to the screen that started it. */
    static void back(Activity child, Activity parent) throws InterruptedException {
        assertTrue(AppHost.await(child::isFinishing, 10000) != null);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The text of the QR code that an image view shows. */
    static String qr(ImageView view) throws Exception {
        Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int width = picture.getWidth(), height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }
}

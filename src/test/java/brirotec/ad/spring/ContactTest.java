package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import brirotec.ad.spring.app.ContactActivity;
import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.NotificationActivity;
import brirotec.ad.spring.app.ProfileContactActivity;
import brirotec.ad.spring.app.SearchResultActivity;
import brirotec.ad.spring.app.SettingApplication;
import brirotec.ad.spring.app.SpringActivityStarter;
import brirotec.ad.spring.ui.AddFriendToGroupElement;
import brirotec.ad.spring.ui.ContactElement;
import brirotec.ad.spring.ui.ListContactSelectPanel;
import org.json.JSONObject;
import unnamed.NotificationType;
import unnamed.MessageTitleDialog;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;

/** The friend list: search, request, approve, block, favourite, call and remove, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /** A phone of the member's own: an empty database and a model the server hasn't seen. */
    static void newPhone(String name) throws Exception {
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).clearUserData();
        SpringDatabase.getInstance(RuntimeEnvironment.getApplication()).upgradeDatabase();
        ReflectionHelpers.setStaticField(Build.class, "MODEL", name + System.nanoTime());
    }

    /** A phone number no other member has. */
    static String phone() {
        return String.format("8%08d", System.nanoTime() % 100000000);
    }

    /** A new member who went through the welcome wizard with this phone number; the app is at Main, signed in. */
    static String member(String name, String phone) throws Exception {
        newPhone(name);
        String email = SignInTest.member(name);
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).sendRegistration(SpringDatabase.getMyMemberId(), name, "66", phone);
        assertEquals(MainActivity.class, AppHost.next(10000).getClass());
        return email;
    }

    /** The friend list, opened from Main's header. */
    static ContactActivity contacts() throws Exception {
        AppHost.launch(MainActivity.class, null).findViewById(R.id.RLFriend).performClick();
        return (ContactActivity) AppHost.next(5000);
    }

    /** Fills the app's one-field dialog, opened by a context menu item of the list, and hands its answer back. */
    static void ask(ContactActivity list, int item, String text) throws Exception {
        list.onContextItemSelected(new RoboMenuItem(item));
        Activity dialog = AppHost.next(5000);
        AppHost.views(dialog, EditText.class).get(0).setText(text);
        AppHost.views(dialog, Button.class).get(0).performClick();
        shadowOf(list).receiveResult(new Intent(list, dialog.getClass()), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    /** The notice the app shows with this message. */
    static AlertDialog notice(String message) throws InterruptedException {
        return java.util.Objects.requireNonNull(AppHost.await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            CharSequence shown = d instanceof MessageTitleDialog ? ((MessageTitleDialog) d).getMessage() : d == null ? null : shadowOf(d).getMessage();
            return d != null && d.isShowing() && message.equals(String.valueOf(shown)) ? d : null;
        }, 10000), message);
    }

    static ContactElement row(Activity list) throws InterruptedException {
        return AppHost.await(() -> AppHost.views(list, ContactElement.class).stream().findFirst().orElse(null), 5000);
    }

    @Test
    public void friendsAreFoundAskedApprovedBlockedFavouredCalledAndRemoved() throws Exception {
        String beasPhone = phone(), annsPhone = phone();
        String bea = member("bea", beasPhone);
        member("ann", annsPhone);
        int ann = SpringDatabase.getMyMemberId();

        // Ann finds Bea by her phone and asks her to be a friend
        ContactActivity list = contacts();
        list.findViewById(R.id.layoutFind).performClick();
        ask(list, 1221, "0" + beasPhone);
        Activity found = AppHost.next(10000);
        assertEquals(SearchResultActivity.class, found.getClass());
        assertTrue(AppHost.texts(found).contains("bea"));
        AppHost.views(found, AddFriendToGroupElement.class).get(0).performClick();
        ((View) AppHost.views(found, TextView.class).stream().filter(t -> t.getText().toString().equals(SpriiingStrings.addAsFriendLabel)).findFirst().get().getParent()).performClick();
        notice(SpriiingStrings.friendRequestSentNotice);
        found.finish(); // gone, neither it nor its unused group list hears the server any more
        assertTrue(AppHost.await(() -> GroupTest.listening().stream().noneMatch(l -> l == found || l instanceof ListContactSelectPanel), 5000) != null);

        list.finish();
        // Bea, signed in on a new phone, has Ann's request in her list
        newPhone("bea");
        SignInTest.signIn(bea, "secret1");
        assertEquals(SpringActivityStarter.class, AppHost.next(10000).getClass());
        assertTrue(AppHost.await(() -> SpringDatabase.memberExists(ann), 10000));
        // under the pending filter she approves it: the next sync (as at sign-in) has Ann as her friend
        ContactActivity pending = AppHost.launch(ContactActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("type", 3));
        row(pending).findViewById(R.id.linearLayoutMainContact).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        notice(SpriiingStrings.friendRequestSentNotice);
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).sync();
        assertTrue(AppHost.await(() -> SpringDatabase.isActiveMember(ann), 10000));
        Spinner filter = pending.findViewById(R.id.spinnerFriendFilter);
        filter.setSelection(1); // back to all friends by way of the favourites: a first pick of all friends keeps the requests
        AppHost.await(() -> ContactActivity.filterType == 1 ? true : null, 5000);
        filter.setSelection(0);
        assertTrue(AppHost.await(() -> ContactActivity.filterType == 0 ? true : null, 5000));
        pending.finish();
        ContactActivity beas = contacts();
        assertTrue(AppHost.texts(beas).contains("ann"));
        // the search among her friends finds Ann
        beas.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        Activity find = AppHost.next(5000);
        AppHost.views(find, EditText.class).get(0).setText("ann");
        AppHost.views(find, ImageButton.class).get(0).performClick();
        assertTrue(row(AppHost.next(5000)) != null);
        // the key on Ann's profile, also in its QR code, adds her too
        row(beas).findViewById(R.id.imageFriend).performClick();
        Activity profile = AppHost.next(5000);
        assertEquals(ProfileContactActivity.class, profile.getClass());
        assertTrue(AppHost.texts(profile).contains("ann"));
        assertTrue(AppHost.texts(profile).contains("+66" + annsPhone)); // her phone, with its call row
        String key = ((TextView) profile.findViewById(R.id.tvSpriiingKeyValue)).getText().toString();
        ImageView qr = AppHost.await(() -> ProfileContactActivity.getImageView((ProfileContactActivity) profile), 5000);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals(key, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
        beas.findViewById(R.id.layouFriendInvite).performClick();
        ask(beas, 120, key);
        notice(SpriiingStrings.friendRequestSentNotice);

        // blocked from Ann's profile, then unblocked from the block list of the settings
        profile.findViewById(R.id.btnBlock).performClick();
        assertTrue(SpringDatabase.isMemberBlocked(ann));
        beas.finish();
        AppHost.launch(SettingApplication.class, null).findViewById(R.id.llBlock).performClick();
        ContactActivity blocked = (ContactActivity) AppHost.next(5000);
        row(blocked).findViewById(R.id.btBlock).performClick();
        ContactActivity.getOptionsDialog(blocked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        notice(SpriiingStrings.unblockLabel);
        assertFalse(SpringDatabase.isMemberBlocked(ann));
        blocked.finish();
        ContactActivity list2 = contacts();

        // a favourite: the list's favourite mode, then a tap on Ann
        list2.findViewById(R.id.layoutFriendFavorite).performClick();
        row(list2).findViewById(R.id.linearLayoutMainContact).performClick();
        assertTrue(AppHost.await(() -> SpringDatabase.getUnassignedMembers().size() == 1, 10000));
        list2.findViewById(R.id.layoutFriendFavorite).performClick();

        // a call: a long press on Ann opens her options
        row(list2).performLongClick();
        list2.onContextItemSelected(new RoboMenuItem(29));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+66" + annsPhone, call.getDataString());

        // removed: the list's delete mode, a tap on Ann and yes
        list2.findViewById(R.id.layoutFriendDelete).performClick();
        row(list2).findViewById(R.id.linearLayoutMainContact).performClick();
        ContactActivity.getDeleteConfirmDialog(list2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        notice(SpriiingStrings.deletedLabel).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.await(() -> !SpringDatabase.memberExists(ann) && !AppHost.texts(list2).contains("ann"), 5000));
    }

    @Test
    public void aFriendRequestIsNotifiedAndAcceptedFromTheNotifications() throws Exception {
        member("dan", phone());
        JSONObject eve = AppHost.wireMember("eve");
        int dan = SpringDatabase.getMyMemberId(), eveId = eve.getInt("memID");
        AppHost.call(eve.getString("sKey"), new JSONObject().put("pID", 3211).put("memID", eveId).put("contactID", dan).put("action", 1));
        AppHost.launch(MainActivity.class, null).findViewById(R.id.RltabNotificationLayout).performClick();
        NotificationActivity notes = (NotificationActivity) AppHost.next(10000);
        FeedTest.accept(notes, NotificationType.TYPE_12_ADDFRIEND, SpriiingStrings.friendRequestLabel);
        assertTrue(AppHost.await(() -> AppHost.texts(notes).contains("Accepted."), 10000));

        // Eve hears of it (16), and each has the other as a friend
        assertTrue(AppHost.poll(eve.getString("sKey")).toString().contains("\"type\":16,\"memID\":" + dan));
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).sync();
        assertTrue(AppHost.await(() -> SpringDatabase.isActiveMember(eveId), 10000));
        String hers = AppHost.call(eve.getString("sKey"), new JSONObject().put("pID", 3501).put("memID", eveId)).toString();
        assertTrue(hers, hers.matches(".*\\{\"memID\":" + dan + ",[^}]*\"contactStatus\":0,.*"));
    }

    @Test
    public void searchesWithNoMatchShowTheirNotices() throws Exception {
        member("cid", phone());
        ContactActivity list = contacts();
        list.findViewById(R.id.layoutFind).performClick();
        ask(list, 1221, "nobody@mail.example");
        notice(SpriiingStrings.noResultMatched);
        // around her own place, where no other member is, the search finds no one: not her either
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).setBoolean(SettingKey.CB_AUTO_DETECT_LOCATION, true);
        AroundMeTest.at("-54.8", "-68.3", "Ushuaia");
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-54.8);
        here.setLongitude(-68.3);
        shadowOf(list.gpsManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        list.findViewById(R.id.layoutFind).performClick();
        list.onContextItemSelected(new RoboMenuItem(1222));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        notice(SpriiingStrings.noResultMatched);
        // the search among the friends, from the search key
        list.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        Activity find = AppHost.next(5000);
        AppHost.views(find, EditText.class).get(0).setText("nobody");
        AppHost.views(find, ImageButton.class).get(0).performClick();
        assertEquals(SpriiingStrings.contactNotFound, AppHost.texts(AppHost.next(5000)).split(" \\| ")[1]);
    }
}

package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.SignInActivity;
import brirotec.ad.spring.app.SpringActivityStarter;
import brirotec.ad.spring.app.WelcomeActivity;
import unnamed.ConnectionListener;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;

/** Sign-in with email and password on the sign-in screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /** Fills the sign-in screen and taps its button. */
    static SignInActivity signIn(String email, String password) {
        SignInActivity screen = AppHost.launch(SignInActivity.class, null);
        ((EditText) screen.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.EditTextPasswd)).setText(password);
        screen.findViewById(R.id.btSignin).performClick();
        return screen;
    }

    /** A new member, made through the app's register path. */
    static String member(String name) throws Exception {
        String email = name + System.nanoTime() + "@mail.example";
        RegisterTest.register(email, "secret1");
        assertNotNull(AppHost.next(10000));
        return email;
    }

    static AlertDialog dialog() throws InterruptedException {
        return AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog ? null
                : ShadowAlertDialog.getLatestAlertDialog(), 10000);
    }

    @Test
    public void emptyFieldShowsNoticeAndWrongPasswordTheServersAnswer() throws Exception {
        String email = member("wrong");
        signIn(email, "");
        assertEquals("Please fill blank item", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        signIn(email, "secret2");
        assertEquals("The email address or password is incorrect.", ((TextView) shadowOf(dialog()).getView()).getText().toString());
    }

    @Test
    public void rightPasswordLeadsToWelcomeWithoutPhoneElseThroughTheLauncherToMain() throws Exception {
        String email = member("right");
        signIn(email, "secret1");
        Activity welcome = AppHost.next(10000);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertEquals(email.substring(0, email.indexOf('@')), welcome.getIntent().getStringExtra("memName"));

        // the phone as the welcome wizard sends it; then the same sign-in goes through the launcher to Main
        JSONObject[] reply = {null};
        ServiceManager manager = ServiceManager.getInstance(RuntimeEnvironment.getApplication());
        manager.addConnectionListener(new ConnectionListener() {
            public void onPacket(String from, String key, int type, byte[] data) { }
            public void onJsonMessage(String key, JSONObject protocol) { if (protocol.optInt("pID") == 3122) reply[0] = protocol; }
        });
        manager.sendRegistration(SpringDatabase.getMyMemberId(), "Ann", "66", "812345678");
        assertEquals(0, AppHost.await(() -> reply[0], 10000).getInt("status"));
        assertEquals(MainActivity.class, AppHost.next(10000).getClass()); // each open welcome screen moves on
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        signIn(email, "secret1");
        assertEquals(SpringActivityStarter.class, AppHost.next(10000).getClass());
        assertEquals(MainActivity.class, AppHost.next(10000).getClass());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsEndsAtSignIn() throws Exception {
        signIn(member("stale"), "secret1");
        assertEquals(WelcomeActivity.class, AppHost.next(10000).getClass());
        // the stored session is one the server doesn't know, as after it expired: the wizard's request is answered 250
        RuntimeEnvironment.getApplication().getSharedPreferences("0x8711159", 0).edit().putString("99999", "expired").commit();
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).sendRegistration(SpringDatabase.getMyMemberId(), "Ann", "66", "812345678");
        assertEquals(SignInActivity.class, AppHost.next(10000).getClass());
    }
}

package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import brirotec.ad.spring.app.RegisterActivity;
import brirotec.ad.spring.app.SignInActivity;
import brirotec.ad.spring.app.SpringActivityStarter;
import brirotec.ad.spring.app.WelcomeActivity;

/** Registering from the sign-in screen's Register button, and the server's answer for an email that is taken. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /** Opens registration from sign-in, fills its four fields and submits; the next screen is the app's answer. */
    static Activity register(String email, String password) throws Exception {
        AppHost.fresh();
        AppHost.server();
        AppHost.startService();
        Activity signIn = AppHost.launch(SignInActivity.class, null);
        signIn.findViewById(R.id.btRegister).performClick();
        Activity form = AppHost.next(5000);
        assertEquals(RegisterActivity.class, form.getClass());
        String[] values = {email, email, password, password};
        for (int i = 0; i < 4; i++) AppHost.views(form, EditText.class).get(i).setText(values[i]);
        AppHost.views(form, Button.class).get(0).performClick();
        return form;
    }

    @Test
    public void registerOpensTheWelcomeWizard() throws Exception {
        String email = "new" + System.nanoTime() + "@mail.example";
        register(email, "secret1");
        Activity welcome = AppHost.next(10000);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertTrue(welcome.getIntent().getIntExtra("memID", 0) > 0);
        assertEquals(email.substring(0, email.indexOf('@')), welcome.getIntent().getStringExtra("memName"));
        // started again before the wizard gave a phone number, the app goes on to the wizard
        AppHost.fresh();
        AppHost.launch(SpringActivityStarter.class, null);
        assertEquals(WelcomeActivity.class, AppHost.next(10000).getClass());
    }

    @Test
    public void takenEmailShowsTheServersAnswer() throws Exception {
        String email = "taken" + System.nanoTime() + "@mail.example";
        register(email, "secret1");
        assertNotNull(AppHost.next(10000));
        Activity form = register(email, "other22");
        AlertDialog dialog = AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog ? null
                : ShadowAlertDialog.getLatestAlertDialog(), 10000);
        assertEquals("This email address is already registered.", shadowOf(dialog).getMessage().toString());
        assertFalse(form.isFinishing());
    }
}

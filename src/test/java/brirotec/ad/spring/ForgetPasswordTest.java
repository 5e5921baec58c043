package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brirotec.ad.spring.app.EmailSuccessActivity;
import brirotec.ad.spring.app.ForgetPasswordActivity;
import brirotec.ad.spring.app.SignInActivity;

/** The forgotten password, opened from the sign-in screen: the server's answer for an unknown email, a mail for a known one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    @Test
    public void unknownEmailShowsTheServersAnswerKnownOneGetsAMail() throws Exception {
        String email = SignInTest.member("forgot");
        AppHost.launch(SignInActivity.class, null).findViewById(R.id.txtForgetPasswd).performClick();
        Activity form = AppHost.next(5000);
        assertEquals(ForgetPasswordActivity.class, form.getClass());
        EditText field = AppHost.views(form, EditText.class).get(0);
        Button send = AppHost.views(form, Button.class).get(0);
        field.setText("nobody" + System.nanoTime() + "@mail.example");
        send.performClick();
        assertEquals("No account uses this email address.", ((TextView) shadowOf(SignInTest.dialog()).getView()).getText().toString());

        field.setText(email);
        send.performClick();
        Activity done = AppHost.next(10000);
        assertEquals(EmailSuccessActivity.class, done.getClass());
        assertTrue(AppHost.texts(done).contains(email));
        assertTrue(AppHost.server.outbox.stream().anyMatch(mail -> mail.startsWith(email + "\n")));
    }
}

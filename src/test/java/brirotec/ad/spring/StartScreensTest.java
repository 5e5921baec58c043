package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import brirotec.ad.spring.app.AskVerifyActivity;
import brirotec.ad.spring.app.LegalActivity;
import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.SessionDialog;
import brirotec.ad.spring.app.Setting;
import brirotec.ad.spring.app.SignInActivity;
import brirotec.ad.spring.app.SplashScreenActivity;
import brirotec.ad.spring.app.TermsAndCondition;
import unnamed.ServiceManager;
import unnamed.SpriiingStrings;

/** Device verify, the older splash and its routing, and the terms and session screens. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /** The class of the next activity the app starts, without creating it. */
    static Class<?> started() throws Exception {
        Intent intent = AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 10000);
        return Class.forName(intent.getComponent().getClassName());
    }

    /** Signs a new member in through the app's own register request; the reply's session is kept. */
    static ServiceManager signedIn() throws Exception {
        ServiceManager manager = ServiceManager.getInstance(RuntimeEnvironment.getApplication());
        manager.register("m" + System.nanoTime() + "@mail.example", "secret1", "");
        assertTrue(AppHost.await(() -> !manager.isOffline(), 10000));
        return manager;
    }

    /** The text view at the given child positions of a dialog's content, as the app built it. */
    static TextView child(Dialog dialog, int... at) {
        View view = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i : at) view = ((ViewGroup) view).getChildAt(i);
        return (TextView) view;
    }

    @Test
    public void deviceVerifyOffersTheOldKeyOnlyOnAKnownDevice() throws Exception {
        AppHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("35" + System.nanoTime());
        shadowOf(phone).setSubscriberId("52001" + System.nanoTime());
        AppHost.fresh();
        // unknown device: the verify reply sends the user to sign-in
        AskVerifyActivity verify = AppHost.launch(AskVerifyActivity.class, null);
        assertEquals(SignInActivity.class, started());
        assertTrue(verify.isFinishing());
        // a member uses the device, signs out, and the device is now known
        ServiceManager manager = signedIn();
        AppHost.launch(AskVerifyActivity.class, null);
        assertEquals(SignInActivity.class, started());
        manager.logout();
        verify = AppHost.launch(AskVerifyActivity.class, null);
        Dialog prompt = AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog ? null : ShadowDialog.getLatestDialog(), 10000);
        assertEquals(SpriiingStrings.oldKeyNotice, child(prompt, 0, 0).getText().toString());
        assertTrue(!verify.isFinishing());
        child(prompt, 1).performClick();
        assertEquals(SignInActivity.class, started());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void splashRoutesToSignInThenAMemberToMain() throws Exception {
        AppHost.server();
        AppHost.fresh();
        SplashScreenActivity splash = AppHost.launch(SplashScreenActivity.class, null);
        assertEquals(SignInActivity.class, started());
        assertTrue(splash.isFinishing());
        signedIn();
        AppHost.launch(SplashScreenActivity.class, null);
        assertEquals(MainActivity.class, started());
    }

    @Test
    public void legalShowsTermsInTheChosenLanguageAndAnswersItsCaller() throws Exception {
        LegalActivity legal = AppHost.launch(LegalActivity.class, null);
        TextView terms = LegalActivity.getTermsText(legal);
        assertTrue(terms.getText().toString().contains("Terms of use"));
        Spinner language = AppHost.views(legal, Spinner.class).get(0);
        language.setSelection(1);
        AppHost.await(() -> terms.getText().toString().contains("ข้อกำหนดการใช้บริการ"), 2000);
        assertTrue(terms.getText().toString().contains("ข้อกำหนดการใช้บริการ"));
        LegalActivity.getAcceptButton(legal).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(legal).getResultCode());
        assertTrue(legal.isFinishing());
        legal = AppHost.launch(LegalActivity.class, null);
        LegalActivity.getDeclineButton(legal).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(legal).getResultCode());
        assertTrue(legal.isFinishing());
    }

    @Test
    public void settingsOpenTheTermsAndSessionDialogEndsWithItsCode() throws Exception {
        Setting setting = AppHost.launch(Setting.class, null);
        setting.findViewById(R.id.llTermsCondition).performClick();
        Activity terms = AppHost.next(5000);
        assertEquals(TermsAndCondition.class, terms.getClass());
        assertTrue(AppHost.texts(terms).contains("Terms"));

        SessionDialog session = AppHost.launch(SessionDialog.class,
                new Intent(RuntimeEnvironment.getApplication(), SessionDialog.class).putExtra("desc", "Your session has expired."));
        assertEquals("Your session has expired. | Ok", AppHost.texts(session));
        AppHost.views(session, Button.class).get(0).performClick();
        assertEquals(SessionDialog.errorCode, shadowOf(session).getResultCode());
        assertTrue(session.isFinishing());
    }
}

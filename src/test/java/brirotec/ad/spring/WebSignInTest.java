package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brirotec.ad.spring.app.SignInActivity;
import brirotec.ad.spring.app.SigninFBActivity;
import brirotec.ad.spring.app.WelcomeActivity;

/** Web sign-in: the page (the stand-in's) redirects with a token, which the app signs in with once. */
@RunWith(RobolectricTestRunner.class)
public class WebSignInTest {
    /** Opens the web sign-in from the sign-in screen and lets its web view follow the page's redirect. */
    static SignInActivity webSignIn(String redirect) throws Exception {
        SignInActivity signIn = AppHost.launch(SignInActivity.class, null);
        signIn.findViewById(R.id.llFacebook).performClick();
        Activity web = AppHost.next(5000);
        assertEquals(SigninFBActivity.class, web.getClass());
        WebView view = web.findViewById(R.id.MyWebview);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, redirect);
        shadowOf(signIn).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        return signIn;
    }

    @Test
    public void tokenOfTheWebPageSignsTheMemberInOnce() throws Exception {
        String email = SignInTest.member("web");
        // the member signs in on the page, which answers with a redirect that carries the token
        HttpURLConnection page = (HttpURLConnection) new URL("http://www.auth.example/cgi/webViewSignIn.aspx").openConnection();
        page.setInstanceFollowRedirects(false);
        page.setDoOutput(true);
        page.getOutputStream().write(("email=" + email + "&password=secret1").getBytes("UTF-8"));
        assertEquals(302, page.getResponseCode());
        String redirect = page.getHeaderField("Location");

        webSignIn(redirect);
        Activity welcome = AppHost.next(10000);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertEquals(email.substring(0, email.indexOf('@')), welcome.getIntent().getStringExtra("memName"));
        webSignIn(redirect);
        assertEquals("The web sign-in has expired. Please try again.", ((TextView) shadowOf(SignInTest.dialog()).getView()).getText().toString());
    }
}

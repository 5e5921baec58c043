/*
 * Shows a web sign-in page in a WebView and turns a successful redirect into a token result for
 * the calling activity. onCreate builds a retry dialog, enables JavaScript and zoom, clears
 * history, form data and cache, and loads the login page, attaching the chrome and web view
 * clients after loadUrl. handleRedirectUrl takes the activity as a parameter, pulls the token from
 * a qualifying URL, stores it in the ServiceManager and finishes with RESULT_OK. Any key closes
 * the screen with RESULT_CANCELED, and onDestroy removes all cookies.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import brirotec.ad.spring.R;

import unnamed.SigninFBChromeClient;
import unnamed.SigninFBWebViewClient;
import unnamed.SigninFBDismissListener;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.ServiceManager;
import unnamed.SettingKey;

public class SigninFBActivity extends SpriiingActivity implements View.OnKeyListener{

	private Context context;
	private AlertDialog alertDialog;
	private WebView webView;

	/**
	 * Page loaded on create; its host is also the prefix handleRedirectUrl requires.
	 */
	private String loginUrl = "https://www.auth.example/cgi/webViewSignIn.aspx?cmnID=1&appID=4";

	/**
	 * Scratch state for handleRedirectUrl, overwritten on each qualifying redirect.
	 */
	private String[] urlParts = null;
	private String token = "";
	
	/**
	 * Resolved when the activity is constructed, so it relies on SpringApp.onCreate having already
	 * set the application context.
	 */
	private ServiceManager manager = ServiceManager.getInstance(SpringApp.getAppContext());


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		
		context = this;
		setContentView(R.layout.signin_fb);
		webView = (WebView)findViewById(R.id.MyWebview);
		
		TextView tv = new TextView(context);
		tv.setText(SpriiingStrings.connectionErrorLabel);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H4));
		alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(SpriiingStrings.appName);
		alertDialog.setIcon(R.drawable.alert2);
		alertDialog.setView(tv);
		alertDialog.setButton(SpriiingStrings.tryAgainLabel, new SigninFBDismissListener(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.clearHistory();
		webView.clearFormData();
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		try{
			webView.loadUrl(loginUrl);
		}catch(Exception e) {
			if(!alertDialog.isShowing()) {
				alertDialog.show();
			}
		}

		webView.setWebChromeClient(new SigninFBChromeClient(this, this));
		webView.setWebViewClient(new SigninFBWebViewClient(this));
	}
	
	
	/**
	 * Acts only on URLs under the sign-in host whose first action parameter is exactly 1 and that
	 * carry a token parameter. For ".../p?action=1&token=abc&x=2", splitting on "action=" and "&"
	 * gives "1", then splitting on "token=" and "&" gives "abc". Without a token parameter nothing
	 * happens and the page stays open.
	 */
	public static void handleRedirectUrl(SigninFBActivity act, String url) {
		if (url.startsWith("https://www.auth.example/")) {
			String[] targetUrls = url.split("action=");
			if (targetUrls.length > 1) {
				String targetParam = targetUrls[1].split("&")[0];
				if (targetParam.equals("1")) {
					act.urlParts = url.split("token=");
					if (act.urlParts.length > 1) {
						act.token = act.urlParts[1];
						act.urlParts = act.token.split("&");
						act.token = act.urlParts[0];
						/* Set token to use in background*/
						ServiceManager.getInstance(act.getApplicationContext()).setToken(act.token);
						Intent i = act.getIntent();
						i.putExtra("token", act.token);
						// The starting intent is reused as the result data, so the caller reads
						// the token extra from it in onActivityResult.
						act.setResult(Activity.RESULT_OK, i);
						act.finish();
					}
				}
			}
		}

	}

	/**
	 * Every key event cancels and closes the screen; returning false leaves the event unconsumed.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		setResult(RESULT_CANCELED);
		finish();
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing all cookies means the next web sign-in starts without stored cookies from this
		// one.
		CookieManager.getInstance().removeAllCookie();
	}

	public static AlertDialog getAlertDialog(SigninFBActivity obj){
		return obj.alertDialog;
	}
}

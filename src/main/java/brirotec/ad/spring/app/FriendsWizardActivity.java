/*
 * Shows an intro screen for finding friends: fixed HTML text rendered in a transparent WebView, a
 * Facebook check box and a continue button. onCreate keeps the "memID" extra, or -1 without
 * extras, and hands the button to FriendsWizardNextListener. That listener receives this activity,
 * so it can read the check box and member id through the two static accessors. The
 * ConnectionListener callbacks do nothing.
 */
package brirotec.ad.spring.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.ConnectionListener;
import unnamed.FriendsWizardNextListener;

public class FriendsWizardActivity extends SpriiingActivity implements
		ConnectionListener {
	private WebView webView;
	private Button continueButton;
	private CheckBox facebookCheckBox;
	private String introHtml;
	public static CheckBox getFacebookCheckBox(FriendsWizardActivity paramActivity){
		return paramActivity.facebookCheckBox;
	}
	public static int getMemberId(FriendsWizardActivity paramActivity){
		return paramActivity.memberId;
	}
	/**
	 * Stays -1 when the intent has no extras.
	 */
	private int memberId = -1;

	@Override
	public final void onPacket(String paramString1, String paramString2,
			int paramInt, byte[] paramArrayOfByte) {
	}

	@Override
	public final void onJsonMessage(String paramString, JSONObject paramJSONObject) {
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.friends_wizard);
		Bundle localBundle = getIntent().getExtras();
		if (localBundle != null)
			this.memberId = localBundle.getInt("memID");
		// The HTML is built in three steps. The outer white font tag opened here is closed by the
		// last append.
		this.introHtml = "<font color='#ffffff'>&nbsp;&nbsp;&nbsp;This will find anyone in your address book already using Spriiing.";
		this.introHtml = new StringBuilder(String.valueOf(this.introHtml)).append("<Br>&nbsp;&nbsp;&nbsp;<font color='#029244'><b>Check</b></font><font color='#ffffff'> below to also find Spriiing users from your Facebook friends.").toString();
		this.introHtml = new StringBuilder(String.valueOf(this.introHtml)).append("</font>").toString();
		this.webView = ((WebView) findViewById(R.id.webView1));
		this.continueButton = ((Button) findViewById(R.id.button1));
		this.facebookCheckBox = ((CheckBox) findViewById(R.id.CBFacebook));
		this.webView.setBackgroundColor(Color.TRANSPARENT);
		// A null base URL suits inline text that loads no resources; the content is decoded as
		// UTF-8 HTML.
		this.webView.loadDataWithBaseURL(null, this.introHtml, "text/html",
				"utf-8", null);
		this.continueButton.setOnClickListener(new FriendsWizardNextListener(this));
	}
}

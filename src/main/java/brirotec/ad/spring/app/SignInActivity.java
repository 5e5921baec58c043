/*
 * Drives the sign-in screen. onCreate wires the email and password fields, the links and the
 * dialogs, and registers the activity as a connection listener on the shared ServiceManager. Each
 * edit reruns validateForm, which enables the sign-in button only for plausible input.
 * submitCredentials sends a login request and keeps its command id in pendingRequest, and
 * onActivityResult does the same for a token returned by the web sign-in screen. onJsonMessage
 * ignores any reply whose command id differs from pendingRequest and hands matching outcomes to
 * tasks posted with runOnUiThread, while the static accessors give other classes read access to
 * this instance's private state.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.ConnectionListener;
import unnamed.SignInDismissListener;
import unnamed.SignInTextWatcher;
import unnamed.SignInShowLoadingTask;
import unnamed.SignInShowLoadingRetryTask;
import unnamed.SignInWelcomeTask;
import unnamed.SignInMessageDialogTask;
import unnamed.SignInHideDialogTask;
import unnamed.SignInShowOtherDialogTask;
import unnamed.SignInShowLoadingAgainTask;
import unnamed.SignInShowLoadingLaterTask;
import unnamed.SignInUsernameFilter;
import unnamed.SignInLoginTask;
import unnamed.SignInEditorActionListener;
import unnamed.SignInPasswordTextWatcher;
import unnamed.SignInFocusColorListener;
import unnamed.SignInForgetPasswordListener;
import unnamed.SignInFacebookClickListener;
import unnamed.SignInSubmitListener;
import unnamed.SignInCancelListener;
import unnamed.SignInRegisterClickListener;
import unnamed.PreferenceStore;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.AppSettings;
import unnamed.MediaFileUtils;

public class SignInActivity extends SpriiingActivity implements View.OnKeyListener, ConnectionListener {

	/**
	 * Static, so it is shared by every instance; setSigningIn only ever sets it to true, while
	 * onCreate and onResume reset it to false.
	 */
	private static boolean signingIn;
	private EditText passwordField;
	private EditText emailField;

	private AlertDialog alertDialog;
	private AlertDialog warningDialog;
	private ProgressDialog progressDialog;
	private Context context;

	private Pattern emailPattern = Pattern.compile("^\\D.+@.+\\.[a-z]+");

	/**
	 * Command id of the only request whose reply onJsonMessage acts on; empty until
	 * submitCredentials or onActivityResult stores what the manager returns.
	 */
	private String pendingRequest = "";
	/**
	 * Lowercased, trimmed copy of the email taken at submit time; the login call itself is sent
	 * the trimmed text without lowercasing.
	 */
	private String email = "";

	private static final int REQUEST_FACEBOOK_LOGIN = 5;
	/**
	 * Compared with the incoming request code in onActivityResult and exposed through
	 * getRequestCode.
	 */
	private int requestCode = REQUEST_FACEBOOK_LOGIN;

	/**
	 * ARGB color for the forgot-password link, used both for its color span and for the view's
	 * text color.
	 */
	private int linkColor = 0xfff7941e;

	private TextView forgetPasswordText;
	private TextView emailInfoText;
	private Button signInButton;
	private Button registerButton;
	private LinearLayout facebookLayout;
	private ServiceManager manager;

	/**
	 * Both lengths are recomputed from the fields on every validateForm call.
	 */
	private int passwordLength = 0;
	private int emailLength = 0;


	/* User details */
	private String sessionKey = "";
	private String memberName = "";
	private String phoneNumber = "";
	/**
	 * Stays -1 until a status 101 reply supplies memID.
	 */
	private int memberId = -1;


	/**
	 * Used as a LengthFilter on the password field, so typed or pasted text beyond 100 characters
	 * is cut off.
	 */
	private int maxPasswordLength = 100;

	/**
	 * Clears the three user strings first, then fills each one only when its key is present and
	 * not JSON null, so a reply without a key leaves that field empty rather than stale. The
	 * action defaults to 0 and any failure reading it is swallowed, so a bad action never blocks
	 * the login task. A JSONException from getString propagates to onJsonMessage, which then
	 * returns without posting SignInLoginTask.
	 */
	private void applyLoginData(JSONObject jsonObject) throws JSONException {
		sessionKey = "";
		memberName = "";
		phoneNumber = "";

		if(!jsonObject.isNull("sKey")){
			sessionKey =  jsonObject.getString("sKey");
		}
		/* The profile picture is not used here */
		jsonObject.isNull("profilePic");
		if(!jsonObject.isNull("phoneNo")){
			phoneNumber = jsonObject.getString("phoneNo");
		}
		if(!jsonObject.isNull("memName")){
			memberName = jsonObject.getString("memName");
		}

		int action = 0;
		try{
			if(!jsonObject.isNull("action")){
				action = jsonObject.getInt("action");
			}
		}catch (Exception e) {
			/* Ignore and continue this flow */
		}		
		runOnUiThread(new SignInLoginTask(this, action));
	}

	public static boolean isSigningIn() {
		return signingIn;
	}

	public static void setSigningIn() {
		signingIn = true;
	}

	/**
	 * Static so other classes can trigger a submit. Shows progress, hides the keyboard, records
	 * the email, then sends the trimmed email and password and keeps the returned command id. Any
	 * exception, including one from the login call, posts SignInShowLoadingAgainTask instead, and
	 * pendingRequest then keeps its previous value.
	 */
	public static void submitCredentials(SignInActivity act) {
		act.showProgress();
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(act.passwordField.getWindowToken(), 0);
			// The stored copy is lowercased; the value sent on the next line keeps the case the
			// user typed.
			act.email = act.emailField.getText().toString().toLowerCase().trim();
			act.pendingRequest = act.manager.login(act.emailField.getText().toString().trim(), act.passwordField.getText().toString().trim());
		} catch (Exception exp) {
			act.runOnUiThread(new SignInShowLoadingAgainTask(act));
		}
	}

	/**
	 * Raw packets are not used by this screen.
	 */
	@Override
	public final void onPacket(String fromId, String toId, int module, byte[] packet){ }

	/**
	 * Acts only on the reply whose cmdId equals pendingRequest. For protocol 1222 the status picks
	 * the outcome: 0 applies the login data; 101 first shows progress and stores memID in the
	 * field and in the manager, then applies it; 1 and 400 to 403 post loading tasks; 6 hides
	 * progress and shows the reply's desc text. Other statuses, and protocols other than 1222 and
	 * 3502, are ignored. A missing or mistyped field throws JSONException, which ends handling
	 * without touching any dialog.
	 */
	@Override
	public final void onJsonMessage(String cmdId, JSONObject jsonObject) {
		boolean isPending = pendingRequest.equals(cmdId);
		try {
			if (isPending) {
				int protocolId = jsonObject.getInt("pID");
				getClass().getSimpleName();
				@SuppressWarnings("unused")
				String s = "Protocol Id: " + protocolId;
				switch (protocolId) {
					case 1222:
						int status = jsonObject.getInt("status");
						switch (status) {
							case 0:
								applyLoginData(jsonObject);
								break;
							case 1:
								runOnUiThread(new SignInShowLoadingRetryTask(this));
								break;
							case 101:
								showProgress();
								memberId = jsonObject.getInt("memID");
								manager.setMemberId(memberId);
								applyLoginData(jsonObject);
								break;
							case 400:
							case 401:
							case 402:
							case 403:
								runOnUiThread(new SignInShowLoadingTask(this));
								break;
							case 6:
								hideProgress();
								String desc = jsonObject.getString("desc");
								runOnUiThread(new SignInMessageDialogTask(this, desc));
								break;
						}
						break;
					case 3502:
						runOnUiThread(new SignInWelcomeTask(this));
						break;
				}
			}
		}
		catch (JSONException e) {
			return;
		}
	}

	/**
	 * Unregisters from the manager before finishing so later replies no longer reach this
	 * activity; an exception there is printed and finishing still proceeds through the base class,
	 * which clears registry.
	 */
	public void finish() {
		try {
			manager.removeConnectionListener(this);
			MediaFileUtils.doNothing();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	/**
	 * A result code of 999 closes this screen whatever the request was. Otherwise only an OK
	 * result for requestCode is handled: a non-null token extra is stored in the manager, progress
	 * is shown, and the id returned by fetchPendingRequest becomes pendingRequest so onJsonMessage
	 * accepts its reply. If that call throws, SignInShowLoadingLaterTask is posted instead.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == 999) {
			finish();
		} else if (requestCode == this.requestCode && resultCode == RESULT_OK) {
			String token =  data.getStringExtra("token");
			if(token != null)
				ServiceManager.getInstance(getApplicationContext()).setToken(token);
			showProgress();
			try { 
				pendingRequest = manager.fetchPendingRequest(token);
			} catch (Exception e) {
				runOnUiThread(new SignInShowLoadingLaterTask(this));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The order matters: the views must be assigned before validateForm runs near the end, and the
	 * email TextWatcher is added only after the saved user has been put into the field, so
	 * prefilling does not fire it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.signin_activity);
		this.context = this;
		PreferenceStore.putBoolean(this, "305", true);
		manager = ServiceManager.getInstance(SpringApp.getAppContext());
		// Matched by removeConnectionListener in both finish and onDestroy.
		manager.addConnectionListener(this);
		/* Update controls on creation of the page */
		registerButton = (Button) findViewById(R.id.btRegister);
		registerButton.setFocusable(true);
		registerButton.setClickable(true);
		registerButton.setOnClickListener(new SignInRegisterClickListener(this));
		// Reset so a static flag left by an earlier instance does not carry over.
		signingIn = false;
		// Both filters go on the password field: the length cap first, then SignInUsernameFilter.
		InputFilter[] FilterArray = new InputFilter[2];
		FilterArray[0] = new InputFilter.LengthFilter(maxPasswordLength);
		FilterArray[1] = new SignInUsernameFilter(this);
		emailPattern = Pattern.compile("^\\D.+@.+\\.[a-z]+");
		emailInfoText = (TextView)findViewById(R.id.tvEmailInfo);
		emailInfoText.setTextColor(0xffef4136);
		emailField = (EditText)findViewById(R.id.editTextEmail);
		passwordField = (EditText)findViewById(R.id.EditTextPasswd);
		signInButton = (Button)findViewById(R.id.btSignin);
		signInButton.setFocusable(true);
		signInButton.setClickable(true);

		// Multi-line input showing up to three lines, so long addresses wrap instead of scrolling
		// sideways.
		emailField.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		emailField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		emailField.setSingleLine(false);
		emailField.setMaxLines(3);



		// Prefills the email field from the stored preference, falling back to the empty string
		// when nothing is stored.
		SharedPreferences currPreference = AppSettings.getInstance(SpringApp.getAppContext()).context.getSharedPreferences("0x8711159", Context.MODE_PRIVATE);
		String user = currPreference.getString("2", "");
		if (user != null){
			emailField.setText(user);
		}

		SignInEditorActionListener inputListener = new SignInEditorActionListener(this);
		passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		passwordField.setImeOptions(EditorInfo.IME_ACTION_GO);
		passwordField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The transformation method masks the text; the input type is a multi-line password.
		passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// setFilters replaces the whole filter array, so any filters set earlier on this field,
		// such as from the layout, no longer apply.
		passwordField.setFilters(FilterArray);
		passwordField.addTextChangedListener(new SignInPasswordTextWatcher(this));
		passwordField.setOnEditorActionListener(inputListener);
		// Underlines the whole forgot-password text and colors it with linkColor.
		SpannableString contentURL = new SpannableString(SpriiingStrings.forgotPasswordQuestion);
		contentURL.setSpan(new UnderlineSpan(), 0, SpriiingStrings.forgotPasswordQuestion.length(), 0);
		contentURL.setSpan(new ForegroundColorSpan(linkColor), 0, contentURL.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		forgetPasswordText = (TextView) findViewById(R.id.txtForgetPasswd);
		forgetPasswordText.setText(contentURL);
		forgetPasswordText.setFocusable(true);
		forgetPasswordText.setClickable(true);
		forgetPasswordText.setTextColor(linkColor);
		forgetPasswordText.setOnFocusChangeListener(new SignInFocusColorListener(this));
		forgetPasswordText.setOnClickListener(new SignInForgetPasswordListener(this));

		facebookLayout = (LinearLayout) findViewById(R.id.llFacebook);
		facebookLayout.setFocusable(true);
		facebookLayout.setClickable(true);
		facebookLayout.setOnClickListener(new SignInFacebookClickListener(this));

		signInButton.setOnClickListener(new SignInSubmitListener(this));
		// Created empty here and exposed through getWarningDialog for other classes to fill.
		warningDialog = new AlertDialog.Builder(this).create();
		// Cancelable, so the back key can dismiss it; the cancel is passed to
		// SignInCancelListener.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(SpriiingStrings.pleaseWaitLabel);
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new SignInCancelListener(this));
		// Content view for alertDialog, the connection-error dialog whose single button goes to
		// SignInDismissListener.
		TextView tv = new TextView(context);
		tv.setText(SpriiingStrings.connectionErrorLabel);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge);
		tv.setTextSize(DisplayResources.fontSizeH1Small);
		alertDialog = new AlertDialog.Builder(this.context).create();
		alertDialog.setTitle(SpriiingStrings.appName);
		alertDialog.setIcon(R.drawable.alert2);
		alertDialog.setView(tv);
		alertDialog.setButton(SpriiingStrings.tryAgainLabel, new SignInDismissListener(this));
		// Sets the initial button state for the prefilled email and the still empty password.
		validateForm();
		emailField.addTextChangedListener(new SignInTextWatcher(this));
		// A later setTextSize on the same view overrides an earlier one, so emailInfoText ends up
		// at the H5 size.
		emailInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H4));
		forgetPasswordText.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H4));
		forgetPasswordText.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H4));
		emailInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H5));

		TextView tvAlredyHaveanAcc = (TextView) findViewById(R.id.tvAlredyHaveanAcc);
		tvAlredyHaveanAcc.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H4));
		TextView tvDonHaveAcc = (TextView) findViewById(R.id.tvDonHaveAcc);
		tvDonHaveAcc.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H4));
		tvAlredyHaveanAcc.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H4));
		registerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H4));
		signInButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H4));
		TextView tvSignFB = (TextView) findViewById(R.id.tvSignFB);
		tvSignFB.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H4));
	}

	/**
	 * Removes the listener here as well as in finish, covering destruction that does not go
	 * through finish.
	 */
	protected void onDestroy() {
		manager.removeConnectionListener(this);
		super.onDestroy();
	}


	/**
	 * Returns false only for the first Enter press so that press is passed on; repeated Enter
	 * events and all other keys are reported as consumed.
	 */
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		if ((keyCode == KeyEvent.KEYCODE_ENTER) && (keyEvent.getRepeatCount() == 0))
			return false;
		return (true);
	}


	/**
	 * Clears the static sign-in flag and restores the link color each time the screen comes back.
	 */
	protected void onResume() {
		signingIn = false;
		if (forgetPasswordText != null)
			forgetPasswordText.setTextColor(linkColor);
		super.onResume();
	}

	/**
	 * Also clears the email message; the caller that needs an error sets it afterwards.
	 */
	private void disableSignIn() {
		signInButton.setEnabled(false);
		signInButton.setBackgroundResource(R.layout.bgdisable);
		emailInfoText.setText("");
	}


	/* Validates the sign in fields and enables the sign in button */
	private void validateForm() {
		emailLength = emailField.getText().toString().length();
		passwordLength = passwordField.getText().toString().length();

		if (emailLength > 0) {
			if ((emailLength == 8 && passwordLength > 0) || (passwordLength > 0 && emailLength > 0 && emailPattern.matcher(emailField.getText().toString()).matches())) {
				emailInfoText.setText("");
				signInButton.setBackgroundResource(R.drawable.bg_spriiing);
				signInButton.setEnabled(true);
			} else {
				if(emailLength == 8){
					disableSignIn();
				}
				else if (!emailPattern.matcher(emailField.getText().toString()).matches()) {
					disableSignIn();
					emailInfoText.setText(SpriiingStrings.invalidEmailFormat);
				}
				else {
					disableSignIn();
				}
			}

		} else {
			disableSignIn();
		}
	}


	/**
	 * Both dialog helpers post to the UI thread, so they may be called from any thread.
	 */
	private void hideProgress() {
		runOnUiThread(new SignInHideDialogTask(this));
	}

	/* Function shows the progress dialog */
	private void showProgress() {
		runOnUiThread(new SignInShowOtherDialogTask(this));
	}

	/**
	 * Runs after layout, when the facebookLayout height is known; a 60-pixel layout gives both
	 * buttons a height of 55 pixels.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int height = facebookLayout.getHeight();
		signInButton.setHeight(height -5);
		registerButton.setHeight(height -5);

	}


	/**
	 * The static accessors below give other classes read access to an instance's private fields
	 * and methods, returning references to that instance's own views and dialogs.
	 */
	public static EditText getEmailField(SignInActivity obj){
		return obj.emailField;
	}

	public static EditText getPasswordField(SignInActivity obj){
		return obj.passwordField;
	}

	public static AlertDialog getWarningDialog(SignInActivity obj){
		return obj.warningDialog;
	}

	public static AlertDialog getAlertDialog(SignInActivity obj){
		return obj.alertDialog;
	}

	public static ProgressDialog getProgressDialog(SignInActivity obj){
		return obj.progressDialog;
	}
	public static ServiceManager getManager(SignInActivity obj){
		return obj.manager;
	}
	public static Button getSignInButton(SignInActivity obj){
		return obj.signInButton;
	}
	public static TextView getForgetPasswordText(SignInActivity obj){
		return obj.forgetPasswordText;
	}
	public static String getEmail(SignInActivity obj){
		return obj.email;
	}
	public static String getPendingRequest(SignInActivity obj){
		return obj.pendingRequest;
	}
	public static String getSessionKey(SignInActivity obj){
		return obj.sessionKey;
	}
	public static String getMemberName(SignInActivity obj){
		return obj.memberName;
	}
	public static String getPhoneNumber(SignInActivity obj){
		return obj.phoneNumber;
	}
	public static int getLinkColor(SignInActivity obj){
		return obj.linkColor;
	}
	public static int getMemberId(SignInActivity obj){
		return obj.memberId;
	}
	/**
	 * Runs validateForm, which touches views, so callers must be on the UI thread.
	 */
	public static void triggerValidation(SignInActivity obj){
		obj.validateForm();
	}
	public static int getRequestCode(SignInActivity obj){
		return obj.requestCode;
	}
	public static Context getContext(SignInActivity obj) {
		return obj.context;
	}
	public static void hideProgressFor(SignInActivity obj) {
		obj.hideProgress();
	}



}

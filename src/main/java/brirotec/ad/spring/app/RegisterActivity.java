/*
 * Builds a registration screen in code, with email and password each entered twice, and sends the
 * completed form to the server through the shared ServiceManager. onCreate creates every view,
 * registers this activity as a connection listener and reads the registration type from the
 * launching intent. validateForm checks the fields, writes their error texts and is the only shown
 * code that enables the submit button. attemptRegister is static and takes the activity as an
 * argument: it shows progress, calls register and keeps the returned token so the back key can
 * cancel the request. The server's JSON replies come back through onJsonMessage, which shows an
 * error or message dialog, stores a member id, or on success saves the member and opens the
 * welcome screen. finish removes the listener, so replies stop reaching the activity once it
 * closes.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.RegisterUsernameFilter;
import unnamed.RegisterSubmitClickListener;
import unnamed.RegisterMessageDialog;
import unnamed.RegisterErrorDialog;
import unnamed.RegisterDialogDismissListener;
import unnamed.RegisterProgressTask;
import unnamed.RegisterTextWatcher;
import unnamed.SpringDatabase;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ConnectionListener;
import unnamed.AppSettings;

public class RegisterActivity extends SpriiingActivity implements
		ConnectionListener {

	/**
	 * Static, so it is shared by every instance. onCreate overwrites it on each launch from the
	 * "type" extra, or with 0 when there are no extras. Only 0 leads to a registration attempt in
	 * attemptRegister.
	 */
	private static int registrationType = 0;
	
	private LinearLayout rootLayout, headerLayout, formLayout, footerLayout;
	private TextView emailError, passwordError;
	private EditText emailInput, confirmEmailInput, passwordInput,
			confirmPasswordInput;

	public final Pattern emailPattern = Pattern
			.compile("^\\D.+@.+\\.[a-z]+");
	/**
	 * Used as the LengthFilter limit on all four input fields.
	 */
	private int maxLength = 100;
	/**
	 * Built in onCreate and sent with every register call.
	 */
	private String deviceId = "";

	private Button submitButton;
	/**
	 * Assigned only through setProgressDialog, so it can still be null; every dismiss in this
	 * class checks for null first.
	 */
	private ProgressDialog progressDialog19;
	private Context context;
	private RegisterTextWatcher textWatcher;
	/**
	 * Sends the registration requests to the server and delivers the replies
	 * to this activity
	 */
	private ServiceManager manager2;
	/**
	 * token holds the latest register result and is passed to cancelRequest on back. email is the
	 * lowercased address that is saved as the sign-in email after success.
	 */
	private String token, email;

	/**
	 * These static accessors give code outside this class, which is handed an activity instance,
	 * access to that instance's private fields.
	 */
	public static EditText getConfirmPasswordInput(RegisterActivity activity) {
		return activity.confirmPasswordInput;
	}

	/**
	 * The only shown way to set the progress dialog that the reply and back-key handlers later
	 * dismiss.
	 */
	public static void setProgressDialog(RegisterActivity activity,
			ProgressDialog progressDialog2) {
		activity.progressDialog19 = progressDialog2;

	}

	/**
	 * shows the registration error dialog on the UI thread
	 * **/
	private void showError() {
		Runnable r = new RegisterErrorDialog(this);
		this.runOnUiThread(r);

	}

	/**
	 * Sends the form only for registration type 0 and only when all four fields hold more than
	 * whitespace. It posts the progress task, then calls register with the trimmed email, password
	 * and deviceId. The result arrives later through onJsonMessage.
	 */
	public static void attemptRegister(RegisterActivity activity) {
		switch (registrationType) {
		case 0: // email
			
			// The check uses trimmed text, so a field holding only spaces counts as blank and
			// leads to the notice alert.
			if (!activity.emailInput.getText().toString().trim().equals("") &&
					!activity.confirmEmailInput.getText().toString().trim().equals("") &&
					!activity.passwordInput.getText().toString().trim().equals("") &&
					!activity.confirmPasswordInput.getText().toString().trim().equals("")) {
				activity.runOnUiThread(new RegisterProgressTask(activity));
				try {
					// Lowercased here for the saved sign-in email, while register below receives
					// the trimmed text with its case as typed.
					activity.email = activity.emailInput.getText().toString().toLowerCase().trim();
					activity.token = activity.manager2.register(
							activity.emailInput.getText().toString().trim(),
							activity.passwordInput.getText().toString().trim(),
							activity.deviceId);
					// Leaves the switch right after a register call that did not throw.
					break;
				} catch (Exception e) {
					String errorMessage = "register - "+e.toString();
					MediaFileUtils.doNothing();
					// Any exception thrown inside the try ends in the registration error dialog
					// instead of waiting for a reply.
					activity.showError();
				}
			}
			else {
				// Blank fields produce a notice alert; its OK button is handled by the dismiss
				// listener, which is given both the activity and this alert.
				AlertDialog alert = new AlertDialog.Builder(activity)
				.create();
				alert.setTitle(SpriiingStrings.noticeLabel);
				alert.setMessage(SpriiingStrings.fillBlankNotice);
				alert.setButton(SpriiingStrings.okLabel, new RegisterDialogDismissListener(activity, alert));
				alert.show();
			}

		// The blank-field branch has no break, so it falls through to here, and this case only
		// breaks.
		default:
			break;

		}

	}
	
	public static ProgressDialog getProgressDialog(RegisterActivity activity) {
		return activity.progressDialog19;
	}
	
	public static Context getContext(RegisterActivity activity) {
		return activity.context;
	}
	
	public static ServiceManager getManager(RegisterActivity activity) {
		return activity.manager2;
	}
	
	public static String getToken(RegisterActivity activity) {
		return activity.token;
	}

	/**
	 * Raw packets are ignored; this screen acts only on JSON replies.
	 */
	@Override
	public final void onPacket(String command, String sender, int seqNumber,
			byte[] payload) {

	}

	/**
	 * Routes replies by pID and then by status. Keys that are absent become -1, which matches no
	 * case, so such a message is ignored.
	 */
	@Override
	public final void onJsonMessage(String command, JSONObject message) {

		// Any JSONException or other exception thrown inside this try is caught and dropped below.
		// For example, a status-0 reply without memID stops after the dismiss and the saved email,
		// with no dialog and no screen change.
		try {
			int pID = message.isNull("pID") ? -1 : message.getInt("pID");
			int status = message.isNull("status") ? -1 : message
					.getInt("status");
			switch (pID) {
			case 1211: {
				// For pID 1211 the progress dialog closes for every status. The error dialog
				// follows only for statuses 255 and 400 to 403; any other status just closes the
				// dialog.
				if (progressDialog19!=null && progressDialog19.isShowing())
					progressDialog19.dismiss();
				switch (status) {
				case 255:
				case 400:
				case 401:
				case 402:
				case 403:
					showError();
					break;
				}
				break;
			}
			case 1212: {
					switch (status) {
					// Success: saves the sign-in email, stores the member name under "MEM_NAME"
					// for memID, then opens WelcomeActivity with memID and memName as extras and
					// finishes this screen.
					case 0: {
						if (progressDialog19!=null && progressDialog19.isShowing())
							progressDialog19.dismiss();
						AppSettings.getInstance(SpringApp.getAppContext()).setSignInEmail(email);
						int memID = message.getInt("memID");
						String memName = message.getString("memName");
			            Intent movingIntent = new Intent(this, WelcomeActivity.class);
			            movingIntent.putExtra("memID", memID);
			            movingIntent.putExtra("memName", memName);
			            
			            SpringDatabase database  = SpringDatabase.getInstance(this);
			            Hashtable setting = new Hashtable();
			            setting.put("MEM_NAME", memName);
			            database.saveMember(memID, setting);
			            // Closes the database right after this single save.
			            SpringDatabase.closeDatabase();
			            
			            startActivity(movingIntent);
						this.finish();
						break;
					}
					// Status 7 shows the reply's "desc" text in a message dialog after the
					// progress dialog closes.
					case 7: {
						if (progressDialog19!=null && progressDialog19.isShowing())
							progressDialog19.dismiss();
						String desc = message.getString("desc");
						this.runOnUiThread(new RegisterMessageDialog(this, desc));
						break;
					}
					// Status 102 only hands memID to the manager; the progress dialog and the
					// screen stay as they are.
					case 102: {
						int memID = message.getInt("memID");
						manager2.setMemberId(memID);
						break;
					}
					// These statuses show the error dialog without dismissing the progress dialog.
					case 255:
					case 400:
					case 401:
					case 402:
					case 403: {
						showError();
						break;
					}
					}

					break;
			}
			default:
				break;

			}
		} catch (JSONException e) {
		} catch (Exception ex) {
		}

	}

	/**
	 * validates the email and password fields, shows their error messages and
	 * enables the submit button only when the form is complete and valid.
	 * 
	 * @return true if the form is valid
	 */
	public final boolean validateForm() {
		// Raw text is used here, without trimming, so leading or trailing spaces count toward
		// length, equality and the pattern.
		String email = emailInput.getText().toString();
		String confirmEmail = confirmEmailInput.getText().toString();
		String emailMessage = "";
		// No email message is written while both email fields are empty.
		if (email.length() > 0 || confirmEmail.length() > 0) {
			Matcher emailMatcher = emailPattern.matcher(email.toString());
			Matcher confirmEmailMatcher = emailPattern.matcher(confirmEmail
					.toString());
			// One well-formed field is enough to move on to comparing the two. If email is
			// malformed but the confirmation is valid, the two differ and the mismatch text is
			// shown instead of the format text.
			if (emailMatcher.matches() || confirmEmailMatcher.matches()) {
				if (!email.equals(confirmEmail)) {
					// While one side is still empty, no mismatch is reported yet; the empty field
					// still keeps the button disabled below.
					if (email.length() == 0 || confirmEmail.length() == 0) {
						emailMessage = "";
					} else {
						emailMessage += SpriiingStrings.emailMismatch;
					}
				}
			} else {
				emailMessage += SpriiingStrings.invalidEmailFormat;
			}
		}

		String password = passwordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();
		String passwordMessage = "";
		if (password.length() > 0 || confirmPassword.length() > 0) {
			// The length warning appears only when both are shorter than 6. "abc" with an empty
			// confirmation gives the warning, and "abc" with "abc" also gives it.
			if (password.length() < 6 && confirmPassword.length() < 6) {
				passwordMessage += SpriiingStrings.passwordLengthWarning;
			} else if (!password.equals(confirmPassword)) {
				if (password.length() == 0 || confirmPassword.length() == 0) {
					passwordMessage = "";
				} else {
					passwordMessage += SpriiingStrings.passwordMismatch;
				}
			}
		}
		passwordError.setText(passwordMessage);
		emailError.setText(emailMessage);
		// Enables submit only when neither message was set and all four fields are non-empty;
		// every other case swaps in the disabled background and disables the button.
		if ((emailMessage == "")
				&& (passwordMessage == "")
				&& password.length() > 0 && confirmPassword.length() > 0
				&& email.length() > 0 && confirmEmail.length() > 0) {
			submitButton.setBackgroundResource(R.layout.bggroups);
			submitButton.setEnabled(true);
			return true;
		}
		submitButton.setBackgroundResource(R.layout.bgdisable);
		submitButton.setEnabled(false);
		return false;
	}

	/**
	 * Every exit in this class, both after success and from the back key, goes through here. The
	 * listener is removed first, so later replies are not delivered to a closing activity.
	 */
	@Override
	public void finish() {
		manager2.removeConnectionListener(this);
		MediaFileUtils.doNothing();
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		textWatcher = new RegisterTextWatcher(this);

		// A window feature has to be requested before setContentView, which is the last step here.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Must come before the view code, since every text size below is read from this manager.
		manager2 = ServiceManager.getInstance(SpringApp.getAppContext());
		manager2.addConnectionListener(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getInt returns 0 when "type" is missing, so a launch without that key behaves
			// like an email registration.
			registrationType = extras.getInt("type");
		} else {
			registrationType = 0;
		}
		
        long time= System.currentTimeMillis(); 
        String android_id = Settings.System.getString(super.getContentResolver(),
                "android_id");
        // The device id is the android_id setting followed by the current milliseconds, so id
        // "abc" at time 12345 gives "abc12345". A null setting becomes "null" in the
        // concatenation.
        deviceId = android_id+time;
        
        // One filter array is shared by all four inputs: a 100-character limit followed by the
        // username filter.
        final InputFilter[] FILTER = new InputFilter[2];
        FILTER[0] = new InputFilter.LengthFilter(this.maxLength);
        FILTER[1] = new RegisterUsernameFilter(this);
		Bitmap b = BitmapFactory.decodeResource(getResources(),
				R.drawable.logo_slogan);

		/* Header Layout Components */
		ImageView spiiingLogo = new ImageView(context);
		spiiingLogo.setImageBitmap(b);

		TextView registrationTitle = new TextView(context);
		registrationTitle.setText(SpriiingStrings.registrationCaps);
		registrationTitle.setTextColor(Color.WHITE);
		registrationTitle.setGravity(Gravity.CENTER);
		registrationTitle.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));

		LinearLayout imageLayout = new LinearLayout(context);
		// The logo box is the bitmap size plus 5 pixels each way, and the title box below uses the
		// same height. A 200x60 bitmap gives a 205x65 logo box and a 65-pixel-high title.
		imageLayout.setLayoutParams(new LayoutParams( b.getWidth()+5, b.getHeight()+5));
		imageLayout.setBackgroundResource(R.layout.headerbg);
		imageLayout.setGravity(Gravity.CENTER_VERTICAL);
		imageLayout.addView(spiiingLogo);

		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,b.getHeight()+5));
		titleLayout.setBackgroundResource(R.layout.headerregister);
		titleLayout.setGravity(Gravity.CENTER);
		titleLayout.addView(registrationTitle);

		headerLayout = new LinearLayout(context);
		headerLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		headerLayout.addView(imageLayout);
		headerLayout.addView(titleLayout);

		/* Spacer Layout */
		LinearLayout spacerLayout = new LinearLayout(context);
		spacerLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,30));

		/* Email Layout Components */
		TextView emailLabel = new TextView(context);
		emailLabel.setText("Email");
		emailLabel.setTextColor(0xfff7941e);
		emailLabel.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));

		emailError = new TextView(context);
		emailError.setTextColor(0xffef4136);
		emailError.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));
		emailError.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LinearLayout emailErrorLayout = new LinearLayout(context);
		emailErrorLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		emailErrorLayout.setGravity(Gravity.RIGHT);
		emailErrorLayout.addView(emailError);

		LinearLayout emailLabelLayout = new LinearLayout(context);
		emailLabelLayout.setGravity(Gravity.BOTTOM);
		emailLabelLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		emailLabelLayout.addView(emailLabel);
		emailLabelLayout.addView(emailErrorLayout);

		emailInput = new EditText(context);
		emailInput.setHint(SpriiingStrings.invalidEmailPrompt);
		// The email field may wrap over up to three lines, while the confirmation field below is
		// set to one line.
		emailInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		emailInput.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		emailInput.setMaxLines(3);
		emailInput.setFilters(FILTER);
		emailInput.setFocusable(true);
		emailInput.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));
		emailInput.addTextChangedListener(textWatcher);

		TextView confirmEmailLabel = new TextView(context);
		confirmEmailLabel.setText("Confirm Email");
		confirmEmailLabel.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));
		confirmEmailLabel.setTextColor(0xfff7941e);
		confirmEmailLabel.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		confirmEmailInput = new EditText(context);
		confirmEmailInput.setHint(SpriiingStrings.reenterEmailPrompt);
		confirmEmailInput.setLines(1);
		confirmEmailInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		confirmEmailInput.setFilters(FILTER);
		confirmEmailInput.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
		confirmEmailInput.setFocusable(true);
		confirmEmailInput.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));
		confirmEmailInput.addTextChangedListener(textWatcher);

		LinearLayout emailLayoutExt = new LinearLayout(context);
		emailLayoutExt.setOrientation(LinearLayout.VERTICAL);
		emailLayoutExt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		emailLayoutExt.addView(emailLabelLayout);
		emailLayoutExt.addView(emailInput);
		emailLayoutExt.addView(confirmEmailLabel);
		emailLayoutExt.addView(confirmEmailInput);

		/* Credentials Layout Components */
		TextView passwordLabel = new TextView(context);
		passwordLabel.setText("Password");
		passwordLabel.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));
		passwordLabel.setTextColor(0xfff7941e);
		passwordLabel.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		passwordError = new TextView(context);
		passwordError.setTextColor(0xffef4136);
		passwordError.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));
		passwordError.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LinearLayout passwordErrorLayout = new LinearLayout(context);
		passwordErrorLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		passwordErrorLayout.setGravity(Gravity.RIGHT);
		passwordErrorLayout.addView(passwordError);

		LinearLayout passwordLabelLayout = new LinearLayout(context);
		passwordLabelLayout.setGravity(Gravity.BOTTOM);
		passwordLabelLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		passwordLabelLayout.addView(passwordLabel);
		passwordLabelLayout.addView(passwordErrorLayout);

		passwordInput = new EditText(context);
		passwordInput.setHint(SpriiingStrings.passwordPrompt);
		passwordInput.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
		passwordInput
				.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordInput.setFocusable(true);
		passwordInput.setLines(1);
		passwordInput.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));
		passwordInput.setFilters(FILTER);
		passwordInput.addTextChangedListener(textWatcher);
		passwordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		TextView confirmPasswordLabel = new TextView(context);
		confirmPasswordLabel.setText("Confirm Password");
		confirmPasswordLabel.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));
		confirmPasswordLabel.setTextColor(0xfff7941e);
		confirmPasswordLabel.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// This row holds no error view; it only gives the confirm password label row the same
		// layout as the other label rows.
		LinearLayout confirmPasswordErrorLayout = new LinearLayout(context);
		confirmPasswordErrorLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		confirmPasswordErrorLayout.setPadding(5, 0, 0, 0);
		confirmPasswordErrorLayout.setGravity(Gravity.RIGHT);

		LinearLayout confirmPasswordLabelLayout = new LinearLayout(context);
		confirmPasswordLabelLayout.setGravity(Gravity.BOTTOM);
		confirmPasswordLabelLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		confirmPasswordLabelLayout.addView(confirmPasswordLabel);
		confirmPasswordLabelLayout.addView(confirmPasswordErrorLayout);

		confirmPasswordInput = new EditText(context);
		confirmPasswordInput.setHint(SpriiingStrings.confirmPasswordPrompt);
		confirmPasswordInput.setLines(1);
		confirmPasswordInput.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
		confirmPasswordInput
				.setTransformationMethod(PasswordTransformationMethod.getInstance());
		confirmPasswordInput.setFocusable(true);
		confirmPasswordInput.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));
		confirmPasswordInput.setFilters(FILTER);
		confirmPasswordInput.addTextChangedListener(textWatcher);
		confirmPasswordInput.setImeOptions(EditorInfo.IME_ACTION_GO);

		TextView passwordHint = new TextView(context);
		passwordHint.setText(SpriiingStrings.minimumSixHint);
		passwordHint.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));
		passwordHint.setTextColor(0xfff7941e);
		passwordHint.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LinearLayout passwordLayoutExt = new LinearLayout(context);
		passwordLayoutExt.setOrientation(LinearLayout.VERTICAL);
		passwordLayoutExt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		passwordLayoutExt.addView(passwordLabelLayout);
		passwordLayoutExt.addView(passwordInput);
		passwordLayoutExt.addView(confirmPasswordLabelLayout);
		passwordLayoutExt.addView(confirmPasswordInput);

		/* Submit Layout and Components */
		submitButton = new Button(context);
		submitButton.setText("         "+SpriiingStrings.registerLabel+"         ");
		submitButton.setTextColor(Color.WHITE);
		submitButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Submit starts disabled with the disabled background until validateForm approves the
		// form.
		submitButton.setBackgroundResource(R.layout.bgdisable);
		submitButton.setEnabled(false);
		submitButton.setTextSize(manager2.getFontSize(SettingKey.FONT_SIZE_H4));
		submitButton.setOnClickListener(new RegisterSubmitClickListener(this));

		LinearLayout submitLayout = new LinearLayout(context);
		submitLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		submitLayout.setPadding(0, 5, 0, 5);
		submitLayout.setGravity(Gravity.CENTER);
		submitLayout.setFocusable(true);
		submitLayout.setClickable(true);
		submitLayout.addView(submitButton);

		/* FormLayout */
		formLayout = new LinearLayout(context);
		formLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		formLayout.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		formLayout.setBackgroundColor(Color.WHITE);
		formLayout.addView(emailLayoutExt);
		formLayout.addView(passwordLayoutExt);
		formLayout.addView(passwordHint);
		formLayout.addView(submitLayout);

		/* Footer Layout */
		footerLayout = new LinearLayout(context);
		// Weight 1 lets the footer take any height left in the root, which pushes the 20-pixel end
		// strip to the bottom of the screen.
		footerLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
		footerLayout.setBackgroundColor(0xffeeeeee);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout endLayout = new LinearLayout(context);
		endLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				20));
		endLayout.setBackgroundColor(0xfff7941e);
		endLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		/* RootLayout (Container) */
		rootLayout = new LinearLayout(context);
		rootLayout
				.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.WHITE);
		rootLayout.addView(headerLayout);
		rootLayout.addView(formLayout);
		rootLayout.addView(footerLayout);
		rootLayout.addView(endLayout);

		// adding the vertical scrollbar
		ScrollView vScroller = new ScrollView(context);
		vScroller.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		// fillViewport stretches the root to at least the screen height, which the footer weight
		// relies on.
		vScroller.setFillViewport(true);
		vScroller.addView(rootLayout);
		setContentView(vScroller);
	}

	/**
	 * Back while a request is in progress cancels it by the stored token and closes the dialog.
	 * Back at any other time opens the sign-in screen. In both cases the activity finishes, and
	 * the key is then passed on to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (progressDialog19!=null && progressDialog19.isShowing()) {
				manager2.cancelRequest(token);
				progressDialog19.dismiss();
			} else {
				Intent movingIntent = new Intent(this, SignInActivity.class);
				startActivity(movingIntent);

			}
	this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}

/*
 * Builds, entirely in code, a screen where a member enters a new email address twice plus their
 * password and sends them to the server through the shared ServiceManager. onCreate reads the
 * member id and the current address from the intent extras, assembles the view tree and registers
 * the activity as a connection listener, which onDestroy removes again. validateForm enables the
 * apply button only once the email matches EMAIL_PATTERN, both entries agree and the password has
 * at least six characters. The button's click runs submit, which requests a progress display and
 * calls updateEmail. The reply comes back through onJsonMessage, which dismisses the progress
 * dialog and posts one of several dialog runnables to the UI thread.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.regex.Pattern;

import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.ConnectionListener;
import unnamed.DisplayResources;
import unnamed.EmailConfirmDialogRunnable;
import unnamed.EmailErrorDialogRunnable;
import unnamed.EmailFieldWatcher;
import unnamed.EmailProgressRunnable;
import unnamed.EmailRefreshWatcher;
import unnamed.EmailUsernameFilter;
import unnamed.EmailMessageDialogRunnable;
import unnamed.SecondEmailFieldWatcher;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpriiingStrings;
import unnamed.SpringDatabase;

public class EmailActivity extends Activity implements OnClickListener,
		ConnectionListener {
	private LinearLayout mainLayout, contentLayout, headerLayout;
	
	/**
	 * Error labels are hidden by giving them zero height rather than by changing visibility;
	 * validateForm switches them between zero and WRAP_CONTENT.
	 */
	private TextView emailErrorView, passwordErrorView;
	private EditText emailField, confirmEmailField, passwordField;
	private Button applyButton;

	/**
	 * name receives the first email field's text in submit, replacing the "Name" extra read in
	 * onCreate; email holds the current address shown at the top and is not changed here.
	 */
	private String name, password, email;
	/**
	 * Comes from the "memberId" extra and is 0 when the bundle exists but lacks that key, since
	 * Bundle.getInt defaults to 0; it is the first argument passed to updateEmail.
	 */
	private int memberId;

	private ServiceManager apiClient;
	/**
	 * Assigned only through setProgressDialog; this class only reads and dismisses it, so the null
	 * checks in onJsonMessage cover the case where none has been set.
	 */
	private ProgressDialog progressDialog;

	public final Pattern EMAIL_PATTERN = Pattern
			.compile("^\\D.+@.+\\.[a-z]+");

	/**
	 * Stays null if SpringDatabase.getInstance throws in onCreate, and getDatabase then returns
	 * null.
	 */
	private SpringDatabase database = null;

	/**
	 * These static accessors take the activity as an argument, giving code outside the class read
	 * or write access to its private state.
	 */
	public static Button getApplyButton(EmailActivity a) {
		return a.applyButton;
	}

	public static void setProgressDialog(EmailActivity a, ProgressDialog p) {
		a.progressDialog = p;
	}

	/**
	 * Copies the first email field and the password into fields, requests the progress display,
	 * then sends the update; the result arrives later through onJsonMessage, not as a return
	 * value.
	 */
	private void submit() { // Send the new email together with the password

		final EmailActivity e = this;

		name = emailField.getText().toString();
		password = passwordField.getText().toString();

		// runOnUiThread runs the runnable at once when already on the UI thread, as it is when
		// called from onClick, so progress is requested before the request goes out.
		e.runOnUiThread(new EmailProgressRunnable(e));

		// An exception from updateEmail is only printed, and submit then returns normally.
		try {
			apiClient.updateEmail(memberId, name, password);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Static entry point that runs the same submit path as the apply button.
	 */
	public static void submit(EmailActivity e) {
		e.submit();
	}

	public static EditText getEmailField(EmailActivity e) {
		return e.emailField;
	}

	public static EditText getConfirmEmailField(EmailActivity e) {
		return e.confirmEmailField;
	}

	public static String getName(EmailActivity e) {
		return e.name;
	}

	public static SpringDatabase getDatabase(EmailActivity e) {
		return e.database;
	}

	public static ProgressDialog getProgressDialog(EmailActivity p) {
		return p.progressDialog;
	}

	/**
	 * Checks run in a fixed order and stop at the first that settles the state. Both email fields
	 * empty, or only the confirm field empty after a valid first entry, return without touching
	 * the button or any label. Nothing in this class calls validateForm; it is public so other
	 * code can rerun it.
	 */
	public final void validateForm() {
		// If both fields are empty
		if (emailField.getText().toString().length() == 0
				&& confirmEmailField.getText().toString().length() == 0)
			return;

		// If first field is wrong format
		if (!EMAIL_PATTERN.matcher(emailField.getText().toString()).matches()) {
			// The format message is set again on every failure because the same label also carries
			// the mismatch message.
			emailErrorView.setText(SpriiingStrings.invalidEmailFormat);
			emailErrorView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// The disabled background and setEnabled(false) are always applied together, so the
			// button's look matches whether it accepts clicks.
			applyButton.setBackgroundResource(R.layout.bgdisable);
			applyButton.setEnabled(false);
			return;
		} else
			emailErrorView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 0));

		// If the confirm field is blank
		if (confirmEmailField.getText().toString().length() == 0)
			return;

		// If emails don't match
		if (!emailField.getText().toString().trim()
				.equalsIgnoreCase(confirmEmailField.getText().toString().trim())) {
			applyButton.setBackgroundResource(R.layout.bgdisable);
			applyButton.setEnabled(false);
			emailErrorView.setText(SpriiingStrings.emailMismatch);
			emailErrorView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			return;
		} else
			emailErrorView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 0));

		// If password is blank
		if (passwordField.getText().toString().length() == 0) {
			// A blank password disables the button but collapses the password label instead of
			// showing the length warning, so an untouched password field shows no message.
			applyButton.setBackgroundResource(R.layout.bgdisable);
			applyButton.setEnabled(false);
			passwordErrorView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 0));
			return;
		}

		// If password is shorter than six characters
		if (passwordField.getText().toString().length() < 6) {
			// Counts characters after passwordFilter has applied: "abcde" (5) disables the button
			// and shows the warning, "abcdef" (6) passes.
			applyButton.setBackgroundResource(R.layout.bgdisable);
			applyButton.setEnabled(false);
			passwordErrorView.setText(SpriiingStrings.passwordLengthWarning);
			passwordErrorView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			return;
		} else
			passwordErrorView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 0));

		// Reached only when every check passed, the single point where this method enables the
		// button.
		applyButton.setBackgroundResource(R.layout.bggroups);
		applyButton.setEnabled(true);
	}

	/**
	 * Raw packets are ignored; this screen reacts only to JSON messages.
	 */
	@Override
	public final void onPacket(String from, String to, int packetVersion,
			byte[] packet) {
	}

	/**
	 * Dispatches on the integer "pID" and then "status" fields. Combinations not handled below do
	 * nothing and leave any progress dialog showing. Any exception, such as a missing key, is
	 * caught and ends handling without effect.
	 */
	@Override
	public final void onJsonMessage(String from, JSONObject data) {
		final EmailActivity e = this;

		try {
			int pID = data.getInt("pID");

			// For pID 1228, status 1 and status 0 both dismiss the progress dialog first and then
			// post different runnables; other status values are ignored.
			if (pID == 1228) {
				int status = data.getInt("status");

				// Failure
				if (status == 1) {
					if (progressDialog != null && progressDialog.isShowing())
						progressDialog.dismiss();

					// "desc" is read after the dialog is dismissed, so a reply without it leaves
					// no progress dialog and no message dialog.
					String desc = data.getString("desc");

					e.runOnUiThread(new EmailMessageDialogRunnable(e, desc));
				}
				// Success
				else if (status == 0) {
					if (progressDialog != null && progressDialog.isShowing())
						progressDialog.dismiss();

					e.runOnUiThread(new EmailConfirmDialogRunnable(e));
				}
			} else if (pID == 1227) {
				int status = data.getInt("status");
				if (status == 402) {
					if (progressDialog != null && progressDialog.isShowing())
						progressDialog.dismiss();

					e.runOnUiThread(new EmailErrorDialogRunnable(e));
				}
			}
		} catch (Exception exc) {
		}
	}

	@Override
	public void onClick(View v) {
		// Compares against the apply button, the one view registered with this listener, before
		// submitting.
		if (v.equals(applyButton))
			submit();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, which is why the content view is
		// set last in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Keeps the soft keyboard hidden when the screen opens even though the fields are
		// focusable.
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Get extras
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// Without extras, name, email and memberId keep their defaults (null, null, 0).
		if (b != null) {
			name = b.getString("Name");
			memberId = b.getInt("memberId");
			email = b.getString("Email");
		}

		// Create instance of APIClient and register listener
		apiClient = ServiceManager.getInstance(SpringApp.getAppContext());
		// Registered here and removed in onDestroy, so replies stop reaching the activity once it
		// is destroyed; apiClient must also exist before the font-size lookups below.
		apiClient.addConnectionListener(this);

		// Open/create database
		try {
			// A failure to open the database is only logged, leaving database null.
			database = SpringDatabase
					.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			Log.e("ContactActivity", "Database - " + e.getMessage());
		}

		// One filter array is shared by both email fields, capping each at 255 characters.
		InputFilter[] fieldFilter = { new InputFilter.LengthFilter(255) };

		// The password field gets a 200-character cap plus an EmailUsernameFilter built with this
		// activity.
		InputFilter[] passwordFilter = new InputFilter[2];
		passwordFilter[0] = new InputFilter.LengthFilter(200);
		passwordFilter[1] = new EmailUsernameFilter(this);

		// Title
		TextView title = new TextView(this);

		title.setText(SpriiingStrings.emailLabel);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H4));
		title.setTextColor(Color.WHITE);
		title.setTypeface(Typeface.DEFAULT_BOLD);

		// Colorful line below the header
		Bitmap bm = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colorful_line);

		ImageView logo = new ImageView(this);
		logo.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		logo.setImageBitmap(bm);

		// Header
		headerLayout = new LinearLayout(this);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		headerLayout.setBackgroundResource(R.layout.headerprofile);
		headerLayout.setPadding(20, 10, 10, 10);
		headerLayout.addView(title);

		// Current Email Label
		TextView currentEmailLabel = new TextView(this);
		currentEmailLabel.setText(SpriiingStrings.currentEmailLabel);
		currentEmailLabel.setTextColor(0xfff7941e);
		currentEmailLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H4));

		LinearLayout currentEmailLabelLayout = new LinearLayout(this);
		currentEmailLabelLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		currentEmailLabelLayout.setGravity(Gravity.CENTER);
		currentEmailLabelLayout.setPadding(5, 5, 5, 5);
		currentEmailLabelLayout.addView(currentEmailLabel);

		// Current Email Value
		TextView currentEmailValue = new TextView(this);
		currentEmailValue.setText(email);
		currentEmailValue.setTextColor(0xfff7941e);
		currentEmailValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H4));

		LinearLayout currentEmailValueLayout = new LinearLayout(this);
		currentEmailValueLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		currentEmailValueLayout.setGravity(Gravity.CENTER);
		currentEmailValueLayout.setPadding(5, 5, 5, 5);
		currentEmailValueLayout.addView(currentEmailValue);

		// Change Email Intro
		TextView changeEmailIntro = new TextView(this);
		changeEmailIntro.setText(SpriiingStrings.changeEmailIntro);
		changeEmailIntro.setTextColor(0xfff7941e);
		changeEmailIntro.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H4));

		LinearLayout changeEmailIntroLayout = new LinearLayout(this);
		changeEmailIntroLayout
				.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		changeEmailIntroLayout.setGravity(Gravity.CENTER);
		changeEmailIntroLayout.setPadding(5, 5, 5, 5);
		changeEmailIntroLayout.addView(changeEmailIntro);

		// Email Label
		TextView emailLabel = new TextView(this);
		emailLabel.setText("Email");
		emailLabel.setTextColor(0xfff7941e);
		emailLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H4));

		// Invalid email format error message
		emailErrorView = new TextView(this);
		emailErrorView.setText(SpriiingStrings.invalidEmailFormat);
		emailErrorView.setTextColor(0xffef4136);
		emailErrorView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H5));
		// Starts collapsed at zero height; validateForm expands it when there is an error.
		emailErrorView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 0));

		LinearLayout emailLabelLayout = new LinearLayout(this);
		emailLabelLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		emailLabelLayout.setGravity(Gravity.RIGHT);
		emailLabelLayout.addView(emailErrorView);

		// Email Label row with error message
		LinearLayout layout1 = new LinearLayout(this);
		layout1.setGravity(Gravity.BOTTOM);
		layout1.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		layout1.addView(emailLabel);
		layout1.addView(emailLabelLayout);

		// Email Field
		emailField = new EditText(this);
		emailField.setHint(SpriiingStrings.invalidEmailPrompt);
		emailField.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		emailField
				.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		emailField.setFilters(fieldFilter);
		emailField.setFocusable(true);
		emailField.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H4));
		// Each entry field gets its own text watcher built with this activity: EmailFieldWatcher
		// here, SecondEmailFieldWatcher on the confirm field and EmailRefreshWatcher on the
		// password field.
		emailField.addTextChangedListener(new EmailFieldWatcher(this));

		// Confirm Email Label
		TextView emailfieldlabel = new TextView(this);

		emailfieldlabel.setText("Confirm Email");

		emailfieldlabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H4));
		emailfieldlabel.setTextColor(0xfff7941e);
		emailfieldlabel.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		confirmEmailField = new EditText(this);
		confirmEmailField.setHint(SpriiingStrings.reenterEmailPrompt);
		confirmEmailField.setLines(1);
		confirmEmailField.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		confirmEmailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		confirmEmailField.setFilters(fieldFilter);
		confirmEmailField.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, (float) 1));
		confirmEmailField.setFocusable(true);
		confirmEmailField.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H4));
		confirmEmailField
				.addTextChangedListener(new SecondEmailFieldWatcher(this));

		// Email Fields
		LinearLayout emailLayout = new LinearLayout(this);
		emailLayout.setOrientation(LinearLayout.VERTICAL);
		emailLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		emailLayout.addView(layout1);
		emailLayout.addView(emailField);
		emailLayout.addView(emailfieldlabel);
		emailLayout.addView(confirmEmailField);

		// Password Label
		TextView passwordLabel = new TextView(this);
		passwordLabel.setText("Password");
		passwordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H4));
		passwordLabel.setTextColor(0xfff7941e);
		passwordLabel.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// Password length error message
		passwordErrorView = new TextView(this);
		passwordErrorView.setText(SpriiingStrings.passwordLengthWarning);
		passwordErrorView.setTextColor(0xffef4136);
		passwordErrorView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H5));
		// Collapsed at zero height until validateForm reports a short password.
		passwordErrorView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 0));

		LinearLayout passwordErrorLayout = new LinearLayout(this);
		passwordErrorLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		passwordErrorLayout.setGravity(Gravity.RIGHT);
		passwordErrorLayout.addView(passwordErrorView);

		// Password Label row with error message
		LinearLayout layout2 = new LinearLayout(this);
		layout2.setGravity(Gravity.BOTTOM);
		layout2.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		layout2.addView(passwordLabel);
		layout2.addView(passwordErrorLayout);

		passwordField = new EditText(this);
		passwordField.setHint(SpriiingStrings.passwordPrompt);
		passwordField.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, (float) 1));
		passwordField.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		passwordField.setFocusable(true);
		passwordField.setLines(1);
		passwordField.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H4));
		passwordField.setFilters(passwordFilter);
		passwordField.addTextChangedListener(new EmailRefreshWatcher(this));

		// Password Fields
		LinearLayout passwordLayout = new LinearLayout(this);
		passwordLayout.setOrientation(LinearLayout.VERTICAL);
		passwordLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		passwordLayout.addView(layout2);
		passwordLayout.addView(passwordField);

		// Change Email Note
		TextView noteCreation = new TextView(this);
		noteCreation.setText(SpriiingStrings.changeEmailNote);
		noteCreation.setTextColor(0xfff7941e);
		noteCreation.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				apiClient.getFontSize(SettingKey.FONT_SIZE_H4));

		LinearLayout noteCreationLayout = new LinearLayout(this);
		noteCreationLayout.setOrientation(LinearLayout.VERTICAL);
		noteCreationLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		noteCreationLayout.setGravity(Gravity.CENTER);
		noteCreationLayout.setPadding(5, 5, 5, 5);
		noteCreationLayout.addView(noteCreation);

		applyButton = new Button(this);
		applyButton.setText("     Apply Change     ");
		applyButton.setTextColor(Color.WHITE);
		applyButton.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Starts disabled with the disabled background, so a fresh screen cannot submit empty
		// fields; validateForm is the method here that enables it.
		applyButton.setBackgroundResource(R.layout.bgdisable);
		applyButton.setEnabled(false);
		applyButton.setOnClickListener(this);
		LinearLayout applyButtonLayout = new LinearLayout(this);
		applyButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		applyButtonLayout.setGravity(Gravity.RIGHT);
		applyButtonLayout.addView(applyButton);

		// Main Content
		contentLayout = new LinearLayout(this);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(Color.WHITE);
		// Same padding on all four sides, taken from DisplayResources.
		contentLayout.setPadding(DisplayResources.spacingLarge,
				DisplayResources.spacingLarge, DisplayResources.spacingLarge,
				DisplayResources.spacingLarge);
		contentLayout.addView(currentEmailLabelLayout);
		contentLayout.addView(currentEmailValueLayout);
		contentLayout.addView(changeEmailIntroLayout);
		contentLayout.addView(emailLayout);
		contentLayout.addView(passwordLayout);
		contentLayout.addView(noteCreationLayout);
		contentLayout.addView(applyButtonLayout);

		// Footer
		LinearLayout spacerLayout = new LinearLayout(this);
		spacerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, (float) 1));
		// Grey filler with weight 1 placed below the white content area.
		spacerLayout.setBackgroundColor(0xffeeeeee);

		// Main layout
		mainLayout = new LinearLayout(this);
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.addView(headerLayout);
		mainLayout.addView(logo);
		mainLayout.addView(contentLayout);
		mainLayout.addView(spacerLayout);

		// Return scrollable view
		ScrollView main = new ScrollView(this);
		main.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		main.addView(mainLayout);

		setContentView(main);
	}

	@Override
	public void onDestroy() {

		// Unregister listener
		apiClient.removeConnectionListener(this);

		// The listener is removed before super.onDestroy, undoing the registration made in
		// onCreate.
		super.onDestroy();
	}
}

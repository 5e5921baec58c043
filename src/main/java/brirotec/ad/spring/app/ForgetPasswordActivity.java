/*
 * Builds a password-reset screen entirely in code and sends the typed e-mail to the shared
 * ServiceManager. The view tree is a ScrollView holding a header (logo and title), a form
 * (caption, hidden error label, e-mail field, initially disabled send button), a stretching footer
 * and a bottom stripe. A send-button click or the field's Go action (handled by a separate
 * listener) leads to sendPasswordReset, which stores the request's return value and shows a
 * progress dialog. Server replies reach onJsonMessage through the ConnectionListener registered in
 * onCreate and removed in onDestroy. Statuses 400–403 post an error task, and pID 1224 posts a
 * result task to the UI thread. Public static accessors let code outside the class reach the
 * private fields and the private send routine.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import unnamed.DialogBuilder;
import unnamed.DisplayResources;
import unnamed.ForgetPasswordCancelListener;
import unnamed.ForgetPasswordEditorActionListener;
import unnamed.ForgetPasswordErrorTask;
import unnamed.ForgetPasswordResultTask;
import unnamed.ForgetPasswordTextWatcher;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpriiingStrings;

/**
 * Handles clicks on the send button and JSON messages from the connection that onCreate registers.
 */
public class ForgetPasswordActivity extends SpriiingActivity implements
		View.OnClickListener, ConnectionListener {

	private EditText emailInput;
	private Button submitButton;
	/**
	 * Holds the invalid-format message, not the "E-mail" caption, which is a local view in
	 * onCreate.
	 */
	private TextView emailLabel;
	public final Pattern emailPattern = Pattern.compile("^\\D.+@.+\\.[a-z]+");

	/**
	 * Static accessors like this one take the activity explicitly and return a private field as it
	 * currently stands.
	 */
	public static Button getSubmitButton(ForgetPasswordActivity paramActivity){
		return paramActivity.submitButton;
	}

	/**
	 * Does nothing for an empty field. The progress dialog is shown only if the request call
	 * returns; an exception is logged and the error task is shown.
	 */
	private void sendPasswordReset() {
		String email = this.emailInput.getText().toString();
		if ((email == null) || (email.equals(""))) {
			return;
		}
		// If the request throws, pendingResult keeps its previous value, which is "" on the first
		// attempt.
		try {
			// SEND A PASSWORD RESET MESSAGE
			this.pendingResult = this.api.requestPasswordReset(email);
			this.progressDialog10.show();
		} catch (Exception e) {
			e.printStackTrace();
			// runOnUiThread runs the task at once when already on the UI thread and otherwise
			// queues it, so this works from any calling thread.
			runOnUiThread(new ForgetPasswordErrorTask(this));
		}
	}
	
	/**
	 * Static entry point to the private send routine, taking the activity explicitly.
	 */
	public static void triggerPasswordReset(ForgetPasswordActivity paramActivity){
		paramActivity.sendPasswordReset();
	}
	
	private LinearLayout footerLayout;
	private LinearLayout formLayout;
	private LinearLayout headerLayout;
	public static EditText getEmailInput(ForgetPasswordActivity paramActivity){
		return paramActivity.emailInput;
	}
	public static  TextView getEmailLabel(ForgetPasswordActivity paramActivity){
		return paramActivity.emailLabel;
	}

	
	/**
	 * Returns the shared ServiceManager, which is null until onCreate has run.
	 */
	public static ServiceManager getApi(ForgetPasswordActivity paramActivity){
		return paramActivity.api;
	}
	
	public static String getPendingResult(ForgetPasswordActivity paramActivity){
		return paramActivity.pendingResult;
	}
	
	public static ProgressDialog getProgressDialog(ForgetPasswordActivity paramActivity){
		return paramActivity.progressDialog10;
	}

	
	public static Context getContext(ForgetPasswordActivity paramActivity){
		return paramActivity.context;
	}
	
	public static AlertDialog getMessageDialog(ForgetPasswordActivity paramActivity){
		return paramActivity.messageDialog;
	}
	public static AlertDialog getErrorDialog(ForgetPasswordActivity paramActivity){
		return paramActivity.errorDialog;
	}
	
	private LinearLayout titleLayout;
	/**
	 * Created at the end of onCreate, so sendPasswordReset needs onCreate to have completed.
	 */
	private ProgressDialog progressDialog10;
	private Context context;
	private ServiceManager api;
	/**
	 * Receives the value returned by requestPasswordReset; it is exposed only through
	 * getPendingResult.
	 */
	private String pendingResult = "";
	/**
	 * Both dialogs stay null until the end of onCreate, and their accessors return null before
	 * that.
	 */
	private AlertDialog errorDialog = null;
	private AlertDialog messageDialog = null;

	/**
	 * Raw packets are ignored; this screen reacts only to JSON messages.
	 */
	@Override
	public final void onPacket(String source, String type, int metadata, byte[] data) {
	}

	@Override
	public final void onJsonMessage(String type, JSONObject json) {
		try {
			// pID is read before status, so a reply with no pID throws here and is only logged,
			// even if its status is 400–403.
			int pId = json.getInt("pID");
			int status = json.getInt("status");
			// Only these four statuses count as errors. Any other status, for example 200 or 500,
			// falls through to the pID switch.
			if ((status == 400) || (status == 401) || (status == 402)
					|| (status == 403)) {
				runOnUiThread(new ForgetPasswordErrorTask(this));
			} else {
				switch (pId) {
				// Any other pID is ignored. For pID 1224 with status 500, the result task still
				// gets 500 and the "desc" text.
				case 1224:
					// getString throws when "desc" is missing, so no result task is posted in that
					// case.
					String messageText = json.getString("desc");
					runOnUiThread(new ForgetPasswordResultTask(this, status,
							messageText));
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View paramView) {
		// Only the send button is registered with this listener, so other views never trigger a
		// send.
		if (paramView.equals(this.submitButton))
			sendPasswordReset();
	}
	
	/**
	 * Lays out the screen top to bottom as title, form, footer and stripe, then creates the three
	 * dialogs. The listener is registered before any view exists.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature must be requested before setContentView or
		// Android throws. The soft input mode keeps the keyboard hidden on entry.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.context = this;
		// The instance comes from the application context, and the listener added next is removed
		// in onDestroy.
		this.api = ServiceManager.getInstance(SpringApp.getAppContext());
		this.api.addConnectionListener(this);
		// Built before the views and attached to the e-mail field further down.
		ForgetPasswordEditorActionListener editorActionListener = new ForgetPasswordEditorActionListener(this);
		Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.logo_slogan);

		ImageView logo = new ImageView(this.context);
		logo.setImageBitmap(logoBitmap);

		TextView headerLabel = new TextView(this.context);
		headerLabel.setText(SpriiingStrings.forgotPasswordCaps);
		headerLabel.setTextColor(Color.WHITE);
		headerLabel.setGravity(Gravity.CENTER);
		headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.api
				.getFontSize(SettingKey.FONT_SIZE_H4));

		LinearLayout logoWrapper = new LinearLayout(this.context);
		// The wrapper is the bitmap size plus 5 px on each axis, e.g. a 200×60 logo gives 205×65.
		// The header wrapper below uses the same height so both halves line up.
		logoWrapper.setLayoutParams(new LinearLayout.LayoutParams(
				logoBitmap.getWidth() + 5, logoBitmap.getHeight() + 5));
		logoWrapper.setBackgroundResource(R.layout.headerbg);
		logoWrapper.setGravity(Gravity.CENTER_VERTICAL);
		logoWrapper.addView(logo);

		LinearLayout headerWrapper = new LinearLayout(this.context);
		headerWrapper.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, logoBitmap
				.getHeight() + 5));
		headerWrapper.setBackgroundResource(R.layout.headerforget);
		headerWrapper.setGravity(Gravity.CENTER);
		headerWrapper.addView(headerLabel);

		this.titleLayout = new LinearLayout(this.context);
		this.titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.titleLayout.addView(logoWrapper);
		this.titleLayout.addView(headerWrapper);

		LinearLayout topMargin = new LinearLayout(this.context);
		// Empty 50 px spacer above the form fields.
		topMargin.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 50));

		// This local caption shadows the field of the same name. The field is the error label
		// built next.
		TextView emailLabel = new TextView(this.context);
		emailLabel.setText("E-mail");
		emailLabel.setTextColor(-1097418);
		emailLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.api
				.getFontSize(SettingKey.FONT_SIZE_H4));

		this.emailLabel = new TextView(this.context);
		this.emailLabel.setText(SpriiingStrings.invalidEmailFormat);
		this.emailLabel.setTextColor(-1097418);
		this.emailLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.api
				.getFontSize(SettingKey.FONT_SIZE_H4));
		// Zero height keeps the message invisible while it stays in the layout. getEmailLabel
		// gives outside code the view to change it.
		this.emailLabel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0));

		LinearLayout errorLabelWrapper = new LinearLayout(this.context);
		errorLabelWrapper.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Right gravity pushes the error label to the opposite side from the "E-mail" caption.
		errorLabelWrapper.setGravity(Gravity.RIGHT);
		errorLabelWrapper.addView(this.emailLabel);

		LinearLayout emailLabelWrapper = new LinearLayout(this.context);
		emailLabelWrapper.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		emailLabelWrapper.addView(emailLabel);
		emailLabelWrapper.addView(errorLabelWrapper);

		this.emailInput = new EditText(this.context);
		this.emailInput.setHint(SpriiingStrings.enterRegisteredEmail);
		// Multi-line goes with setMaxLines(3). The Go action is handled by the editor action
		// listener.
		this.emailInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		this.emailInput.setImeOptions(EditorInfo.IME_ACTION_GO);
		this.emailInput.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.emailInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.api
				.getFontSize(SettingKey.FONT_SIZE_H4));
		this.emailInput.setMaxLines(3);
		this.emailInput.setOnEditorActionListener(editorActionListener);
		// The text watcher receives this activity, so it can reach the button and label through
		// the static accessors.
		this.emailInput.addTextChangedListener(new ForgetPasswordTextWatcher(this));

		this.submitButton = new Button(this.context);
		// Three spaces on each side widen the button around its label.
		this.submitButton.setText("   " + SpriiingStrings.sendLabel + "   ");
		this.submitButton.setTextColor(Color.WHITE);
		this.submitButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.submitButton.setBackgroundResource(R.layout.bgdisable);
		// Nothing in this class enables the button. getSubmitButton lets other code do so, and
		// until then a click cannot reach onClick.
		this.submitButton.setEnabled(false);
		this.submitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.api
				.getFontSize(SettingKey.FONT_SIZE_H4));
		this.submitButton.setOnClickListener(this);

		LinearLayout submitButtonLayout = new LinearLayout(this.context);
		submitButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		submitButtonLayout.setGravity(Gravity.CENTER);
		submitButtonLayout.setFocusable(true);
		submitButtonLayout.setClickable(true);
		submitButtonLayout.addView(this.submitButton);

		this.formLayout = new LinearLayout(this.context);
		this.formLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.formLayout.setPadding(DisplayResources.spacingLarge,
				DisplayResources.spacingLarge, DisplayResources.spacingLarge,
				DisplayResources.spacingLarge);
		this.formLayout.setOrientation(LinearLayout.VERTICAL);
		this.formLayout.setBackgroundColor(Color.WHITE);
		this.formLayout.addView(topMargin);
		this.formLayout.addView(emailLabelWrapper);
		this.formLayout.addView(this.emailInput);
		this.formLayout.addView(submitButtonLayout);

		this.footerLayout = new LinearLayout(this.context);
		// A weight of 1 lets the footer absorb leftover height. With fillViewport below, this
		// keeps the stripe at the bottom of tall screens.
		this.footerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F));
		this.footerLayout.setBackgroundColor(-1118482);
		this.footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout bottomStripe = new LinearLayout(this.context);
		// Fixed 20 px high stripe at the very bottom.
		bottomStripe.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 20));
		bottomStripe.setBackgroundColor(-1097418);
		bottomStripe.setGravity(Gravity.CENTER_HORIZONTAL);

		this.headerLayout = new LinearLayout(this.context);
		this.headerLayout
				.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.headerLayout.setOrientation(LinearLayout.VERTICAL);
		this.headerLayout.setBackgroundColor(Color.WHITE);
		this.headerLayout.addView(this.titleLayout);
		this.headerLayout.addView(this.formLayout);
		this.headerLayout.addView(this.footerLayout);
		this.headerLayout.addView(bottomStripe);

		ScrollView scrollView = new ScrollView(this.context);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Stretches headerLayout to the viewport height when content is shorter, so the footer
		// weight has space to fill.
		scrollView.setFillViewport(true);
		scrollView.addView(this.headerLayout);
		setContentView(scrollView);
		
		this.errorDialog = new DialogBuilder(this).create();
		// Created empty, with no title, message or buttons set here.
		this.messageDialog = new AlertDialog.Builder(this.context).create();
		this.progressDialog10 = new ProgressDialog(this.context);
		this.progressDialog10.setMessage(SpriiingStrings.pleaseWaitLabel);
		// Cancelling the progress dialog is handled by the cancel listener, which receives this
		// activity.
		this.progressDialog10.setOnCancelListener(new ForgetPasswordCancelListener(this));
	}

	/**
	 * Unregisters the listener added in onCreate, pairing the two calls on the shared
	 * ServiceManager.
	 */
	protected void onDestroy() {
		this.api.removeConnectionListener(this);
		super.onDestroy();
	}
}

/*
 * Builds a registration form entirely in code (name, country code and country, phone number,
 * profile photo) and sends it to the server through the shared ServiceManager, whose JSON reply
 * arrives in onJsonMessage. The form widgets and country values sit in static fields so that
 * static helpers such as applyCountry and updateSubmitState, and the separate listener, watcher
 * and runnable classes, can reach them; each onCreate replaces them with the newest instance's
 * widgets. A photo takes this path: onTouch offers a choice dialog, onActivityResult passes the
 * picked or captured image to cropImage, and the crop result is kept as JPEG bytes plus a file
 * named pp_<logged-in id> in the image directory. On a success reply for packet 3122, a changed
 * photo is uploaded, the name, picture and phone are written to the local database, and
 * MainActivity is started. The submitting and canShowError flags decide whether a failure is shown
 * to the user.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.EditHtmlText;

import unnamed.ImeSearchListener;
import unnamed.ExitConfirmDialog;
import unnamed.RefreshWatcher;
import unnamed.CountryCodeWatcher;
import unnamed.PhoneRefreshWatcher;
import unnamed.PhotoChoiceListener;
import unnamed.ProgressDialogRunnable;
import unnamed.ItemClickListener;
import unnamed.UriCancelListener;
import unnamed.WelcomeConnectionErrorRunnable;
import unnamed.PictureUploader;
import unnamed.SpringDatabase;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.MediaFileUtils;
import unnamed.ActivityLink;
import unnamed.CropAppAdapter;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ConnectionListener;
import unnamed.SocketClient;

/**
 * Acts as its own click, focus, key, touch and connection listener, so every callback below shares
 * this instance's fields.
 */
public class WelcomeActivity extends SpriiingActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener, ConnectionListener {

	private LinearLayout topLayout, headerLayout, formLayout, contentLayout;
	/**
	 * Static so the static helpers and outside watchers can read it; it points at the widget built
	 * by the most recent onCreate.
	 */
	private static EditText phoneField;
	private static Button submitButton;
	private static EditHtmlText nameField;
	private TextView subtitleView, photoCaptionView;

	private ImageView photoView;
	private Bitmap croppedBitmap;
	private static EditText countryCodeField;
	private static Button countryButton;

	/**
	 * Singleton from SpringDatabase.getInstance, kept static so other classes can fetch it through
	 * getDatabase.
	 */
	private static SpringDatabase database = null;

	/**
	 * Shared across replies, so it is cleared before each contact write; it holds only the keys
	 * MEM_NAME, MEM_PIC and PHONE_NO.
	 */
	private static Hashtable<String, Object> memberValues = new Hashtable<String, Object>();

	private ServiceManager service = null;
	private ProgressDialog progressDialog24;
	private AlertDialog alertDialog, pictureDialog;
	/**
	 * Member profile row as read in onCreate: index 0 is taken as the name and index 5 as the
	 * email.
	 */
	private Object[] memberRecord = null;
	/**
	 * -1 means no member was passed in; onCreate then falls back to the logged-in member id.
	 */
	private int memberId = -1;
	private int loggedInId;
	private String intentMemberName = null;
	private String recordEmail = null;
	private String recordName = null;
	private String displayName;

	/**
	 * Target size for the preview shown after cropping, set in onCreate to the logo width minus
	 * 50.
	 */
	private int cropSize = 0;

	private String photoPath = "";
	private String phoneNumber = "";

	/**
	 * Digits only, without a leading plus; onCreate resets it to 66 and applyCountry replaces it.
	 */
	private static String countryCode = "";
	private static String countryName = "";
	private static String countryIso = "";

	// post file
	private String photoUrl;
	/**
	 * Overwritten in onCreate with the shorter side of the display.
	 */
	private int photoSize = 80;
	/**
	 * Recomputed in onCreate as a third of photoSize minus one pixel; it sizes the square photo
	 * view.
	 */
	private int thumbSize = DisplayResources.cellWidth;
	/**
	 * Set true once the photo dialog is shown; a success reply uploads the photo only while it is
	 * true and then clears it.
	 */
	private boolean photoChanged = false;
	/**
	 * Holds the default picture decoded in onCreate; a crop result goes to croppedBitmap instead.
	 */
	private Bitmap photoBitmap = null;

	private AlertDialog.Builder dialogBuilder;

	private PictureUploader helper;

	/**
	 * Cleared after a successful registration so that later failing replies raise no dialog over
	 * the next screen.
	 */
	private boolean canShowError = true;
	/**
	 * True from the moment submit sends until a reply is handled; showError stays silent while it
	 * is false.
	 */
	private boolean submitting = false;
	/**
	 * JPEG bytes of the latest crop, reused to cache a scaled copy after the upload succeeds.
	 */
	private byte[] photoBytes = null;

	/**
	 * Set from outside through setImageUri; request code 22 in onActivityResult crops this URI.
	 */
	private Uri pendingImageUri;
	private Display display;

	private Context context;

	/**
	 * The static accessors below let the separate listener, watcher and runnable classes reach
	 * this activity's widgets and private state.
	 */
	public static Button getSubmitButton() {
		return submitButton;
	}

	/**
	 * Finds apps that handle the crop action for images and sends the picture to one of them: none
	 * gives a toast, one is launched directly, and several are listed in a picker dialog. The
	 * extras ask for a 200x200 square and set return-data so the cropped bitmap comes back in the
	 * result's "data" extra, read under request code 2 in onActivityResult.
	 */
	private void cropImage(Uri picUri) {
		ArrayList<ActivityLink> list = new ArrayList<ActivityLink>();

		// call the standard crop action intent (the user device may not support
		// it)

		Intent cropIntent = new Intent("com.android.camera.action.CROP"); //
		// indicate image type and Uri
		cropIntent.setType("image/*");

		// The lookup matches on action and type alone; the picture URI is attached only once at
		// least one app has been found.
		List<ResolveInfo> resolveList = this.getPackageManager().queryIntentActivities(cropIntent, 0);

		int num = resolveList.size();

		if (num == 0) {
			// no activity found
			Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
		} else {
			// set the data to crop and the special crop property
			cropIntent.setData(picUri);

			// retrieve data for return
			cropIntent.putExtra("outputX", 200);
			cropIntent.putExtra("outputY", 200);
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			cropIntent.putExtra("scale", true);

			// retrieve data on return
			cropIntent.putExtra("return-data", true);

			// With exactly one app the intent names its component explicitly and uses request code
			// 2, the code onActivityResult treats as a crop result.
			if (num == 1) {
				Intent singleCropIntent = new Intent(cropIntent);
				ResolveInfo res = resolveList.get(0);
				singleCropIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
				startActivityForResult(singleCropIntent, 2);
			} else {
				// Each entry gets its own copy of the crop intent with an explicit component, so
				// choosing a row starts just that app.
				for (ResolveInfo res : resolveList) {
					ActivityLink al = new ActivityLink();

					al.label = this.getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
					al.icon = this.getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);

					al.intent = new Intent(cropIntent);
					al.intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

					list.add(al);
				}

				// several crop apps: let the user pick one
				CropAppAdapter adapter = new CropAppAdapter(getApplicationContext(), list);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(SpriiingStrings.optionsLabel);
				builder.setAdapter(adapter, new ItemClickListener(this, list));
				// Cancelling the picker hands the original URI to UriCancelListener so the picture
				// is not lost.
				builder.setOnCancelListener(new UriCancelListener(this, picUri));

				AlertDialog alert = builder.create();
				alert.show();
			}
		}
	}

	/**
	 * Called from the country picker flow; the widgets must already exist, meaning onCreate has
	 * run. A code of "+66" is stored and shown as "66", and the submit button is then re-checked
	 * against the new values.
	 */
	public static void applyCountry(String iso, String name, String code) {
		String newCode = code.replace("+", "");

		countryButton.setText(name);
		countryCodeField.setText(newCode);

		countryCode = newCode;
		countryName = name;
		countryIso = iso;

		updateSubmitState();

	}

	/**
	 * Lets outside classes start the same submit path as the submit button.
	 */
	public static void runSubmit(WelcomeActivity activity) {
		activity.submit();
	}

	public static void setAlertDialog(WelcomeActivity activity, AlertDialog dialog) {
		activity.alertDialog = dialog;
	}

	public static void setProgressDialog(WelcomeActivity activity, ProgressDialog dialog) {
		activity.progressDialog24 = dialog;
	}

	public static void setImageUri(WelcomeActivity activity, Uri result) {
		activity.pendingImageUri = result;
	}

	public static Uri getImageUri(WelcomeActivity activity) {
		return activity.pendingImageUri;
	}

	public static void refreshSubmitState() {
		updateSubmitState();
	}

	public static ProgressDialog getProgressDialog(WelcomeActivity activity) {
		return activity.progressDialog24;
	}

	public static EditText getCountryCodeField() {
		return countryCodeField;
	}

	public static SpringDatabase getDatabase() {
		return database;
	}

	public static ServiceManager getService(WelcomeActivity activity) {
		return activity.service;
	}

	public static Button getCountryButton() {
		return countryButton;
	}

	public static String getDisplayName(WelcomeActivity activity) {
		return activity.displayName;
	}

	/**
	 * Shows the progress dialog on the UI thread, normalises the phone number and sends the
	 * registration; the answer arrives later in onJsonMessage, not as a return value.
	 */
	private void submit() {
		runOnUiThread(new ProgressDialogRunnable(this));

		phoneNumber = phoneField.getText().toString().trim();

		// Thai numbers lose their trunk zero: code 66 with "0812345678" (10 characters, starting
		// with 0) becomes "812345678". Other codes and lengths pass through unchanged.
		if (countryCode.equals("66") && (phoneNumber.length() == 10) && (phoneNumber.charAt(0) == '0')) {
			phoneNumber = phoneNumber.substring(1);
		}

		// service manager: send registration
		try {
			// Set before the send so that a throw from sendRegistration gets past the gate in
			// showError and is reported.
			submitting = true;

			service.sendRegistration(memberId, nameField.getText().toString().trim(), countryCode, phoneNumber);

		} catch (Exception e) {
			showError();
		}
	}

	public static void clearSubmitting(WelcomeActivity activity) {
		activity.submitting = false;
	}

	public static Context getContext(WelcomeActivity activity) {
		return activity.context;
	}

	/**
	 * Both flags must hold: once a success reply has set canShowError false, or once any reply has
	 * cleared submitting, errors stay silent.
	 */
	private void showError() {
		if ((canShowError == true) && (submitting == true)) {
			runOnUiThread(new WelcomeConnectionErrorRunnable(this));
		}
	}

	public static AlertDialog getAlertDialog(WelcomeActivity activity) {
		return activity.alertDialog;
	}

	private void showExitPrompt() {
		runOnUiThread(new ExitConfirmDialog(this));
	}

	/**
	 * Disables the button while any field is empty or the country button shows the invalid-country
	 * string; otherwise it enables it. The background resource is switched together with the
	 * enabled state so the look matches.
	 */
	private static void updateSubmitState() {
		if (countryButton.getText().toString().equals(countryButton.getContext().getString(R.string.invalid_country_code)) || phoneField.getText().toString().length() <= 0 || nameField.getText().toString().length() <= 0 || countryButton.getText().toString().length() <= 0
				|| countryCodeField.getText().toString().length() <= 0) {
			submitButton.setEnabled(false);
			submitButton.setBackgroundResource(R.layout.bgdisable);
		} else {
			submitButton.setBackgroundResource(R.layout.bgfeed);
			submitButton.setEnabled(true);
		}
	}

	// S E R V I C E M A N A G E R E V E N T S

	@Override
	public final void onPacket(String type, String format, int b, byte[] packet) {
	}

	/**
	 * Reads pID first, so a reply without it throws and ends in showError. A missing or null
	 * status stays -1 and falls through to the packet switch.
	 */
	@Override
	public final void onJsonMessage(String messageType, JSONObject json) {
		int status = -1;
		try {
			int pId = json.getInt("pID");
			if (!json.isNull("status")) {
				status = json.getInt("status");
			}

			// Status 400 to 403 and 255 are reported as errors and nothing is saved.
			if ((status == 400) || (status == 401) || (status == 402) || (status == 403) || (status == 255)) {
				showError();
			} else if (status == 250) {
				// Status 250 reports the error, logs out, stops the socket, closes the database
				// and sends the user to SignInActivity.
				showError();

				service.logout();
				SocketClient.getInstance().onStop();
				WelcomeActivity.database.closeDatabase();
				Intent intent = new Intent(WelcomeActivity.this, SignInActivity.class);
				startActivity(intent);
			} else {

				switch (pId) {

				case 3122:
					// Only status 0 counts as success; if the key is absent this getInt throws and
					// the catch below reports an error.
					if (json.getInt("status") == 0) {

						if (photoChanged == true) {
							// Uploads the file written in onActivityResult for this member; a
							// non-null result also caches a scaled copy of the crop bytes under
							// pp_<logged-in id>.
							String PROFILE_PIC_UPLOAD_URL = "http://service.example/cgi/profile/profilepicUpdate.ashx?memID=" + memberId + "&wizard=true";
							photoUrl = helper.uploadScaledPicture(PROFILE_PIC_UPLOAD_URL, photoPath);
							photoChanged = false;

							if (photoUrl != null) {
								String ppId = "pp_" + loggedInId;
								MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, ppId, photoBytes, 10);
							}
						}
						// Dismisses the progress dialog shown by submit once the upload step has
						// finished.
						if (progressDialog24 != null) {
							if (progressDialog24.isShowing()) {
								progressDialog24.dismiss();
							}
						}

						// Cleared first because the map is static and may still hold values from
						// an earlier reply.
						memberValues.clear();

						/*
						 * put my name in my contact record
						 */
						if (nameField.getText().toString().length() > 0) {
							memberValues.put("MEM_NAME", nameField.getText().toString());
						}

						// Stores the default picture as PNG only when no cached pp_<id> file
						// exists, for example when no crop was saved.
						if ((photoBitmap != null) && (!MediaFileUtils.isExistingPath(database.imageDir + "pp_" + loggedInId))) {
							// save scaled version in byte[]
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							photoBitmap.compress(CompressFormat.PNG, 100, bos);
							byte[] data = bos.toByteArray();
							memberValues.put("MEM_PIC", data);

							String ppId = "pp_" + loggedInId;
							MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, ppId, data, 10);
							{
								String dbgMsg = "checkData - hData size 1" + memberValues.size();
								MediaFileUtils.doNothing();
							}
						}

						if (phoneField.getText().toString().length() > 0) {
							// Built from the raw field text, so code "66" with "0812345678" gives
							// "+660812345678", while the profile phone below receives the stripped
							// number held in the field.
							String pn = "+" + countryCodeField.getText().toString().trim() + phoneField.getText().toString().trim();
							memberValues.put("PHONE_NO", pn);
							{
								String dbgMsg = "checkData - hData size 5" + memberValues.size();
								MediaFileUtils.doNothing();
							}
						}

						// Writes whichever of the three values were collected above into this
						// member's contact record.
						database.addOrSetContactMember(memberId, memberValues);

						/*
						 * put phone number in phone number record
						 */
						String phoneNumber = "+" + countryCode;
						database.saveProfilePhone(-1, phoneNumber, countryIso, WelcomeActivity.this.phoneNumber, memberId);

						if ((alertDialog != null) && alertDialog.isShowing()) {
							alertDialog.dismiss();
						}

						// The activity finishes before MainActivity starts, and canShowError is
						// cleared so any later reply raises no dialog over the new screen.
						finish();
						canShowError = false;

						Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
						startActivity(intent);
					}
					break;
				}
			}
		} catch (Exception e) {
			showError();
		}

		// Reached after every reply, success or failure, so showError stays silent until the next
		// submit.
		submitting = false;
	}

	// A N D R O I D L I F E C Y C L E

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. Code 22 crops the pending URI, code 2 is a crop result, and
		// any other code is treated as a picked image whose data URI is checked and then cropped.
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			if (requestCode == 22) {
				cropImage(pendingImageUri);
			} else if (requestCode == 2) {
				Bundle extras = data.getExtras();

				if (extras != null) {
					croppedBitmap = null;

					// The cropped bitmap arrives in the "data" extra because cropImage set
					// return-data.
					croppedBitmap = (Bitmap) extras.getParcelable("data");

					if (croppedBitmap != null) {
						try {
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							// The JPEG at quality 100 is kept twice: in photoBytes for the later
							// cache, and as the file pp_<logged-in id> whose path the upload uses.
							croppedBitmap.compress(CompressFormat.JPEG, 100, bos);

							photoBytes = bos.toByteArray();

							// save photo as file for post request
							File fileFull = new File(SpringDatabase.imageDir + "pp_" + loggedInId);
							FileOutputStream fos = new FileOutputStream(fileFull);
							// Closing in finally releases the stream even when the write fails.
							try {
								fos.write(bos.toByteArray());
							} finally {
								fos.close();
							}
							photoPath = fileFull.toString();

							// reduce bitmap to visible size before showing it
							Bitmap scaledBitmap = MediaFileUtils.scaleToFit(croppedBitmap, cropSize);
							photoView.setImageBitmap(scaledBitmap);

						} catch (Exception e) {
							// On any failure the path and the change flag are reset, so a success
							// reply uploads nothing.
							photoPath = "";
							photoChanged = false;
						}
					}
				}
			} else {
				// Any failure here, including a null result intent, is caught and only printed.
				try {
					Uri picUri = data.getData();

					String[] filePath = { MediaStore.Images.Media.DATA };
					Cursor c = getContentResolver().query(picUri, filePath, null, null, null);
					c.moveToFirst();

					c.close();

					cropImage(picUri);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// L I S T E N E R S

	@Override
	public void onClick(View v) {
		// The country button opens SelectCountryActivity with request code 999; the submit button
		// runs submit directly.
		if (v.equals(countryButton)) {
			final Intent intent = new Intent(this, SelectCountryActivity.class);
			startActivityForResult(intent, 999);
		} else if (v.equals(submitButton)) {
			submit();
		}
	}

	/**
	 * Resolves which member is being edited, registers with the service, then builds the whole
	 * view tree by hand and shows it inside a ScrollView. The default country is reset to Thailand
	 * on every create.
	 */
	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);

		ImeSearchListener searchListener = new ImeSearchListener(this);

		countryName = "Thailand";
		countryCode = "66";

		canShowError = true;

		// When extras exist but memID is absent, Bundle.getInt returns 0, not -1.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			memberId = bundle.getInt("memID");
			intentMemberName = bundle.getString("memName");
		}

		try {
			database = SpringDatabase.getInstance(SpringApp.getAppContext());

			loggedInId = database.getMyMemberId();

			// A different member's profile is loaded when both ids are known; with no memID the
			// logged-in id is used and loaded. When the ids are equal, no record is read and
			// recordName stays null.
			if ((loggedInId != -1) && (memberId != -1)) {
				if (memberId != loggedInId) {

					memberRecord = database.getMemberProfile(memberId);

					recordName = (String) memberRecord[0];
					recordEmail = (String) memberRecord[5];

				}
			} else {
				if (memberId == -1) {
					memberId = loggedInId;

					memberRecord = database.getMemberProfile(memberId);

					recordName = (String) memberRecord[0];
					recordEmail = (String) memberRecord[5];

				}
			}

			// Drops a stored name that only repeats the passed-in name or the email, so the name
			// field is not prefilled with it; a null recordName throws here and lands in the
			// catch.
			if ((recordName.equals(intentMemberName) == true) || (recordName.equals(recordEmail) == true)) {
				recordName = null;
			}

		} catch (Exception e) {
			Log.e("ContactActivity", "Database - " + e.getMessage());
		}

		helper = new PictureUploader();

		service = ServiceManager.getInstance(SpringApp.getAppContext());

		// Paired with removeConnectionListener in onDestroy.
		service.addConnectionListener(this);

		this.context = this;

		// Must run before setContentView at the end of this method, or Android refuses the window
		// feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		display = getWindowManager().getDefaultDisplay();

		// On a 480x800 portrait screen photoSize becomes 480, so thumbSize is 480/3 - 1 = 159.
		if (display.getWidth() < display.getHeight()) {
			photoSize = display.getWidth();
		} else {
			photoSize = display.getHeight();
		}

		thumbSize = (photoSize / 3) - 1;

		final Bitmap logoBmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo_slogan);
		final ImageView logoView = new ImageView(context);
		logoView.setImageBitmap(logoBmp);

		final TextView textView = new TextView(context);
		textView.setText(SpriiingStrings.welcomeSpriiing);
		textView.setTextColor(0xffffffff);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, service.getFontSize(SettingKey.FONT_SIZE_H4));

		final LinearLayout logoLayout = new LinearLayout(context);
		logoLayout.setLayoutParams(new LinearLayout.LayoutParams(logoBmp.getWidth() + 5, logoBmp.getHeight() + 5));
		logoLayout.setBackgroundResource(R.layout.headerbg);
		logoLayout.setGravity(Gravity.CENTER_VERTICAL);
		logoLayout.addView(logoView);

		final LinearLayout textLayout = new LinearLayout(context);
		textLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, logoBmp.getHeight() + 5));
		textLayout.setBackgroundResource(R.layout.headerwelcome);
		textLayout.setGravity(Gravity.CENTER);
		textLayout.addView(textView);

		headerLayout = new LinearLayout(context);
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		headerLayout.addView(logoLayout);
		headerLayout.addView(textLayout);

		// Each create replaces the static widgets, so static helpers act on this instance's views
		// from here on.
		submitButton = new Button(context);

		countryCodeField = new EditText(context);
		phoneField = new EditText(context);
		countryButton = new Button(context);

		final LinearLayout indentLayout = new LinearLayout(context);
		final LinearLayout.LayoutParams indentLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 30);
		indentLayout.setLayoutParams(indentLayoutParams);

		subtitleView = new TextView(context);

		subtitleView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		subtitleView.setPadding(DisplayResources.spacingLarge, 0, DisplayResources.spacingLarge, 0);
		subtitleView.setGravity(Gravity.CENTER);
		subtitleView.setText(SpriiingStrings.findFriendsIntro);
		subtitleView.setTextColor(0xff1c75bc);

		/*
		 * 
		 * handle profile photo
		 */

		photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.display_default);

		cropSize = logoBmp.getWidth() - 50;

		photoView = new ImageView(context);
		photoView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		photoView.setPadding(DisplayResources.spacingLarge, 0, DisplayResources.spacingLarge, 0);
		photoView.setOnClickListener(this);
		photoView.setFocusable(true);
		photoView.setFocusableInTouchMode(true);
		photoView.setOnTouchListener(this);
		photoView.setImageBitmap(photoBitmap);
		// Replaces the LinearLayout params set above with a thumbSize square.
		photoView.setLayoutParams(new GridView.LayoutParams(thumbSize, thumbSize));
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// Only when editing one's own profile is a fresh picture requested and any cached pp_<id>
		// file shown.
		if ((loggedInId != -1) && (memberId != -1)) {
			if (memberId != loggedInId) {
				photoView.setImageBitmap(photoBitmap);
			} else if (memberId == loggedInId) { // request updated profile on myself
				try {
					service.downloadProfilePicture("" + loggedInId, loggedInId);
				} catch (Exception e) {
					showError();
				}

				String appId = "pp_" + loggedInId;

				byte[] photo_bytes = MediaFileUtils.readFileBytes(SpringDatabase.imageDir + appId);

				if (photo_bytes == null) {

					photoView.setImageBitmap(photoBitmap);
				} else {
					int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

					BitmapFactory.Options options = new BitmapFactory.Options();

					// Screens narrower than 600 pixels decode at half width and height to save
					// memory.
					if (width >= 600) {
						options.inSampleSize = 1;
					} else {
						options.inSampleSize = 2;
					}

					Bitmap myImageBitmap = null;
					try {
						myImageBitmap = BitmapFactory.decodeByteArray(photo_bytes, 0, photo_bytes.length, options);
					} catch (Exception e) {
						myImageBitmap = null;
					}
					// A cached file that cannot be decoded is deleted and the default picture is
					// shown.
					if (myImageBitmap != null) {
						photoView.setImageBitmap(myImageBitmap);
					} else {
						photoView.setImageBitmap(DisplayResources.displayDefaultBitmap);
						String file = SpringDatabase.imageDir + "pp_" + loggedInId;
						MediaFileUtils.deleteFile(file);
					}
				}
			}
		}

		final LinearLayout photoLayout = new LinearLayout(context);
		photoLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		photoLayout.setGravity(Gravity.CENTER);

		photoLayout.addView(photoView);

		photoCaptionView = new TextView(context);
		photoCaptionView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		photoCaptionView.setPadding(DisplayResources.spacingLarge, 0, DisplayResources.spacingLarge, 0);
		photoCaptionView.setGravity(Gravity.CENTER);
		photoCaptionView.setText(SpriiingStrings.photoHelpText);
		photoCaptionView.setTextColor(0xffbcbec0);

		final LinearLayout textLayout2 = new LinearLayout(context);
		textLayout2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textLayout2.setGravity(Gravity.CENTER);

		textLayout2.addView(photoCaptionView);

		final LinearLayout photoLayoutHorizontal = new LinearLayout(context);
		photoLayoutHorizontal.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		photoLayoutHorizontal.setGravity(Gravity.CENTER);

		photoLayoutHorizontal.addView(photoLayout);
		photoLayoutHorizontal.addView(textLayout2);

		final LinearLayout indentLayout1 = new LinearLayout(context);
		final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 20);
		indentLayout1.setLayoutParams(layoutParams1);

		topLayout = new LinearLayout(context);
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		topLayout.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge);
		topLayout.setGravity(Gravity.CENTER);
		topLayout.setOrientation(LinearLayout.VERTICAL);
		topLayout.setBackgroundColor(0xffffffff);
		topLayout.addView(indentLayout1);
		topLayout.addView(subtitleView);
		topLayout.addView(photoLayoutHorizontal);

		final TextView fullNameTextView = new TextView(context);
		fullNameTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		fullNameTextView.setText(SpriiingStrings.peopleSeeYouAs);
		fullNameTextView.setTextColor(0xffbcbec0);

		nameField = new EditHtmlText(context);
		nameField.setHint("Your Name");
		nameField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		nameField.setFocusable(true);

		final LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		final InputFilter[] FilterArray5 = new InputFilter[1];
		FilterArray5[0] = new InputFilter.LengthFilter(255);
		nameField.setFilters(FilterArray5);
		nameField.setEnabled(true);

		nameField.setLayoutParams(layoutParams5);
		nameField.setTextSize(TypedValue.COMPLEX_UNIT_SP, service.getFontSize(SettingKey.FONT_SIZE_H4));

		nameField.addTextChangedListener(new RefreshWatcher(this));

		// Any failure setting the stored name is ignored and the field stays empty.
		try {
			if (recordName != null) {
				nameField.setHtmlText(recordName);
			}
		} catch (Exception e) {

		}

		final TextView verNumberView = new TextView(context);
		verNumberView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		verNumberView.setText(SpriiingStrings.countryCodeLabel);
		verNumberView.setTextColor(0xffbcbec0);

		final TextView prefixView = new TextView(context);
		prefixView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		prefixView.setText("+");
		prefixView.setTextColor(0xffbcbec0);
		prefixView.setTextSize(18);

		// Prefilled with the default code 66 set earlier in this method.
		countryCodeField.setText(countryCode);
		countryCodeField.setInputType(InputType.TYPE_CLASS_NUMBER);
		countryCodeField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		countryCodeField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		countryCodeField.setFocusable(true);
		countryCodeField.setTextSize(15);
		countryCodeField.addTextChangedListener(new CountryCodeWatcher(this));

		countryButton.setText(countryName);
		countryButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		countryButton.setFocusable(true);
		countryButton.setOnClickListener(this);
		countryButton.setTextSize(15);

		final LinearLayout countryLayout = new LinearLayout(context);
		countryLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		countryLayout.addView(prefixView);
		countryLayout.addView(countryCodeField);
		countryLayout.addView(countryButton);

		final TextView phoneNumberView = new TextView(context);
		phoneNumberView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		phoneNumberView.setText(SpriiingStrings.phoneNumberLabel);
		phoneNumberView.setTextColor(0xffbcbec0);

		final TextView phoneNumberNoteView = new TextView(context);
		phoneNumberNoteView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		phoneNumberNoteView.setText(SpriiingStrings.phoneFindHint);
		phoneNumberNoteView.setTextSize(12f);
		phoneNumberNoteView.setTextColor(0xff1c75bc);

		final InputFilter[] filterArray = new InputFilter[1];
		// Limits the phone field to 15 characters.
		filterArray[0] = new InputFilter.LengthFilter(15);

		phoneField.setHint("Your number without country code.");
		phoneField.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneField.setImeOptions(EditorInfo.IME_ACTION_GO);
		phoneField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		phoneField.setFocusable(true);
		phoneField.setTextSize(15);
		phoneField.setFilters(filterArray);
		phoneField.addTextChangedListener(new PhoneRefreshWatcher(this));
		phoneField.setOnEditorActionListener(searchListener);

		final TextView phoneNumberNoteIntlFormatView = new TextView(context);
		phoneNumberNoteIntlFormatView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		phoneNumberNoteIntlFormatView.setText(SpriiingStrings.phoneFormatHint);
		phoneNumberNoteIntlFormatView.setTextColor(0xffbcbec0);
		phoneNumberNoteIntlFormatView.setTextSize(12f);

		submitButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		submitButton.setText("     " + SpriiingStrings.doneLabel + "     ");
		submitButton.setTextColor(0xffffffff);

		// Starts disabled; updateSubmitState enables it once every field holds a value.
		submitButton.setBackgroundResource(R.layout.bgdisable);
		submitButton.setEnabled(false);
		submitButton.setOnClickListener(this);

		final LinearLayout submitButtonLayout = new LinearLayout(context);
		submitButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		submitButtonLayout.setGravity(Gravity.CENTER);
		submitButtonLayout.setFocusable(true);
		submitButtonLayout.setClickable(true);

		submitButtonLayout.addView(submitButton);

		formLayout = new LinearLayout(context);
		// Weight 1 lets the form take the height left over inside the content column.
		formLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
		formLayout.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge);
		formLayout.setBackgroundColor(0xffeeeeee);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		formLayout.addView(fullNameTextView);
		formLayout.addView(nameField);
		formLayout.addView(verNumberView);
		formLayout.addView(countryLayout);
		formLayout.addView(phoneNumberView);
		formLayout.addView(phoneNumberNoteView);
		formLayout.addView(phoneField);
		formLayout.addView(phoneNumberNoteIntlFormatView);
		formLayout.addView(submitButtonLayout);

		final LinearLayout indentLayoutBottom = new LinearLayout(context);
		final LinearLayout.LayoutParams footerIndentLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 20);
		indentLayoutBottom.setLayoutParams(footerIndentLayoutParams);
		indentLayoutBottom.setBackgroundColor(0xff1c75bc);
		indentLayoutBottom.setGravity(Gravity.CENTER_HORIZONTAL);

		contentLayout = new LinearLayout(context);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(0xffffffff);
		contentLayout.addView(headerLayout);
		contentLayout.addView(topLayout);
		contentLayout.addView(formLayout);
		contentLayout.addView(indentLayoutBottom);

		ScrollView scroll = new ScrollView(context);

		LinearLayout.LayoutParams contentLayoutControlLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		scroll.setLayoutParams(contentLayoutControlLayoutParams);
		// Fill-viewport stretches the content to the full screen even when it is shorter than the
		// screen.
		scroll.setFillViewport(true);
		scroll.addView(contentLayout);
		setContentView(scroll);
	}

	@Override
	public void onDestroy() {
		// Unregisters first so later replies no longer reach this destroyed activity.
		service.removeConnectionListener(this);

		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Hides the soft keyboard when the view loses focus and shows it when the view gains
		// focus.
		if (!hasFocus) {
			InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
		} else {
			InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.showSoftInput(v, 0);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Shows the exit prompt but returns false, so the key event still reaches other handlers.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitPrompt();
		}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so the exit prompt replaces the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitPrompt();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// On finger up this shows the photo options; photoChanged is set as soon as the dialog
		// opens, even if the user then picks cancel. Returning false leaves the click listener
		// free to receive the event too.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			final CharSequence[] items = { SpriiingStrings.takePhotoLabel, SpriiingStrings.chooseExistingLabel, SpriiingStrings.cancelLabel };

			dialogBuilder = new AlertDialog.Builder(context);
			dialogBuilder.setTitle(SpriiingStrings.optionsLabel);

			dialogBuilder.setItems(items, new PhotoChoiceListener(this));

			pictureDialog = dialogBuilder.create();
			pictureDialog.show();
			photoChanged = true;
		}

		return false;
	}

}

/*
 * Lets the user add a phone number to their profile or, when started with extra "Key" set to 1,
 * edit or remove one existing entry. onCreate builds the whole screen in code and seeds the
 * country fields with a Thai default or with the edited entry's country. It registers the activity
 * as a connection listener, and onDestroy removes it. Each save or removal reads the full phone
 * list from the database, changes it in memory and sends the whole list through updateProfile;
 * server replies with status 0 then close the progress dialog. Country values and their two views
 * are static, so updateCountry and the static getters reach whichever screen onCreate last built.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.PhoneCodeWatcher;
import unnamed.FormFieldWatcher;
import unnamed.ShowProgressTask;
import unnamed.ConfirmClickListener;
import unnamed.DialogDismissListener;
import unnamed.PhoneSuccessDialogTask;
import unnamed.SpringDatabase;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.DialogBuilder;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ConnectionListener;

/**
 * Handles its own button clicks and, as a ConnectionListener, receives the server replies to the
 * profile updates it sends.
 */
public class PhoneActivity extends SpriiingActivity implements View.OnClickListener,
	ConnectionListener {
    /**
     * Static, so one set of country views and values is shared by all instances; each onCreate
     * overwrites them, and updateCountry writes to the views created last.
     */
    private static EditText countryCodeField;
    private static String callingCode = null;
    private static String countryName = null;
    private static String countryIso;
    private static Button countryButton;
    /**
     * Set in onCreate; it remains null when getInstance throws there.
     */
    private static SpringDatabase database = null;
    private EditText phoneField;
    private LinearLayout rootLayout;
    private LinearLayout bodyLayout;
    private LinearLayout headerLayout;
    private Button nextButton;
    private Button forgotButton;
    private AlertDialog dialog;
    private ProgressDialog progressDialog16;
    private ServiceManager requestManager;
    private String savedNumber;
    /**
     * -1 means no existing entry id; in edit mode it comes from extra "mppid", and updateNumber
     * places it in slot 0 of the replacement row.
     */
    private int mppId =- 1;
    /**
     * 1 selects edit mode; any other value, including the default 0 when no extras are given,
     * means adding a new number.
     */
    private int mode;
    /**
     * Position of the edited entry in the list returned by getProfilePhones; it must be within
     * that list's bounds or removeElementAt throws.
     */
    private int index;
    private String removeFlag;
    private String initialPhone = "";
    private String phoneNumber = "";
    /**
     * Set to 1 only by removeNumber and exposed through getRemoveRequested.
     */
    private int removeRequested = 0;

    /**
     * Binary packets are ignored; this screen acts only on JSON replies.
     */
    @Override
    public final void onPacket(final String moduleId_, final String sessionId_, final int packetId_,
            final byte rawData_[]) {
    }

    /**
     * Matches replies by their "pID" field. For 3121 with status 0 it only closes the progress
     * dialog; for 3122 with status 0 it also posts PhoneSuccessDialogTask to the UI thread. Any
     * other status or packet id leaves the dialog showing. A missing "pID" or "status" key raises
     * JSONException, which is only printed.
     */
    @Override
    public final void onJsonMessage(final String sessionId_,
    final JSONObject messageObject_) {
    	try {
           final int packetId = messageObject_.getInt("pID");
    	   if (packetId == 3121){
    		  final int status = messageObject_.getInt("status");
    		  if (status == 0){
        		   if (progressDialog16 != null) {
                       if (progressDialog16.isShowing()) {
                           progressDialog16.dismiss();

                       }
        		   }
    		   }
    	   } else if (packetId == 3122){
               final int status = messageObject_.getInt("status");
               if (status == 0){
                   if (progressDialog16 != null) {
                       if (progressDialog16.isShowing()) {
                           progressDialog16.dismiss();

                       }
                   }
                   runOnUiThread(new PhoneSuccessDialogTask(PhoneActivity.this));
               }

    	   }
        } catch (final JSONException e) {
           e.printStackTrace();
        }
    }
    /**
     * Static accessors that take an activity instance expose its private fields to other classes.
     */
    public static EditText getPhoneField(final PhoneActivity activity_) {
	return activity_.phoneField;	
    }

    public static void setCallingCode(final String callingCode) {
	PhoneActivity.callingCode = callingCode;
    }
    public static void setProgressDialog(final PhoneActivity activity_, final ProgressDialog progressDialog_) {
	activity_.progressDialog16 = progressDialog_;
    }
    public static Button getNextButton(final PhoneActivity activity_) {
	return activity_.nextButton;
    }
    public static EditText getCountryCodeField() {
	return countryCodeField;
    }

    public static void setCountryIso(final String countryIso_) {
	countryIso = countryIso_;
    }
    public static SpringDatabase getDatabase() {
	return database;
    }
    public static ProgressDialog getProgressDialog(final PhoneActivity activity_) {
	return activity_.progressDialog16;
    }
    public static String getCallingCode() {
	return callingCode;
    }

    public static ServiceManager getRequestManager(final PhoneActivity activity_) {
	return activity_.requestManager;
    }

    public static Button getCountryButton() {
	return countryButton;
    }

    public static String getSavedNumber(final PhoneActivity activity_) {
	return activity_.savedNumber;
    }
    public static void setDialog(final PhoneActivity activity_, final AlertDialog dialog_) {
	activity_.dialog = dialog_;
    }
    public static AlertDialog getDialog(final PhoneActivity activity_) {
	return activity_.dialog;
    }

    public static String getCountryIso() {
	return countryIso;
    }
    public static int getRemoveRequested(final PhoneActivity activity_) {
	return activity_.removeRequested;
    }
    /**
     * Applies a country choice: it strips every "+" from the calling code, so "+66" becomes "66",
     * stores the three values and refreshes the button and code field. The static views must
     * already exist, so onCreate has to have run first.
     */
    public static void updateCountry(final String countryIso_, final String name_, final String callingCode_) {
	callingCode = callingCode_.replace("+", "");
	countryName = name_;
	countryIso = countryIso_;
	countryButton.setText(countryName);
	countryCodeField.setText(callingCode);
    }
    /**
     * Sends the complete phone list with the new number appended as one profile update, so the
     * server receives every entry and not just the new one.
     */
    private void addNumber(){
	final int memberId = database.getMyMemberId();
	phoneNumber = phoneField.getText().toString().trim();
	// Thai numbers are stored without the leading trunk prefix 0
	if (callingCode.equals("66") && phoneNumber.length() > 0){
	    // Example: "0812345678" becomes "812345678"; a number without a leading 0 is kept as
	    // typed.
	    if (phoneNumber.charAt(0) == '0') {
		phoneNumber = phoneNumber.substring(1);	
	    }
	}
	final Vector<Object[]> phoneList = database.getProfilePhones(memberId);
	final String fullPhone = phoneNumber;
	// Row layout is [0] id, [1] calling code with "+", [2] country ISO, [3] number, and every row
	// from the database must follow it because the loop reads slots 1 to 3 of each. With
	// callingCode "66" and countryIso "TH" this appends {"", "+66", "TH", "812345678"}; slot 0 is
	// empty and is never serialized.
	phoneList.addElement(new Object[] {"", "+"+callingCode, countryIso, fullPhone});
	final JSONArray pArray = new JSONArray();
	// Each row becomes an object with "callingNumber", "countryCode" and "callingCode" taken from
	// slots 3, 2 and 1. A JSONException on one row is printed and the row is still added, possibly
	// with fewer keys.
	for (int i = 0; i < phoneList.size(); i++) {
	    final Object[] phoneInfo = phoneList.elementAt(i);
	    final JSONObject pJson = new JSONObject();
	    try {
		pJson.put("callingNumber", phoneInfo[3]);
		pJson.put("countryCode", phoneInfo[2]);
		pJson.put("callingCode", phoneInfo[1]);
	    } catch (final JSONException e) {
		e.printStackTrace();
	    }
	    pArray.put(pJson);
	}
	try {
	    // Exceptions are logged, and the progress dialog shown by onClick is then dismissed.
	    requestManager.updateProfile(null, null, pArray, memberId);
	} catch (final Exception e) {
	    e.printStackTrace();
	    if (progressDialog16 != null && progressDialog16.isShowing()) {
		progressDialog16.dismiss();
	    }
	}
    }

    public static int getMppId(final PhoneActivity activity_) {
	return activity_.mppId;
    }
    /**
     * Works like addNumber, except the edited row is replaced in place: the row at index is
     * removed and the new one is inserted at the same position, so order is kept. Example: with
     * rows A, B, C and index 1, the list sent is A, new, C. The new row carries mppId in slot 0.
     */
    private void updateNumber(){
	final int memberId = database.getMyMemberId();
	// The leading 0 is stripped only for calling code 66, as in addNumber.
	if (callingCode.equals("66")) {
	    phoneNumber = phoneField.getText().toString().trim();
	    if (phoneNumber.length() > 0) {
		if (phoneNumber.charAt(0) == '0') {
		    phoneNumber = phoneNumber.substring(1);					
		}
	    }
	} else {
	    phoneNumber = phoneField.getText().toString().trim();
	}
	final Vector<Object[]> phoneList = database.getProfilePhones(memberId);
	phoneList.removeElementAt(index);
	final String fullPhone = phoneNumber;

	phoneList.add(index, new Object[] {mppId, "+"+callingCode, countryIso, fullPhone});	
	final JSONArray pArray = new JSONArray();
	for (int i = 0; i < phoneList.size(); i++) {
	    final Object[] phoneInfo = phoneList.elementAt(i);
	    final JSONObject pJson = new JSONObject();

	    try {
		pJson.put("callingNumber", phoneInfo[3]);
		pJson.put("countryCode", phoneInfo[2]);
		pJson.put("callingCode", phoneInfo[1]);
	    } catch (final JSONException e) {
		e.printStackTrace();
	    }
	    pArray.put(pJson);
	}
	try {
	    requestManager.updateProfile(null, null, pArray, memberId);
	} catch (final Exception e) {
	    e.printStackTrace();
	    if (progressDialog16 != null && progressDialog16.isShowing()) {
		progressDialog16.dismiss();
	    }
	}
    }
    public static int getMode(final PhoneActivity activity_) {
	return activity_.mode;
    }
    public static String getPhoneNumber(final PhoneActivity activity_) {
	return activity_.phoneNumber;
    }
    public static void resetMppId(final PhoneActivity activity_) {
	activity_.mppId = -1;
    }
    /**
     * Request 999 matches the country picker started by onClick.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
	super.onActivityResult(requestCode, resultCode, intent);
	if (resultCode == RESULT_OK) {
	    switch (requestCode) {
		case 999:
		    final Bundle bundle = intent.getExtras();
		    break;
	    }
	}
    }

    /**
     * Dispatches on which view was clicked. Save shows the progress dialog through
     * ShowProgressTask before the request goes out, so a reply in onJsonMessage or a failure in
     * the catch blocks can close it; the mode chooses between update and add. Remove asks for
     * confirmation first, with YES handled by ConfirmClickListener and NO by
     * DialogDismissListener.
     */
    @Override
    public void onClick(final View button) {
	if (button.equals(countryButton)) {
	    final Intent intent = new Intent(this, SelectCountryActivity.class);
	    intent.putExtra("key", 1);
	    startActivityForResult(intent, 999);
	} else if (button.equals(nextButton)) {

	     final String fullPhone = "+" + countryCodeField.getText().toString().trim() + phoneField.getText().toString().trim();
	     
	     runOnUiThread(new ShowProgressTask(this));

	     if (mode == 1){
		 updateNumber();
	     } else {
		 addNumber();
	     }
	     
	    
	} else if (button.equals(forgotButton)) {

	    final AlertDialog dialog = new DialogBuilder(this).create();
	    dialog.setTitle(SpriiingStrings.removePhoneLabel);
	    dialog.setMessage(SpriiingStrings.areYouSureCaps);	  
	    dialog.setButton("YES", new ConfirmClickListener(this));
	    dialog.setButton2("NO", new DialogDismissListener(this, dialog));
	    dialog.show();

	}
    }

    /**
     * Order matters: the window feature must be requested before setContentView, and the defaults
     * and extras must be read before the views are built, because the code field, the country
     * button and the phone field are initialised from them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	// Default country for adding: Thailand, calling code 66, ISO TH.
	countryName = "Thailand";
	callingCode = "66";
	countryIso = "TH";
	requestManager = ServiceManager.getInstance(SpringApp.getAppContext());
	requestManager.addConnectionListener(this);
	try {
	    database = SpringDatabase.getInstance(SpringApp.getAppContext());
	} catch (final Exception e) {
	    Log.e("ContactActivity", "Database - " + e.getMessage());
	}
	final Bundle extras = getIntent().getExtras();
	if (extras != null) {
	    // In edit mode the entry's country is derived from its calling code: "+66" from extra
	    // "Code" becomes "66", and the database maps it to a country name and an ISO code.
	    mode = extras.getInt("Key");
	    if (mode == 1) {
		    initialPhone = extras.getString("Phone");
		    callingCode = extras.getString("Code").replace("+", "");
		    index = extras.getInt("index");
		    countryName = database.getCountryNameByCallingCode(callingCode);
		    countryIso = database.getCountryCodeByCallingCode(callingCode);
		    mppId = extras.getInt("mppid");
		    removeFlag = extras.getString("Remove"); 
	    }
	}
	final TextView headerText = new TextView(this);
	headerText.setText(SpriiingStrings.phoneNumberField);
	headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, requestManager.getFontSize(SettingKey.FONT_SIZE_H4));
	headerText.setTextColor(Color.WHITE);
	headerText.setTypeface(Typeface.DEFAULT_BOLD);

	final Bitmap bp = BitmapFactory.decodeResource(getResources(),
		R.drawable.colorful_line);
	final ImageView temp1 = new ImageView(this);
	temp1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT));
	temp1.setImageBitmap(bp);

	headerLayout = new LinearLayout(this);
	headerLayout.setOrientation(LinearLayout.VERTICAL);
	headerLayout.setLayoutParams(new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.FILL_PARENT,
		LinearLayout.LayoutParams.WRAP_CONTENT));
	headerLayout.setBackgroundResource(R.layout.headerprofile);
	headerLayout.setPadding(20, 10, 10, 10);
	headerLayout.addView(headerText);

	final TextView codeHeader = new TextView(this);
	codeHeader.setLayoutParams(new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.FILL_PARENT,
		LinearLayout.LayoutParams.WRAP_CONTENT));
	codeHeader.setText(SpriiingStrings.countryCodeLabel);
	codeHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, requestManager.getFontSize(SettingKey.FONT_SIZE_H4));
	codeHeader.setTextColor(0xFFBCBEC0);		

	final TextView plusSingn = new TextView(this);
	plusSingn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	plusSingn.setText("+");
	plusSingn.setTextColor(0xFFBCBEC0);
	plusSingn.setTextSize(18);		

	countryCodeField = new EditText(this);
	countryCodeField.setText(callingCode);
	countryCodeField.setInputType(InputType.TYPE_CLASS_NUMBER);
	countryCodeField.setImeOptions(EditorInfo.IME_ACTION_GO);
	countryCodeField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	countryCodeField.setFocusable(true);
	countryCodeField.setTextSize(15);
	countryCodeField.addTextChangedListener(new PhoneCodeWatcher(this));



	countryButton = new Button(this);
	countryButton.setText(countryName);
	countryButton.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	countryButton.setFocusable(true);
	countryButton.setOnClickListener(this);
	countryButton.setTextSize(15);


	final LinearLayout codeLayout = new LinearLayout(this);
	codeLayout.setLayoutParams(new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.FILL_PARENT,
		LinearLayout.LayoutParams.WRAP_CONTENT));

	codeLayout.addView(plusSingn);
	codeLayout.addView(countryCodeField);
	codeLayout.addView(countryButton);

	final TextView phoneText = new TextView(this);
	phoneText.setLayoutParams(new LinearLayout.LayoutParams(
		LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	phoneText.setText(SpriiingStrings.phoneNumberLabel);
	phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, requestManager.getFontSize(SettingKey.FONT_SIZE_H4));
	phoneText.setTextColor(0xFFBCBEC0);

	phoneField = new EditText(this);
	phoneField.setHint("Your number without country code.");
	phoneField.setInputType(InputType.TYPE_CLASS_NUMBER);	
	phoneField.setImeOptions(EditorInfo.IME_ACTION_GO);	
	phoneField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	// Prefills the field by inserting initialPhone at the cursor; in add mode initialPhone is
	// empty, so nothing is inserted.
	final Editable number = phoneField.getText();
	final int size = initialPhone.length();
	final int selectionStart = phoneField.getSelectionStart();
	number.insert(selectionStart, initialPhone, 0, size);
	phoneField.setFocusable(true);
	phoneField.setTextSize(15);
	phoneField.addTextChangedListener(new FormFieldWatcher(this));

	
	
	nextButton = new Button(this);
	nextButton.setLayoutParams(new LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	nextButton.setText("       "+SpriiingStrings.saveLabel+"       ");
	nextButton.setTextColor(Color.WHITE);
	nextButton.setTypeface(Typeface.DEFAULT_BOLD);
	nextButton.setPadding(10, 20, 10, 20);
	// When editing, save starts enabled because the field is prefilled; when adding, it starts
	// disabled with the disabled background.
	if (mode == 1){
	    nextButton.setBackgroundResource(R.layout.bggroups);
	    nextButton.setEnabled(true);

	} else {
	    nextButton.setBackgroundResource(R.layout.bgdisable);
	    nextButton.setEnabled(false);

	}
	nextButton.setOnClickListener(this);


	final LinearLayout nextLayout = new LinearLayout(this);
	nextLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	nextLayout.setGravity(Gravity.RIGHT);
	nextLayout.setFocusable(true);
	nextLayout.setClickable(true);
	nextLayout.addView(nextButton);

	
	forgotButton = new Button(this);
	forgotButton.setLayoutParams(new LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	forgotButton.setText("   "+SpriiingStrings.removeLabel+"   ");
	forgotButton.setTextColor(Color.WHITE);
	forgotButton.setTypeface(Typeface.DEFAULT_BOLD);
	forgotButton.setPadding(10, 20, 10, 20);
	forgotButton.setBackgroundResource(R.layout.bgforgot);
	forgotButton.setEnabled(true);
	forgotButton.setOnClickListener(this);

	final LinearLayout forgotLayout = new LinearLayout(this);
	forgotLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	forgotLayout.setGravity(Gravity.LEFT);
	forgotLayout.setFocusable(true);
	forgotLayout.setClickable(true);
	forgotLayout.addView(forgotButton);

	final LinearLayout butLayout = new LinearLayout(this);
	butLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	// The remove button appears only when editing and extra "Remove" is exactly "True"; the &&
	// check keeps removeFlag from being read in add mode, where it stays null.
	if (mode == 1 && removeFlag.equals("True")) {
	    butLayout.addView(forgotLayout);
	}
	butLayout.addView(nextLayout);

	bodyLayout = new LinearLayout(this);
	bodyLayout.setLayoutParams(new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.FILL_PARENT,
		LinearLayout.LayoutParams.WRAP_CONTENT));
	bodyLayout.setOrientation(LinearLayout.VERTICAL);
	bodyLayout.setBackgroundColor(0xFFFFFFFF);
	bodyLayout.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge,
		DisplayResources.spacingLarge);
	bodyLayout.addView(codeHeader);
	bodyLayout.addView(codeLayout);
	bodyLayout.addView(phoneText);
	bodyLayout.addView(phoneField);
	bodyLayout.addView(butLayout);
	

	// Weight 1.0 lets the grey footer take any vertical space left below the form.
	final LinearLayout footerLayout = new LinearLayout(this);
	footerLayout.setLayoutParams(new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.FILL_PARENT,
		LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

	footerLayout.setBackgroundColor(0xffEEEEEE);

	rootLayout = new LinearLayout(this);
	rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
		LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	rootLayout.setOrientation(LinearLayout.VERTICAL);
	rootLayout.addView(headerLayout);
	rootLayout.addView(temp1);
	rootLayout.addView(bodyLayout);
	rootLayout.addView(footerLayout);
	setContentView(rootLayout);
    }


    /**
     * Removes the listener added in onCreate, so server replies stop reaching a destroyed screen.
     */
    @Override
    public void onDestroy() {
	requestManager.removeConnectionListener(this);
	super.onDestroy();
    }
    /**
     * Sends the phone list with the row at index dropped; for example, A, B, C with index 1 sends
     * A, C, and removing the only entry sends an empty array. removeRequested is set before the
     * request goes out.
     */
    public final void removeNumber(){
	final int memberId = database.getMyMemberId();
	removeRequested = 1;
	final Vector<Object[]> phoneList = database.getProfilePhones(memberId);
	phoneList.removeElementAt(index);
	final JSONArray pArray = new JSONArray();
	for (int i = 0; i < phoneList.size(); i++) {
	    final Object[] phoneInfo = phoneList.elementAt(i);
	    final JSONObject pJson = new JSONObject();
	    try {
		pJson.put("callingNumber", phoneInfo[3]);
		pJson.put("countryCode", phoneInfo[2]);
		pJson.put("callingCode", phoneInfo[1]);
	    } catch (final JSONException e) {
		e.printStackTrace();
	    }
	    pArray.put(pJson);
	}
	try {
	    requestManager.updateProfile(null, null, pArray, memberId);				
	} catch (final Exception e) {
	    e.printStackTrace();
	    if (progressDialog16 != null && progressDialog16.isShowing()) {
		progressDialog16.dismiss();
	    }
	}
    }
}

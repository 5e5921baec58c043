/*
 * Shows a member's profile screen and lets the owner change the avatar and cover pictures.
 * loadProfile reads the member row and phone rows from the database and builds the cover, avatar,
 * key, name, status, email and one row per phone, each with an edit listener. Tapping the avatar
 * or cover opens a source dialog; the chosen image comes back through onActivityResult into
 * startCrop, and the crop result (request code 2) lands in avatarBitmap or coverBitmap, chosen by
 * cropAvatar. While either bitmap is pending, the save menu item and the back key show exitDialog.
 * As a connection listener it caches downloaded pictures in onPacket, and static accessors let the
 * helper listener classes read and write its private state.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirotec.api.spring.android.encode.EncodeActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.TextHtmlView;

import unnamed.ProfileImageHandler;
import unnamed.PhotoSourceDialogListener;
import unnamed.ItemSelectListener;
import unnamed.DeleteUriOnCancelListener;
import unnamed.NoOpRunnable;
import unnamed.PhotoUploadTask;
import unnamed.ShowDialogClickListener;
import unnamed.SaveAndFinishListener;
import unnamed.NoOpCancelListener;
import unnamed.EditNameClickListener;
import unnamed.EditStatusClickListener;
import unnamed.EditEmailClickListener;
import unnamed.EditPhoneClickListener;
import unnamed.AddPhoneClickListener;
import unnamed.UserInfo;
import unnamed.PictureUploader;
import unnamed.SpringDatabase;
import unnamed.MemberDatabase;
import unnamed.PreferenceStore;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.MediaFileUtils;
import unnamed.QrCodeGenerator;
import unnamed.ActivityLink;
import unnamed.CropAppAdapter;
import unnamed.ServiceManager;
import unnamed.ConnectionListener;

/**
 * Registered with ServiceManager as a ConnectionListener in onCreate and removed in onDestroy, so
 * onPacket and onJsonMessage reach it only between those two calls.
 */
public class ProfileActivity extends SpriiingActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, ConnectionListener  {
	private Context context;
	private Button contextButton;
	private TextView emailView;
	private Uri cropUri;
	private ImageView avatarImage;
	private ImageView coverImage;
	private ImageView cropImage;
	private AlertDialog exitDialog;
	private Vector countryList;
	/**
	 * Starts true and is then overwritten from the "ismyself" extra; when false, tapping a picture
	 * opens DialogImageActivity instead of the edit dialog.
	 */
	private boolean isMyProfile;
	private ProgressDialog progressDialog;
	private ServiceManager serviceManager;
	private TextHtmlView nameHtmlView;
	private TextHtmlView statusHtmlView;
	/**
	 * These three are static, so values stored by onActivityResult are shared by every instance of
	 * this activity and outlive it.
	 */
	private static String userName = "";
	private static String userStatus = "";
	private static String userEmail = "";
	private static Hashtable pendingRequests = new Hashtable();
	private AlertDialog.Builder dialogBuilder;
	private AlertDialog imageDialog;
	/**
	 * Read and written only through getPendingRequest and setPendingRequest.
	 */
	private int pendingRequest;
	private PictureUploader fileHelper;
	private String photoPath;
	private LinearLayout nameLayout;
	private LinearLayout emailLayout;
	private LinearLayout shareLayout;
	private LinearLayout headerLayout;
	private LinearLayout phoneButtonLayout;
	private LinearLayout personalLayout;
	private LinearLayout phoneDisplayLayout;
	private LinearLayout[] phone;
	private LinearLayout[] ll2;
	private TextView[] phoneLabels;
	/**
	 * True while the avatar is being changed and false for the cover; startCrop uses it to pick
	 * the crop shape, and request code 2 uses it to pick which image gets the result.
	 */
	public boolean cropAvatar=true;
	private ArrayList phoneTexts;
	private Vector phoneList;
	private Hashtable chk = new Hashtable();
	private Button addPhoneButton;
	private TextView spriiingKeyView;
	private int memberId;
	private final int phoneLimit = 3;
	private final int defaultPadding = 10;
	private final String springKeyExtra = "springkey";
	private final String statusResultKey = "statusresult";
	private final String statusCheckKey = "statuscheck";
	private final String statusValueKey = "statusvalue";
	private final String isMySelfKey = "ismyself";
	private MemberDatabase database = null;
	/**
	 * Passed to saveRoundedPngToDir in onPacket and exposed through getImageQuality.
	 */
	private float imageQuality = 10;
	private int pendingCode=-1;
	/**
	 * Holds a cropped avatar that has not been saved yet; a non-null value here or in coverBitmap
	 * makes the back key and the save item show exitDialog.
	 */
	private Bitmap avatarBitmap=null;
	private Bitmap coverBitmap=null;
    private final int optionSingle = 1;
    private final int optionMulti = 3;
    /**
     * Row from getMemberProfile; this class reads index 0 as the name, 2 as the status, 5 as the
     * key and 7 as the email.
     */
    private Object[] memberDetails = null;
    /**
     * Holds the last phone row read by loadProfile; its display text is element 1 followed by
     * element 3.
     */
    private Object[] phoneDetail = null;
	private int selectedPhone = -1;
	private int selectedContact = -1;
	private int retryCount = 0;
	private int loadCount = 0;
	private boolean avatarDialogOpen = false;
	private boolean coverDialogOpen = false;
	private QrCodeGenerator qrGenerator = null;
	private UserInfo profileRecord;
	/**
	 * Handed to the QR generator in loadProfile together with the member key.
	 */
	private final Handler uiHandler = new ProfileImageHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any setContentView, which happens later inside loadProfile.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		context = this;
		isMyProfile = true;
		contextButton = new Button(context);
		contextButton.setText(SpriiingStrings.optionsLabel);
		fileHelper = new PictureUploader();
		serviceManager = ServiceManager.getInstance(SpringApp.getAppContext());
		// Must be balanced by removeConnectionListener in onDestroy so the manager does not keep
		// calling a destroyed activity.
		serviceManager.addConnectionListener(this);
		registerForContextMenu(contextButton);
		
		// If getInstance throws, the error is only logged and database stays null.
		try {
			database = (MemberDatabase) SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			Log.e("ContactActivity", "Database - " + e.getMessage());
		}
		
		profileRecord = database.hasDataValueFifteen();
		
		// The stored preference picks the orientation: 1 forces landscape, 2 forces portrait, and
		// any other value, including the default 0, follows the sensor.
		if (PreferenceStore.getInt(this, "304", 0) == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (PreferenceStore.getInt(this, "304", 0) == 2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		
		countryList = database.searchCountriesByName("");
		// Offered when a cropped picture is still pending; each button has its own listener.
		exitDialog = new AlertDialog.Builder(context).create();
		exitDialog.setTitle(SpriiingStrings.saveChangeQuestion);
		exitDialog.setButton(SpriiingStrings.yesLabel, new ShowDialogClickListener(this));
		exitDialog.setButton2(SpriiingStrings.noLabel, new SaveAndFinishListener(this));
		Bundle bundle = getIntent().getExtras();
		
		// An id passed in the extras is also saved under "105", so a later launch without extras
		// reopens the same member; with neither, memberId is -1 and loadProfile shows nothing.
		if (bundle != null) {
			memberId = bundle.getInt("mem_id");
			PreferenceStore.putInt(this, "105", memberId);
			isMyProfile = bundle.getBoolean("ismyself");
		} else {
			memberId = PreferenceStore.getInt(this, "105", -1);
		}
		
		loadProfile();
		// Created after loadProfile and reached by helper classes through getProgressDialog.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(SpriiingStrings.savingLabel);
		progressDialog.setOnCancelListener(new NoOpCancelListener(this));
	}
	
	/**
	 * Called from onCreate and again after the edit screens return, so each call inflates a fresh
	 * layout and replaces every view field. With memberId -1 or no member row it returns without
	 * setting any content view.
	 */
	private void loadProfile() {
		if(memberId != -1) {
			memberDetails = database.getMemberProfile(memberId);
			phoneList = database.getProfilePhones(memberId);
			phoneTexts=new ArrayList();
			
			for(int i = 0; i < phoneList.size(); i++) {
				phoneDetail = (Object[]) phoneList.elementAt(i);
				// Plain concatenation with no separator: elements "+44" and "20123" give
				// "+4420123".
				String phone = (String) phoneDetail[1] + (String) phoneDetail[3];
				phoneTexts.add(phone);
			}
			
			if (memberDetails != null) {
				setContentView(R.layout.profile_new);
				coverImage = (ImageView)findViewById(R.id.imgCover);
				coverImage.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 260));
				coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				coverImage.setOnClickListener(this);
				// Cover and avatar are cached as files named "ppc_" and "pp_" followed by the
				// member id in the image directory.
				String pathCover = SpringDatabase.imageDir+"ppc_"+memberId;
				
				// A missing file or bytes that fail to decode both fall back to the default cover;
				// decode exceptions are swallowed.
				if(!MediaFileUtils.isExistingPath(pathCover)){ // Setting default
					coverImage.setImageBitmap(DisplayResources.coverBitmap);
				} else {
					byte[] picture = MediaFileUtils.readFileBytes(pathCover);
			        BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					Bitmap bitmap = null;
					
					try {
						bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length, options);
					} catch (Exception e) {}
					
					if (bitmap != null) {
						coverImage.setImageBitmap(bitmap);
					} else {
						coverImage.setImageBitmap(DisplayResources.coverBitmap);
					}
				}
				
				avatarImage = (ImageView) findViewById(R.id.imAvatar);
				avatarImage.setLayoutParams(new LinearLayout.LayoutParams(DisplayResources.cellWidth,DisplayResources.cellWidth));
				avatarImage.setFocusable(true);
				avatarImage.setFocusableInTouchMode(true);
				avatarImage.setOnClickListener(this);
				// The downloaded picture arrives later through onPacket, which caches it under the
				// "pp_" name.
				serviceManager.downloadProfilePicture(memberId+"", memberId);
				
				String picPath = SpringDatabase.imageDir + "pp_" + memberId;
				// As with the cover, a missing or undecodable avatar file shows the default
				// bitmap.
				if(!MediaFileUtils.isExistingPath(picPath)) { // Setting default
					avatarImage.setImageBitmap(DisplayResources.displayDefaultBitmap);
				} else {
					byte[] pic = MediaFileUtils.readFileBytes(picPath);
			        BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					Bitmap bmImg = null;
					
					try {
						bmImg = BitmapFactory.decodeByteArray(pic, 0, pic.length);
					} catch (Exception e) {}
					
					if (bmImg != null) {
						avatarImage.setImageBitmap(bmImg);
					} else {
						avatarImage.setImageBitmap(DisplayResources.displayDefaultBitmap);
					}
				}

				spriiingKeyView = (TextView)findViewById(R.id.tvSpriiingKeyValue);
				spriiingKeyView.setText((String) memberDetails[5]);

				headerLayout = (LinearLayout)findViewById(R.id.headerElementLayout);
				qrGenerator = new QrCodeGenerator();
				qrGenerator.generate((String)memberDetails[5], uiHandler, 120);	

				nameHtmlView = (TextHtmlView)findViewById(R.id.htmlName);
				nameHtmlView.setHtmlText((String)memberDetails[0]);
				nameLayout = (LinearLayout)findViewById(R.id.nameElementLayout);
				nameLayout.setOnClickListener(new EditNameClickListener(this));
				
				statusHtmlView = (TextHtmlView)findViewById(R.id.htmlPersonalMessage);
				statusHtmlView.setHtmlText((String)memberDetails[2]);
				personalLayout = (LinearLayout)findViewById(R.id.personalElementLayout);
				personalLayout.setOnClickListener(new EditStatusClickListener(this));
				
				emailView = (TextView)findViewById(R.id.edEmail);
				emailView.setText((String)memberDetails[7]);
				emailLayout = (LinearLayout)findViewById(R.id.emailElementLayout);
				emailLayout.setOnClickListener(new EditEmailClickListener(this));
				
			    phoneDisplayLayout = (LinearLayout)findViewById(R.id.displayPhoneLayout);
			    LinearLayout phonePanelMain = (LinearLayout)findViewById(R.id.phoneElementLayout);
			    phonePanelMain.setBackgroundResource(R.layout.headerbg);
			    // Empties the freshly inflated panel so that it holds only the rows added at the
			    // end of this method.
			    phonePanelMain.removeAllViews();
			    
			 // CREATING PHONE LIST LAYOUT START ...
			    int maxItemNum=50;
				phoneLabels = new TextView[maxItemNum];
				ll2 = new LinearLayout[maxItemNum];
				ImageView[] showDelete = new ImageView[maxItemNum];
				LinearLayout[] phoneCol = new LinearLayout[maxItemNum];
				LinearLayout[] phoneCol1 = new LinearLayout[maxItemNum];
				phone = new LinearLayout[maxItemNum];
				
				// With more than 50 phones the check fails at i = 0 and the method returns before
				// building any row, wiring the add button or filling the panel; for example, 51
				// phones leaves the panel empty.
				for (int i = 0; i < phoneTexts.size(); i++) {
					if (phoneTexts.size() > maxItemNum) {
						return;
					}
					
					// This is for the displayTextView
					phoneLabels[i]= new TextView(this);
					phoneLabels[i].setText((String) phoneTexts.get(i));
					phoneLabels[i].setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
					phoneLabels[i].setTextSize(DisplayResources.fontSizeH2);
					phoneLabels[i].setTextColor(-1156567);
					phoneLabels[i].setTypeface(Typeface.DEFAULT_BOLD);
					// The label and its row both get id i, the index of the number in phoneTexts
					// and phoneList.
					phoneLabels[i].setId(i);
					phoneLabels[i].setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
					
					ll2[i] = new LinearLayout(context); //Phone Text LL
					ll2[i].setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
					ll2[i].setPadding(0, DisplayResources.tinySpacing, DisplayResources.tinySpacing, 0);
					ll2[i].addView(phoneLabels[i]);
					showDelete[i]=new ImageView(context);
					showDelete[i].setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					showDelete[i].setPadding(10, 20, 10, 20);
					showDelete[i].setImageResource(R.drawable.cell_more);
					phoneCol[i] = new LinearLayout(context);
					phoneCol[i].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					phoneCol[i].setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
					phoneCol[i].addView(showDelete[i]);
					phoneCol1[i] = new LinearLayout(context); //Phone Main LL - with text and img
					phoneCol1[i].setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
					phoneCol1[i].setPadding(0, DisplayResources.tinySpacing, DisplayResources.tinySpacing, 0);
					phoneCol1[i].addView(ll2[i]);
					phoneCol1[i].addView(phoneCol[i]);
					phone[i] = new LinearLayout(context);
					/* This pertains to an entire phone number bar and its elements */
					phone[i].setOrientation(LinearLayout.VERTICAL);
					phone[i].setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
					phone[i].setGravity(Gravity.CENTER);
					phone[i].setBackgroundResource(R.layout.headerbg);
					phone[i].setPadding(10, 10, 10, 10);
					phone[i].addView(phoneCol1[i]);
					phone[i].setId(i);
					// One EditPhoneClickListener per row, so the clicked row's id gives the
					// listener the phone index.
					phone[i].setOnClickListener(new EditPhoneClickListener (this));
				}
			
				addPhoneButton = (Button)findViewById(R.id.addPhone);
				addPhoneButton.setOnClickListener(new AddPhoneClickListener(this));
				phoneButtonLayout = (LinearLayout)findViewById(R.id.btnPhoneLayout);
				findViewById(R.id.mainLayout2);
				
				// Rows are added in database order after all of them have been built.
				for (int i = 0; i < phoneTexts.size(); i++) {
						phonePanelMain.addView(phone[i]);
				}
				
			}
		} else {
			return;
		}
	}

	@Override
	public void onClick(View src) {
		// Both pictures share this path; cropAvatar records which one was tapped before the dialog
		// or crop flow starts.
		if (src == avatarImage || src == coverImage) {
			cropAvatar=true;
			if(src == coverImage)
				cropAvatar=false;
			if(isMyProfile) {
				try {  
					// The cover gets four entries because it also offers removal; the avatar gets
					// three.
					CharSequence items[] = new CharSequence[coverImage == src ? 4 : 3];
					if(src == coverImage ) {
						items[0] = SpriiingStrings.takePhotoLabel;
						items[1] = SpriiingStrings.chooseExistingLabel;
						items[2] = SpriiingStrings.removeCoverLabel;
						items[3] = SpriiingStrings.closeLabel;
					} else if( src== avatarImage) {
						items[0] = SpriiingStrings.takePhotoLabel;
						items[1] = SpriiingStrings.chooseExistingLabel;
						items[2] = SpriiingStrings.closeLabel;
					}
					dialogBuilder = new AlertDialog.Builder(context);
		            dialogBuilder.setTitle(SpriiingStrings.optionsLabel);
		            // The listener gets the tapped view, so one dialog class serves both pictures.
		            dialogBuilder.setItems(items, new PhotoSourceDialogListener(this,src));
		            imageDialog = dialogBuilder.create();
		            imageDialog.show(); 
		            // Marks which picture's dialog is showing; clearAvatarDialogOpen and
		            // clearCoverDialogOpen reset these flags.
		            if(cropAvatar) {
		            	this.avatarDialogOpen = true;
		            } else {
		            	this.coverDialogOpen = true;
		            }
				} catch (ActivityNotFoundException anfe) {
				}
			} else {
				// For another member's profile the picture opens read-only in DialogImageActivity,
				// keyed by the same "mem_id" extra.
				Intent intent = new Intent(context, DialogImageActivity.class);
				intent.putExtra("mem_id", memberId);
				startActivity(intent);
			}
		} else if(src.equals(shareLayout)) {
			Intent i = new Intent(ProfileActivity.this, EncodeActivity.class);
			// The key shown on screen is sent with a "spriiing:" prefix under the "springkey"
			// extra.
			i.putExtra(springKeyExtra, "spriiing:" + spriiingKeyView.getText().toString());
			startActivity(i);
		}

	}
	
	/**
	 * Left empty; onTouch calls it on every touch.
	 */
	public void onFocusChange(View view, boolean flag) {}

	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Item 0 is the save item, which onCreateOptionsMenu adds only for the user's own member
		// id; exitDialog appears only when a picture is pending.
		if ((menuItem.getItemId() == 0) && (avatarBitmap != null || coverBitmap != null)) {
			exitDialog.show();
		}
		return super.onOptionsItemSelected(menuItem);
	}
	
	protected void onResume() {
		super.onResume();
	}
	
	public boolean onKeyDown(int i, KeyEvent keyEvent) {
		// Only the first press counts, since getRepeatCount() is 0 only then; consuming it with
		// true keeps the activity open while the dialog is showing.
		if ((i == KeyEvent.KEYCODE_BACK) && (keyEvent.getRepeatCount() == 0) && (avatarBitmap != null || coverBitmap != null)) {
			exitDialog.show();
			return true;
		} else {
			return super.onKeyDown(i, keyEvent);
		}
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		// The save item is added only when the shown member is the user's own.
		if (memberId == database.getMyMemberId()){
			MenuItem miEditInfo = menu.add(0, 0, 0, SpriiingStrings.saveLabel);
			miEditInfo.setIcon(R.drawable.save_button);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			String s = "onActivityResult requestCode - " + requestCode + " resultCode - " + resultCode;
			MediaFileUtils.doNothing();
			// Codes 4 and 5 both lead into startCrop: 4 crops the uri returned in the data, and 5
			// crops cropUri, stored earlier through setCropUri.
			if (requestCode == 4) {
					startCrop(data.getData());			
			} else if (requestCode == 2) {
				if (data != null) { //cropped Image
					Bundle extras = data.getExtras();
					
					if (extras != null) {
						//Get the returned data
						Bitmap photo = extras.getParcelable("data");
						if(photo == null) {
							photo = BitmapFactory.decodeFile(SpringDatabase.imageDir + "temporary_cover.jpg");
						}
						if(photo != null) {
							try {
								// The result stays in memory only; it is not written to disk here,
								// which is why the exit dialog checks these fields.
								if(cropAvatar) {
									avatarBitmap = photo;
									avatarImage.setImageBitmap(avatarBitmap);
								} else {
									coverBitmap = photo;
									coverImage.setImageBitmap(coverBitmap);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
			    	} 	
				}
			} else if (requestCode == 5){
					startCrop(cropUri);
			} else  if (requestCode == 93) {
					loadProfile();
				} else  if (requestCode == 94) {
					loadProfile();
				} else if (requestCode == 92) { //email records
					userEmail = data.getStringExtra("Email");
					emailView.setText(userEmail);
					loadProfile();
				} else if(requestCode == 90) { //name records
					userName = data.getStringExtra("Name");
					nameHtmlView.setHtmlText(userName);
					loadProfile();
				} else if(requestCode == 91) { //status records
					userStatus = data.getStringExtra("Status");
					statusHtmlView.setHtmlText(userStatus);
					loadProfile();
			} 			
		}
	}
	
	/**
	 * Queries the crop-capable apps; with none it shows a toast, with one it launches it directly,
	 * and with several it shows a chooser. Every crop is launched with request code 2.
	 */
	private void startCrop(Uri uri) {
		ArrayList apps = new ArrayList();
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setType("image/*");
		//create a list of apps that are able to crop
		List list = getPackageManager().queryIntentActivities(cropIntent, 0);
		int size = list.size();
		
		if (size == 0){
			Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
			return;
		} else {
			cropIntent.setData(uri);
			// The avatar is cropped square to 200 by 200 and returned inline; the cover uses a 600
			// by 400 (3:2) box.
			if(cropAvatar) {
				cropIntent.putExtra("aspectX", 1);
		        cropIntent.putExtra("aspectY", 1);
		        cropIntent.putExtra("outputX", 200);
		        cropIntent.putExtra("outputY", 200);
		        cropIntent.putExtra("scale", true);
		        cropIntent.putExtra("return-data", true);			
			} else {
				cropIntent.putExtra("aspectX", 600);
		        cropIntent.putExtra("aspectY", 400);
		        cropIntent.putExtra("outputX", 600);
		        cropIntent.putExtra("outputY", 400);
				cropIntent.putExtra("scale", true);
				// On this one model, or without a temp file, the cover comes back inline. Elsewhere
				// it is written to the temp file that onActivityResult falls back to.
				if(android.os.Build.MODEL.equals("MB502")) {
					cropIntent.putExtra("return-data", true);
				} else {
					File tempFile = createTempImageFile();
					if (tempFile != null) {
						cropIntent.putExtra("output", Uri.fromFile(tempFile));
					} else {
						cropIntent.putExtra("return-data", true);
					}
				}
			}			
			
			if (size == 1){
				// Copies the intent and pins it to the only matching activity.
				Intent i	= new Intent(cropIntent);
		    	ResolveInfo res	= (ResolveInfo) list.get(0);
			
		    	i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
			
		    	startActivityForResult(i, 2);
			} else {
				// Builds one ActivityLink per crop app, each holding a copy of cropIntent pinned
				// to that app, so ItemSelectListener can launch the picked one.
				for (Iterator i = list.iterator(); i.hasNext();){
					ResolveInfo res = (ResolveInfo) i.next();
					ActivityLink co = new ActivityLink();
				
					co.label = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
					co.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
					co.intent = new Intent(cropIntent);
					co.intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
					apps.add(co);
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
				builder.setTitle(SpriiingStrings.optionsLabel);
				builder.setAdapter(new CropAppAdapter(getApplicationContext(), apps), new ItemSelectListener(this, apps));
		// on cancel
				
				if (uri != null && uri.equals(cropUri)) {
					DeleteUriOnCancelListener cancelClickListener = new DeleteUriOnCancelListener(this, uri);
					// Cancelling the chooser passes the captured photo uri to DeleteUriOnCancelListener.
					builder.setOnCancelListener(cancelClickListener);
				}
				AlertDialog alertDialog = builder.create();
		
				alertDialog.show();
			}
		}
	}
	
	/**
	 * Returns null when external storage is not mounted. If createNewFile throws, a toast appears
	 * but the File is still returned; an existing file is reused.
	 */
	private File createTempImageFile() {
		File imageFile = null;
		String externalStorageState = Environment.getExternalStorageState();

		if(externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
			imageFile = new File(SpringDatabase.imageDir + "temporary_cover.jpg");
			try {
				imageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(context, "Error", Toast.LENGTH_LONG).show();
			} 
		}
		
		return imageFile;
	}
	
	@Override
	public void onPacket(String p1, String fileId, int totalPackets, byte[] data) {
		try {
			// Empty or null packets are ignored.
			if (data == null || data.length == 0) {
				return;
			} else {
				Vector packets = new Vector();
				packets.addElement(data);
				WindowManager dm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
				int width = dm.getDefaultDisplay().getWidth();
                BitmapFactory.Options options = new BitmapFactory.Options();
                
                // Screens narrower than 600 pixels decode at inSampleSize 2, which halves each
                // side: a 400 by 400 image becomes 200 by 200.
                if(width >= 600) {
					options.inSampleSize = 1;
				} else {
					options.inSampleSize = 2;
				}
                
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
				byte[] picture = MediaFileUtils.readFileBytes(SpringDatabase.imageDir + "pp_" + memberId);
				
				// Writes only when no "pp_" file exists yet for the shown member, and names the
				// new file after the packet's fileId.
				if (picture == null) {
					MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir, "pp_" + fileId, bitmap, imageQuality);
				}
				
				// A fileId that is not a number throws here and, like every other exception in
				// this method, is silently swallowed.
				if (Integer.parseInt(fileId) == memberId) {
					runOnUiThread(new NoOpRunnable(this));
				}
			}
		} catch (Exception e) {}
	}
	
	@Override
	public void onJsonMessage(String str, JSONObject json) {
		try {
			// A message without an integer "pID" raises JSONException, which is only printed.
			int pID = json.getInt("pID");
			
			if(pID == 3121) {
				json.getInt("status");
			} else if(pID == 3122) {
				json.getInt("status");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each call starts a new thread running PhotoUploadTask, so that work runs off the UI thread.
	 */
	public final void refreshProfile() {
		Thread thread = new Thread(new PhotoUploadTask(this));
		thread.start();
	}
	
   /**
    * These static accessors let the helper listener classes reach private fields; each one only
    * reads or assigns the field.
    */
   public static Context getActivityContext(ProfileActivity pa) {
        return pa.context;
    }
	
   public static void setPendingRequest(ProfileActivity pa, int pr) {
	   pa.pendingRequest = pr;
   }
    
   public static void setCoverBitmap(ProfileActivity pa, Bitmap bm) {
	   pa.coverBitmap = bm;
   }
   
   public static void setCropUri(ProfileActivity pa, Uri cropUri) {
	   pa.cropUri = cropUri;
   }
   
   public static void setCroppedImage(ProfileActivity pa, ImageView img) {
	   pa.cropImage = img;
   }
   
   public static void setPhotoPath(ProfileActivity pa, String pathPhoto) {
	   pa.photoPath = pathPhoto;
   }
   
   public static ImageView getCroppedImage(ProfileActivity pa) {
	   return pa.cropImage;
   }
   
   public static TextView getSpriiingKeyView(ProfileActivity pa) {
	   return pa.spriiingKeyView;
   }
   
   public static LinearLayout getHeaderLayout(ProfileActivity pa) {
	   return pa.headerLayout;
   }
	
   public static ProgressDialog getProgressDialog(ProfileActivity pa) {
	   return pa.progressDialog;
   }
   
	public static int getSelectedPhone(ProfileActivity pa) {
		return pa.selectedPhone;
	}
	
	public static int getSelectedContact(ProfileActivity pa) {
		return pa.selectedContact;
	}
	
	public static Object[] getMemberDetails(ProfileActivity pa) {
		return pa.memberDetails;
	}
	
	public static int getMemberId(ProfileActivity pa) {
		return pa.memberId;
	}
	
	public static Vector getPhoneList(ProfileActivity pa) {
		return pa.phoneList;
	}
	
	public static int getPendingRequest(ProfileActivity pa) {
		return pa.pendingRequest;
	}
	
	public static Uri getCropUri(ProfileActivity pa) {
		return pa.cropUri;
	}
	
	public static ImageView getCoverImage(ProfileActivity pa) {
		return pa.coverImage;
	}
	
	public static Bitmap getCoverBitmap(ProfileActivity pa) {
		return pa.coverBitmap;
	}
	
	public static Bitmap getAvatarBitmap(ProfileActivity pa) {
		return pa.avatarBitmap;
	}
	
	public static UserInfo getProfileRecord(ProfileActivity pa) {
		return pa.profileRecord;
	}
	
	public static PictureUploader getFileHelper(ProfileActivity pa) {
		return pa.fileHelper;
	}
	
	public static void clearAvatarDialogOpen(ProfileActivity pa) {
		pa.avatarDialogOpen = false;
	}	
	
	public static String getPhotoPath(ProfileActivity pa) {
		return pa.photoPath;
	}
	
	public static float getImageQuality(ProfileActivity pa) {
		return pa.imageQuality;
	}
	
	public static void clearCoverDialogOpen(ProfileActivity pa) {
		pa.coverDialogOpen = false;
	}

	/**
	 * Reports ACTION_DOWN as focus gained and every other action as focus lost; returning false
	 * leaves the event unconsumed, so click listeners still fire.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			onFocusChange(v, true);
		} else {
			onFocusChange(v, false);
		}
		return false; 
	}
	
	public void onDestroy() {
		// Unregisters before the superclass teardown so no connection callback reaches this
		// activity after it is destroyed.
		serviceManager.removeConnectionListener(this);
		super.onDestroy();
	}
}

/*
 * Shows the main settings menu: nine tappable rows, each opening a sub-screen, a dialog or the
 * sign-out prompt. onCreate binds the rows, registers this activity as their click listener and as
 * a ServiceManager connection listener, hides the data-plan row outside certain networks, opens
 * the database, reads the package version, prebuilds the plan-switcher and sign-out dialogs and
 * copies a ringtone asset to storage. onClick then dispatches on the tapped row's id, while
 * onResume reapplies the stored font size. Static accessors hand the private preferences,
 * database, context and progress dialog to code outside the class.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.SettingResetClickListener;
import unnamed.SettingProgressTask;
import unnamed.SettingFileDeleteTask;
import unnamed.SettingClearClickListener;
import unnamed.SettingNoopClickListener;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ConnectionListener;

public class Setting extends SpriiingActivity implements OnClickListener, ConnectionListener{
	/**
	 * Row labels whose text size follows the stored FONT_SIZE_H4 value; bound in onCreate and
	 * resized in updateTextSizes.
	 */
	private TextView dataPlanText,editProfileText,privacyText,soundAlertText,vibrationAlertText,
	applicationSettingText,termsText,aboutText,signOutText;
	/**
	 * Clickable row containers; their view ids are the cases onClick switches on.
	 */
	private LinearLayout planSwitcherLayout,editProfileLayout,privacyLayout,soundAlertLayout,
	vibrationAlertLayout,applicationSettingLayout,termsLayout,aboutLayout,signOutLayout;
	/**
	 * Stays null if SpringDatabase.getInstance throws in onCreate, which the edit-profile branch
	 * of onClick checks before use.
	 */
	private SpringDatabase database;
	private ServiceManager preferences;
	private Context context;
	/**
	 * Created empty in onCreate; its title and buttons are set again on every sign-out tap just
	 * before it is shown.
	 */
	private AlertDialog signOutDialog;
	/**
	 * Set only through setProgressDialog; onDestroy dismisses it if it is still showing.
	 */
	private ProgressDialog progressDialog21 = null;
	private final Handler handler = new Handler();
	private String versionName = null, versionCode = null, buildSuffix = "";
	private int pendingIndex = 0;
	/**
	 * Single-choice dialog built once in onCreate with no item preselected.
	 */
	private AlertDialog planSwitcherDialog = null;
	
	/**
	 * Empty ConnectionListener callbacks: the activity registers itself with the preferences in
	 * onCreate but ignores incoming JSON messages and packets.
	 */
	@Override
	public final void onJsonMessage(String command,JSONObject payload) {}
	@Override
	public final void onPacket(String body,String type, int size, byte[] data){}
		
	/**
	 * Static accessor for the preferences instance, which is null until onCreate has run.
	 */
	public static ServiceManager getPreferences(Setting setting) {
		return setting.preferences;
	}
	
	/**
	* Applies the user's font size to all setting labels.
	**/
	private void updateTextSizes() {
		// Each of the nine labels gets the same sp size read from FONT_SIZE_H4, so the views and
		// preferences must already have been bound by onCreate.
		dataPlanText.setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));
		editProfileText.setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));
		privacyText.setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));
		soundAlertText.setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));
		vibrationAlertText.setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));
		applicationSettingText.setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));
		termsText.setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));
		aboutText.setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));
		signOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP,preferences.getFontSize(SettingKey.FONT_SIZE_H4));
	}
	/**
	 * Stores the dialog so onDestroy can close it; passing null means nothing is dismissed there.
	 */
	public static void setProgressDialog(Setting setting, ProgressDialog progressDialog) {
		setting.progressDialog21 = progressDialog;		
	}
	public static Context getContext(Setting context){
		return context.context;
	}
	/**
	* Description : To copy the sound asset to the ringtones directory if it is not there yet.
	**/
	private void copySoundAsset() {
		// The target is soundspriiing.mp3 in the ringtone directory; the existence check means the
		// copy only runs while that file is absent, so later launches skip it.
		String ringtoneDir = MediaFileUtils.getRingtoneDir();
		File ring = new File(ringtoneDir+"/"+"soundspriiing.mp3");
		File file = new File(ringtoneDir, "soundspriiing.mp3"); 
		File dir = new File(ringtoneDir);  
		  
		if(!file.exists()) {
			// Creates the directory chain first, since FileOutputStream does not create missing
			// parent directories.
			dir.mkdirs();
			AssetManager am = this.getAssets();  
			InputStream in = null;
			FileOutputStream fos = null;
			try {
				in = am.open("soundspriiing.mp3");
				fos = new FileOutputStream(ring.getAbsoluteFile());
				byte[] buffer=new byte[1024];
				int count=0;
				// Copies in 1 KB chunks until read signals end of stream; for example a 2500-byte
				// asset is written as 1024, 1024 and 452 bytes.
				while((count=in.read(buffer))>0){
					fos.write(buffer,0,count);  
				}
				fos.close();
			} catch (Exception e) {
				// Failures are only printed, so onCreate continues and the activity still opens.
				e.printStackTrace();  
			} finally {
				// Both streams are closed again here so they are released even when the copy
				// throws partway.
				try { if (in != null) in.close(); } catch (Exception e) { }
				try { if (fos != null) fos.close(); } catch (Exception e) { }
			}
		}
	}
	/**
	* Description : Runs the progress task on the UI thread.
	**/
	public static void postRefresh(Setting setting){
		// Posts a new SettingProgressTask to the main thread, so this may be called from a
		// background thread.
		setting.runOnUiThread(new SettingProgressTask(setting));
	}
	public static SpringDatabase getDatabase (Setting setting){
		return setting.database;
	}
	/**
	* Description : Starts the background delete task and deletes the file.
	**/
	public final boolean deleteInBackground(File toDelete){
		// Starts SettingFileDeleteTask on a new thread and, independently, deletes the file on the
		// calling thread, returning the result of File.delete.
		new Thread(new SettingFileDeleteTask(this, toDelete)).start();
		return toDelete.delete();
	}
	
	/**
	* Description : Handles clicks on the setting rows.
	**/
	@Override
	public void onClick(View v){
		// Each case is the id of one row registered in onCreate; other ids are ignored.
		switch(v.getId()){
		
			case R.id.llPlanSwitcher:
				if (planSwitcherDialog.isShowing()) {
					planSwitcherDialog.dismiss();
				}
				planSwitcherDialog.show();

			break;
		
			case R.id.llEditeProfile:
				// Opens the user's own profile only when the database exists and has a member id;
				// -1 marks no id, and then the tap does nothing.
				if(database == null || database.getMyMemberId() == -1){
				}
				else{
					try {
						Intent intent = new Intent(Setting.this, ProfileActivity.class);
						intent.putExtra("mem_id",database.getMyMemberId());
						intent.putExtra("ismyself", true);
						startActivityForResult(intent, 102);
					} catch (Exception e) {
						// Exceptions from starting the profile activity are swallowed, so a failed
						// navigation just leaves this screen open.
						String error = "goToMyProfile error - " + e.toString();
						MediaFileUtils.doNothing();
					}
				}
				
				
			break;
			
			case R.id.llPrivacy:
				startActivity(new Intent(Setting.this,SettingPrivacy.class));
			break;
			
			case R.id.llSoundAlert:
				startActivity(new Intent(Setting.this,SettingSoundAlert.class));
			break;
			
			case R.id.llVibrationAlert:
				startActivity(new Intent(Setting.this,SettingVibrationAlert.class));
			break;
			
			case R.id.llApplicationSetting:
				startActivity(new Intent(Setting.this,SettingApplication.class));
			break;
			
			case R.id.llTermsCondition:
				startActivity(new Intent(Setting.this,TermsAndCondition.class));
			break;
			
			case R.id.llAbout:
				AlertDialog alertDialog;
  				alertDialog = new AlertDialog.Builder(Setting.this).create();
  				alertDialog.setTitle(SpriiingStrings.appName);
  				// versionName is the package versionName read in onCreate, or "0" if that lookup
  				// failed.
  				alertDialog.setMessage(SpriiingStrings.byPrefix + "EXAMPLE NETWORKS INC.\n" + SpriiingStrings.versionPrefix +versionName+" "+ buildSuffix +" \n");
  				alertDialog.show();
			break;
			
			
			case R.id.llSignOut:
				signOutDialog.setTitle(SpriiingStrings.signOutQuestion);
				// setButton and setButton2 fill the positive and negative slots: yes goes to
				// SettingClearClickListener, no to SettingNoopClickListener.
				signOutDialog.setButton(SpriiingStrings.yesLabel,new SettingClearClickListener(this));
				signOutDialog.setButton2(SpriiingStrings.noLabel,new SettingNoopClickListener(this));
				
				signOutDialog.show();
			break;
		}
	
	}
	
	/**
	* Description : Sets up the layout, the click listeners, the preferences and database
	 instances, the version information and the dialogs.
	* @param savedInstanceState
	**/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Hide the title bar
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    context=this;
	    // setContentView must follow requestWindowFeature, since Android rejects window features
	    // once content has been added.
	    setContentView(R.layout.setting_main);
	    //TextView
	    dataPlanText = (TextView)findViewById(R.id.tvDataPlaneSwitcher);
	    editProfileText = (TextView) findViewById(R.id.tvEditeProfile);
	    privacyText = (TextView) findViewById(R.id.tvPrivacy);
	    soundAlertText = (TextView) findViewById(R.id.tvSoundAlert);
	    vibrationAlertText = (TextView) findViewById(R.id.tvVibrationAlert);
	    applicationSettingText = (TextView) findViewById(R.id.tvApplictionSetting);
	    termsText = (TextView) findViewById(R.id.tvTermsCondition);
	    aboutText = (TextView) findViewById(R.id.tvAbout);
	    signOutText = (TextView)findViewById(R.id.tvSignOut);
	    
	  //LinearLayout
	    planSwitcherLayout= (LinearLayout) findViewById(R.id.llPlanSwitcher);
	    editProfileLayout = (LinearLayout)findViewById(R.id.llEditeProfile);
	    privacyLayout = (LinearLayout) findViewById(R.id.llPrivacy);
	    soundAlertLayout = (LinearLayout) findViewById(R.id.llSoundAlert);
	    vibrationAlertLayout = (LinearLayout)findViewById(R.id.llVibrationAlert);
	    applicationSettingLayout = (LinearLayout) findViewById(R.id.llApplicationSetting);
	    termsLayout = (LinearLayout)findViewById(R.id.llTermsCondition);
	    aboutLayout = (LinearLayout)findViewById(R.id.llAbout);
	    signOutLayout = (LinearLayout) findViewById(R.id.llSignOut);
	    
	    
	    //Onclick
	    planSwitcherLayout.setOnClickListener(this);
	    editProfileLayout.setOnClickListener(this);
	    privacyLayout.setOnClickListener(this);
	    soundAlertLayout.setOnClickListener(this);
	    vibrationAlertLayout.setOnClickListener(this);
	    applicationSettingLayout.setOnClickListener(this);
	    termsLayout.setOnClickListener(this);
	    aboutLayout.setOnClickListener(this);
	    signOutLayout.setOnClickListener(this);
	    // Preferences are fetched before updateTextSizes, which reads font sizes from them.
	    preferences = ServiceManager.getInstance(SpringApp.getAppContext());
	    
	    // Registers this activity for connection callbacks, which the two empty handlers above
	    // ignore.
	    preferences.addConnectionListener(this);
	    updateTextSizes();
	    // The plan switcher is only offered on these networks
	    int networkMCC = MediaFileUtils.getMobileCountryCode(context);
	    int networkMNC = MediaFileUtils.getMobileNetworkCode(context);
	    // Example: MCC 520 with MNC 18 keeps the plan-switcher row; MCC 520 with MNC 5, or any
	    // other MCC, hides it with GONE so it takes no space.
	    boolean isSpriiingNetwork = (networkMCC == 520) && (networkMNC == 1 || networkMNC == 18 || networkMNC == 99);
	    
	    if(!isSpriiingNetwork){
	    	
	    	planSwitcherLayout.setVisibility(View.GONE);
	    	
	    }
	    
	    // Database instance creation
	      try {
	          // A failure is logged and leaves database null rather than aborting the screen.
	          database = SpringDatabase.getInstance(SpringApp.getAppContext());
	        } catch (Exception e) {
	          Log.e("PreferenceSettingActivity", "Database - " + e.getMessage());
	        }
	    // Version information
	    String version = "0", versionname = "0";
		try{
			  
			// If a lookup throws, the values not yet read keep their default of "0".
			version = ""+ this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
			versionname = ""+ this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		}catch(Exception e){
			version = "0";		
		}
		versionName = versionname;
		versionCode = version;
		// Choosing an item is handled by SettingResetClickListener; -1 leaves neither entry
		// checked when the dialog first opens.
		CharSequence[] sim = { "Default", "Spriiing Data Plan" };
		AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(this);
		alertDialogBuilder1.setTitle("Data Plan Switcher");
		alertDialogBuilder1.setSingleChoiceItems(sim, -1 ,  new SettingResetClickListener(this));
		planSwitcherDialog = alertDialogBuilder1.create();
		signOutDialog = new AlertDialog.Builder(this).create();
		// Runs on the main thread at the end of onCreate, so a first launch finishes the asset
		// copy before the screen appears.
		copySoundAsset();
		
	}
	
	/**
	* Description : onDestroy() is called before the activity is destroyed.
	**/
	@Override
	public void onDestroy() {
		// Dismissing before super.onDestroy avoids leaking the dialog window when the activity is
		// torn down while it is showing.
		if(progressDialog21 != null && progressDialog21.isShowing()) {
		  progressDialog21.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	* Description : Called when the activity will start interacting with the user. At this point the activity is at the 
	  top of the activity stack, with user input going to it. 
	**/
	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies font sizes so a size changed while this screen was in the background takes
		// effect on return.
		updateTextSizes();
	}
	
}

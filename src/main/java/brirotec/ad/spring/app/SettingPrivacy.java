/*
 * Shows four privacy checkboxes, each also toggled by tapping its row and initialised from the
 * stored boolean settings. Nothing is stored on toggle. On the first back-key press, onKeyDown
 * compares each box with its stored value and collects a prefID and state entry for every
 * difference into the inherited pendingRequests array. If any exist, it shows the pending dialog
 * and keeps the screen open. onDestroy restarts or resets location tracking according to the
 * stored auto-detect value.
 */
package brirotec.ad.spring.app;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.service.SpringService;

import unnamed.ServiceManager;
import unnamed.SettingKey;

/**
 * Privacy settings. Options changed by the user are collected as JSON
 * requests when the user leaves with the back key.
 */

public class SettingPrivacy extends SettingSuperActivity implements OnClickListener{
	private CheckBox profilePublishBox;
	private CheckBox locationBox;
	private CheckBox phoneEmailBox;
	private CheckBox autoAcceptBox;
	private LinearLayout profilePublishLayout;
	private LinearLayout locationLayout;
	private LinearLayout phoneEmailLayout;
	private LinearLayout autoAcceptLayout;
	

	@Override
	public void onClick(View v) {

		// Tapping anywhere on a row flips its checkbox, so the whole row acts as one toggle.
		switch(v.getId()) {

		case R.id.llProfilePublish:
			if(profilePublishBox.isChecked()) {
				profilePublishBox.setChecked(false);
				 
			}
			else {
				profilePublishBox.setChecked(true);
				
			}	
			break;

		case R.id.llLocationSharing:
			if(locationBox.isChecked()) {
				locationBox.setChecked(false);
				
			}
			else {
				locationBox.setChecked(true);
				
			}	
			break;

		case R.id.llPhoneNoEmail:
			if(phoneEmailBox.isChecked()) {
				phoneEmailBox.setChecked(false);
				
			}
			else {
				phoneEmailBox.setChecked(true);
				
			}	
			break;

		case R.id.llAutoAccecptFriendREQ:
			if(autoAcceptBox.isChecked()) {
				autoAcceptBox.setChecked(false);
				
			}
			else {
				autoAcceptBox.setChecked(true);
				
			}	
			break;
		}

	}
	/**
	 * @description onCreate
	 * 		this method is the first method to be called when this Activity is called
	 * 
	 * Onclick Listeners have been set up to each menu item in this method.
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any of the findViewById calls below.
		setContentView(R.layout.setting_privacy);
		profilePublishLayout =(LinearLayout) findViewById(R.id.llProfilePublish);
		locationLayout=(LinearLayout) findViewById(R.id.llLocationSharing);
		phoneEmailLayout=(LinearLayout) findViewById(R.id.llPhoneNoEmail);
		autoAcceptLayout=(LinearLayout) findViewById(R.id.llAutoAccecptFriendREQ);
		profilePublishLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		phoneEmailLayout.setOnClickListener(this);
		autoAcceptLayout.setOnClickListener(this);
		profilePublishBox=(CheckBox) findViewById(R.id.cbProfilePublish);
		locationBox=(CheckBox) findViewById(R.id.cbAutoDetect);
		autoAcceptBox=(CheckBox) findViewById(R.id.cbAutoAccectFriendREQ);
		phoneEmailBox=(CheckBox) findViewById(R.id.cbPhonenoEmail);
		// settings is inherited; it is assigned before the font sizes and checkbox values are read
		// from it.
		settings = ServiceManager.getInstance(SpringApp.getAppContext());
		TextView profilePublishText = (TextView) findViewById(R.id.tvProfilePublish);
		TextView locationsharingText = (TextView) findViewById(R.id.tvLocationSharing);
		TextView phonenoemailText = (TextView) findViewById(R.id.tvPhonenoEmail);
		TextView autoaccectFriendREQText = (TextView) findViewById(R.id.tvAutoAccecptFriendREQ);
		profilePublishText.setTextSize(TypedValue.COMPLEX_UNIT_SP,settings.getFontSize(SettingKey.FONT_SIZE_H4));
		locationsharingText.setTextSize(TypedValue.COMPLEX_UNIT_SP,settings.getFontSize(SettingKey.FONT_SIZE_H4));
		phonenoemailText.setTextSize(TypedValue.COMPLEX_UNIT_SP,settings.getFontSize(SettingKey.FONT_SIZE_H4));
		autoaccectFriendREQText.setTextSize(TypedValue.COMPLEX_UNIT_SP,settings.getFontSize(SettingKey.FONT_SIZE_H4));
		// These stored values are the baseline onKeyDown compares against when the user leaves.
		profilePublishBox.setChecked(settings.getBooleanSetting(SettingKey.CB_PROFILE_PUBLISH));
		locationBox.setChecked(settings.getBooleanSetting(SettingKey.CB_AUTO_DETECT_LOCATION));
		phoneEmailBox.setChecked(settings.getBooleanSetting(SettingKey.CB_PHONE_EMAIL_SHOW));
		autoAcceptBox.setChecked(settings.getBooleanSetting(SettingKey.CB_AUTO_ACCEPT_FRIEND));

	}
	@Override
	public void onDestroy(){
		// Reads the stored setting rather than the checkbox, so a change still pending on screen
		// does not decide this branch.
		if(settings.getBooleanSetting(SettingKey.CB_AUTO_DETECT_LOCATION)) {
			
			SpringService.restartLocation();
		
		}
		else {
			SpringService.refreshLocation();
			try {
				// With auto-detect off, the stored location is replaced by zero coordinates and a
				// blank value; a failure here is only printed, so destruction continues.
				settings.updateLocation("0.0", "0.0", " ");				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// A repeat count of 0 takes only the initial press, not repeats from a held key.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			try {
				// A fresh array on each press, so entries from an earlier attempt are not sent
				// again.
				pendingRequests=new JSONArray();
				// Only a box that differs from its stored value is added, as prefID plus state 1
				// or 0; for example a stored false with the box now checked adds the
				// CB_PROFILE_PUBLISH code with state 1.
				if (profilePublishBox.isChecked()!=(settings.getBooleanSetting(SettingKey.CB_PROFILE_PUBLISH))) {
					JSONObject jsonPendingRequests=new JSONObject();
					jsonPendingRequests.put("prefID".toString(),SettingKey.CB_PROFILE_PUBLISH.getCode());
					jsonPendingRequests.put("state".toString(), profilePublishBox.isChecked()?1:0);
					pendingRequests.put(jsonPendingRequests);
				}
				//AUTO DETECT LOCATION
				if (locationBox.isChecked()!=(settings.getBooleanSetting(SettingKey.CB_AUTO_DETECT_LOCATION))) {
					JSONObject jsonPendingRequests=new JSONObject();
					jsonPendingRequests.put("prefID".toString(),SettingKey.CB_AUTO_DETECT_LOCATION.getCode());
					jsonPendingRequests.put("state".toString(), locationBox.isChecked()?1:0);
					pendingRequests.put(jsonPendingRequests);
				}
				//PHONE AND EMAIL
				if (phoneEmailBox.isChecked()!=(settings.getBooleanSetting(SettingKey.CB_PHONE_EMAIL_SHOW))) {
					JSONObject jsonPendingRequests=new JSONObject();
					jsonPendingRequests.put("prefID".toString(),SettingKey.CB_PHONE_EMAIL_SHOW.getCode());
					jsonPendingRequests.put("state".toString(), phoneEmailBox.isChecked()?1:0);
					pendingRequests.put(jsonPendingRequests);
				}
				//AUTO ACCECPT FRIEND
				if (autoAcceptBox.isChecked()!=(settings.getBooleanSetting(SettingKey.CB_AUTO_ACCEPT_FRIEND))) {
					JSONObject jsonPendingRequests=new JSONObject();
					jsonPendingRequests.put("prefID".toString(),SettingKey.CB_AUTO_ACCEPT_FRIEND.getCode());
					jsonPendingRequests.put("state".toString(), autoAcceptBox.isChecked()?1:0);
					pendingRequests.put(jsonPendingRequests);
				}
				//for AUTO DETECT
				if (locationBox!=null) {
					if (locationBox.isChecked()!=(settings.getBooleanSetting(SettingKey.CB_AUTO_DETECT_LOCATION))) {					
						JSONObject jsonLocation=new JSONObject();				
						jsonLocation.put("prefID".toString(),SettingKey.CB_AUTO_DETECT_LOCATION.getCode());				
						jsonLocation.put("state".toString(), locationBox.isChecked()?1:0);				
						pendingRequests.put(jsonLocation);					
					}
				}			
			} catch (Exception e) {
				// A JSON error is printed; entries already added stay and still count below.
				e.printStackTrace();
			}
			 
			// With at least one change the pending dialog is shown and returning true consumes the
			// key, so the back press never reaches super and the activity stays open.
			if(pendingRequests.length()>0) {
				showPendingDialog();
				return true;
			}
			 
		}
	// Without a dialog, the key event is passed on to super.
	return super.onKeyDown(keyCode, event);
	}
	
}

/*
 * Lists the groups returned by one filtered group request and enables a confirm button once any
 * listed group is marked as joined. onCreate registers for connection events, sends the request
 * and keeps its id. onJsonMessage first dismisses any open dialogs, then for pID 6702 flattens
 * groupDisplays into a list with no repeated group id and gives it to the adapter. Checkbox taps
 * on rows arrive at onEvent, which copies the check state into the row, refreshes the adapter and
 * recomputes the button. onPacket saves downloaded images scaled to the image directory.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.GroupElementTopHit;
import brirotec.ad.spring.ui.GroupWizardTopHitAdapter;

import unnamed.TopHitConfirmClickListener;
import unnamed.BackClickListener;
import unnamed.TopHitFailedRunnable;
import unnamed.TopHitDataRunnable;
import unnamed.MessageRunnable;
import unnamed.ShowMessageRunnable;
import unnamed.ChatGroup;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;
import unnamed.ElementCallback;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.ConnectionListener;

public class GroupWizardTopHitActivity extends ListActivity implements android.view.View.OnKeyListener, ElementCallback, ConnectionListener {
	/**
	 * Static, so it holds the most recently created instance.
	 */
	private static Context context;
	
	private ProgressDialog progressDialog;
	
	private String requestId;
	
	private GroupWizardTopHitAdapter adapter;
	
	private ServiceManager service;
	
	/**
	 * Static and created in onCreate; any JSON reply dismisses it if it is showing.
	 */
	private static AlertDialog sharedDialog;
	
	/**
	 * Passed as the scale when downloaded images are saved.
	 */
	private float imageScale = 5;
	
	private Button confirmButton; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        //init context
        context = this;
        service = ServiceManager.getInstance(SpringApp.getAppContext());
        
        //add observer
        service.addConnectionListener((ConnectionListener)this);
        
        this.setContentView(R.layout.group_wizard_tophit);
        
        adapter = (GroupWizardTopHitAdapter)findViewById(android.R.id.list);
        adapter.setOnViewEventListener(this);
        confirmButton = (Button)findViewById(R.id.button1);
        
        confirmButton.setOnClickListener(new TopHitConfirmClickListener(this));
        
        Button leftBackButton = (Button)findViewById(R.id.back_button);

        leftBackButton.setOnClickListener(new BackClickListener(this));

        //send tophits request
        JSONArray filters = new JSONArray();
                
        // A one-element filter array; the request asks for up to 20 results in the call below.
        filters.put(2);
        
        // If sending throws, the connection error is shown and requestId stays null.
        try {
        	requestId = service.requestGroupsByFilter(filters, false, 20);
        
        	showMessage(SpriiingStrings.topHitGroupsLabel);
        }
        catch (Exception e) {
        	showLoadError();
        }
        
        service.refresh();
        
        sharedDialog = new AlertDialog.Builder(context).create();
	}
	
	@Override
	protected void onDestroy() {
    	service.removeConnectionListener(this);
    	
    	super.onDestroy();
    }
	
	private void showMessage(String message) {
		this.runOnUiThread(new MessageRunnable(this, message));
	}
	
	private void refreshAdapter() {
		adapter.setOnViewEventListener(this);
		adapter.notifyDataChanged();
	}

	/**
	 * ORs isJoined over every adapter item. The button is enabled with the custom_button_orage
	 * drawable when any item is joined, and disabled and gray otherwise, which includes an empty
	 * list.
	 */
	private void updateConfirmButton() {
		Vector groupList = adapter.getItems();
		
		Iterator iterator = groupList.iterator();
		
		boolean confirmStatus = false;
		
		while(iterator.hasNext()) {
			ChatGroup group = (ChatGroup)iterator.next();
			
			confirmStatus |= group.isJoined();
		}
		
		confirmButton.setEnabled(confirmStatus);
		
		if (confirmStatus) {
			confirmButton.setBackgroundResource(R.drawable.custom_button_orage);
		}
		else {
			confirmButton.setBackgroundResource(R.drawable.custom_button_gray);
		}
	}
	
	private void showLoadError() {
		this.runOnUiThread(new ShowMessageRunnable(this, SpriiingStrings.connectionErrorLabel));
		
	}
	
	@Override
	public final void onEvent() {}
	
	@Override
	public final void onEvent(int eventCode) {}
	
	@Override
	public final void onEvent(View sender, View view, int eventCode) {
		// The sender must be a GroupElementTopHit row and the view a CheckBox, or these casts
		// throw.
		GroupElementTopHit view1 = (GroupElementTopHit)sender;
		CheckBox view2 = (CheckBox)view;
		
		view1.setCheck(view2.isChecked());
		
		// reset adapter list
		refreshAdapter();
			
		updateConfirmButton();
	}
	
	@Override
	public final void onPacket(String requestId, String resourceId, int resourceType, byte[] data) {
		 try {
			 if (data != null && data.length != 0) {
				
				int sampleSize = 1;
				 
				BitmapFactory.Options options = new BitmapFactory.Options();
			
				options.inSampleSize = sampleSize;
					
				// Non-empty data is saved as "pg_" plus the resource id in the image directory, so
				// resource "17" becomes "pg_17"; any failure is ignored.
				MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "pg_" + resourceId, data, imageScale);
			}
		}
		catch (Exception ex) {}
	}
	
	@Override
	public final void onJsonMessage(String requestId, JSONObject json) {
		ChatGroup group = null;
		
		int groupId;
		int pId = -1;
		int errCode = 0;
		
		try {
			// Open dialogs are dismissed for every reply, before the status is read.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			
			if (sharedDialog != null && sharedDialog.isShowing())
			{
				sharedDialog.dismiss();
			}
			
			// A missing status leaves errCode at 0, so the reply goes straight on to the pID
			// dispatch.
			if(json.isNull("status") == false)
				errCode = json.getInt("status");
			
			if ((errCode == 400)||(errCode == 401)||(errCode == 402) || (errCode == 403)) {
				showLoadError();
			}
			else {
				pId = json.getInt("pID");
				
				switch(pId) {
				
					case 6202:
						this.runOnUiThread(new TopHitFailedRunnable(this));
						break;
							
					case 6702:
						try {
							if(json.isNull("groupDisplays") == false){
								JSONArray allItems = json.getJSONArray("groupDisplays");
							
								Vector groupList = new Vector();
								HashMap uniqueNameList = new HashMap();
						
								// The j loop runs once for each key of a display but reads the
								// same "groups" array each time. uniqueNameList, keyed by group
								// id, keeps only the first occurrence; a group listed in two
								// displays appears once, from the first.
								for (int i=0;i<allItems.length();i++) {
									JSONObject groupDisplays = allItems.getJSONObject(i);
								
									for(int j=0;j<groupDisplays.length();j++){

										JSONArray gpArr = groupDisplays.getJSONArray("groups");
										
										for(int k=0; k<gpArr.length(); k++){
											group = ChatGroup.fromJson(gpArr.getJSONObject(k));
											
											groupId = group.getId();
										
											if (uniqueNameList.containsKey(groupId) == false) {
												groupList.addElement(group);
												uniqueNameList.put(groupId, group.getName());
											}
										}
									}
								}
							
								adapter.setData(groupList, -1);
								adapter.notifyDataChanged();
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						// Runs even when parsing failed or groupDisplays was missing.
						this.runOnUiThread(new TopHitDataRunnable(this));
						break;
						
					default:
						break;
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean result = false;
		
		return result;
	}
	
	/**
	 * These static accessors take an instance and expose its private fields and helpers.
	 */
	public static GroupWizardTopHitAdapter getAdapter(GroupWizardTopHitActivity inst) {
		return inst.adapter;
	}

	public static ServiceManager getService(GroupWizardTopHitActivity inst) {
		return inst.service;
	}
	
	public static Context getContext() {
		return context;
	}
		
	public static AlertDialog getSharedDialog() {
		return sharedDialog;
	}
	
	public static String getRequestId(GroupWizardTopHitActivity inst) {
		return inst.requestId;
	}
	
	public static void setRequestId(GroupWizardTopHitActivity inst, String id) {
		inst.requestId = id;
	}
	
	public static ProgressDialog getProgressDialog(GroupWizardTopHitActivity inst) {
		return inst.progressDialog;
	}
	
	public static void setProgressDialog(GroupWizardTopHitActivity inst, ProgressDialog dialog) {
		inst.progressDialog = dialog;
	}
	
	public static void loadGroupList(GroupWizardTopHitActivity inst) {
		inst.refreshAdapter();
	}

	public static void showMessageFrom(GroupWizardTopHitActivity context, String message) {
		context.showMessage(message);
	}
	
	public static void refreshConfirmButton(GroupWizardTopHitActivity inst) {
		inst.updateConfirmButton();
	}
}

/*
 * Shows search results taken from a JSON array held in another activity (contacts for type 21,
 * groups for type 22) and lets the user act on the rows they select. onCreate reads the intent
 * extras, builds the whole view tree in code, turns the JSON into Object[] rows through loadRows
 * and hands them to the matching list view. The action button starts disabled and is switched
 * through the static setJoinEnabled, which works on the static joinGroupLayout set in onCreate.
 * Pressing the button either sends a member action for the selected contacts or asks for
 * confirmation about the selected groups. Replies arrive through onJsonMessage because the
 * activity registers as a ConnectionListener; each handled reply closes the progress dialog and
 * posts a follow-up task.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.AddFriendToGroupListAdapter;
import brirotec.ad.spring.ui.ListContactSelectPanel;

import unnamed.ConnectionListener;
import unnamed.MediaFileUtils;
import unnamed.PreferenceStore;
import unnamed.ServiceConnector;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpriiingStrings;
import unnamed.SpringDatabase;
import unnamed.DialogBuilder;
import unnamed.SearchResultAlertDismissListener;
import unnamed.SearchResultDialogTask;
import unnamed.SearchResultErrorDialog;
import unnamed.SearchResultFinishTask;
import unnamed.SearchResultRemoteListener;

public class SearchResultActivity extends SpriiingActivity implements View.OnClickListener, ConnectionListener {


	private ServiceConnector profileStore = null;
	private SpringDatabase database = null;
	private LinearLayout rootLayout = null;	
	private LinearLayout headerLayout = null;
	private TextView headerText;		//text of the layout header	
	private ListContactSelectPanel contactPanel = null;
	private AddFriendToGroupListAdapter groupAdapter = null;	
	private ImageView joinIconView;	
	/**
	 * Static so setJoinEnabled can reach it without an instance; it holds the button of the most
	 * recently created instance and is null before any onCreate.
	 */
	private static LinearLayout joinGroupLayout;	
	private int listType = 20;	//mode to resolve the source of data to be loaded
	private String searchWord ;		//the search word input by the user
	private ProgressDialog progressDialog20;	
	private int managerId = -1;	
	/**
	 * Recomputed each time onPrepareOptionsMenu runs and used to size the id arrays in
	 * onOptionsItemSelected, so it reflects the selection as of the last menu opening.
	 */
	private int selectedCount = 0;	
	private ServiceManager dataManager = ServiceManager.getInstance(SpringApp.getAppContext());		 
	/**
	 * Static switch read only in onCreate: true gives the search-results header and join label,
	 * false gives the friend-results header and add-as-friend label.
	 */
	public static boolean altTextMode = false;
	private ProgressDialog loadingDialog = null;
    private boolean pending = true;
	/**
	 * Replaced by the result of sendMemberAction or by setSessionId; replies with pID 3212 are
	 * handled only when their session id matches it, ignoring case.
	 */
	private String currentSessionId = "0";
	private Vector selectedRows = null; //temp variable to store the selectedrows 
    
	private Vector rows;
	
    /**
     * Static accessor that takes the instance explicitly and returns its private manager.
     */
    public static ServiceManager getDataManager(SearchResultActivity instance){
    	return instance.dataManager;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Bundle.getInt returns 0 when "type" is absent, so listType then becomes 0 rather than
		// keeping its default of 20.
		Integer inType = Integer.valueOf(getIntent().getExtras().getInt("type"));    	
        if (inType != null) {
        	listType = getIntent().getExtras().getInt("type");
        }
        
        // Absent extras give 0 for mgr_id and null for word.
        managerId = getIntent().getExtras().getInt("mgr_id");        
        searchWord = getIntent().getExtras().getString("word");
    	
		this.profileStore = ServiceConnector.getInstance();		
		// A failure is only logged under the tag ContactActivity, and database stays null.
		try {
			 database = SpringDatabase.getInstance(SpringApp.getAppContext());				
		} catch (Exception e) {
			 Log.e("ContactActivity", "Database - " + e.getMessage() );
		} 	
		
		dataManager = ServiceManager.getInstance(SpringApp.getAppContext());
		// Paired with removeConnectionListener in onDestroy so replies stop reaching this activity
		// once it is gone.
		dataManager.addConnectionListener(this);
		
		//set default orientation of the device from preference		 				 
		 if(PreferenceStore.getInt(SearchResultActivity.this, "304", 0) == 1){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		 } else if(PreferenceStore.getInt(SearchResultActivity.this, "304", 0) == 2){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);			
		 }else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);			
		 }    
		
		rows = new Vector();
		
		headerText = new TextView(this);
		if(altTextMode){
			headerText.setText(SpriiingStrings.searchResultsLabel);
		}else{
			headerText.setText(SpriiingStrings.friendResultsLabel);
		}
		
		headerText.setTextColor(Color.WHITE);					
		// The header size comes from the manager's H1 font setting and is applied in sp.
		headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, dataManager.getFontSize(SettingKey.FONT_SIZE_H1));					
		headerText.setTypeface(Typeface.DEFAULT_BOLD);	
		headerText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		headerText.setPadding(15, 10, 0, 10);
		//--------------------------------------------------------------------------------	
		//colored line------------------------------------------------------------------
		Bitmap msg_delimiter_original = BitmapFactory.decodeResource(getResources(), R.drawable.colorful_line);
		
		ImageView colorfulLineImg = new ImageView(this);
		colorfulLineImg.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		colorfulLineImg.setImageBitmap(msg_delimiter_original);
		//--------------------------------------------------------------------------------			
		//Layout of the headerText------------------------------------------------------------------
		headerLayout = new LinearLayout(this);
		headerLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		headerLayout.setGravity(Gravity.CENTER);
		headerLayout.setBackgroundResource(R.layout.bgfriends_noround);
		
		headerLayout.addView(headerText);
		
		//--------------------------------------------------------------------------------	
		
		contactPanel = new ListContactSelectPanel(this);		
		groupAdapter = new AddFriendToGroupListAdapter(this);
		
		//IconView of the Join button
		Bitmap joinBtnBitmapOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.join_group_btn); 
		joinIconView = new ImageView(this);
		joinIconView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		joinIconView.setImageBitmap(joinBtnBitmapOriginal);
		
		//Join button-----------------------------------------------------------------------------
		TextView joinBtnTv = new TextView(this);
		if(altTextMode){
			joinBtnTv.setText(SpriiingStrings.joinLabel);
		}else{
			joinBtnTv.setText(SpriiingStrings.addAsFriendLabel);
		}		 
		joinBtnTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, dataManager.getFontSize(SettingKey.FONT_SIZE_H1));
		joinBtnTv.setTextColor(Color.WHITE);	
		joinBtnTv.setTypeface(Typeface.DEFAULT_BOLD);
		joinBtnTv.setPadding(10, 10, 10, 10);
		joinGroupLayout = new LinearLayout(this);
		joinGroupLayout.setGravity(Gravity.CENTER);
		joinGroupLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));					
		joinGroupLayout.setBackgroundResource(R.layout.bgdisable);
		joinGroupLayout.addView(joinIconView);
		joinGroupLayout.addView(joinBtnTv);				
		//Default set that the join button is disabled
		joinGroupLayout.setEnabled(false);
		// The listener is attached while the button is disabled; setJoinEnabled(true) later
		// enables it and swaps the background.
		joinGroupLayout.setOnClickListener(this);		
		//--------------------------------------------------------------------------------	
		LinearLayout buttonLayout = new LinearLayout(this);
		buttonLayout.setGravity(Gravity.CENTER);
		buttonLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		buttonLayout.setPadding(20, 5, 20, 5);
		buttonLayout.addView(joinGroupLayout);
									
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.WHITE);		
		rootLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		//Add the components into the rootLayout
		rootLayout.addView(headerLayout);
		rootLayout.addView(colorfulLineImg);	
		// Only one list goes between the header and the button row: the group adapter for type 21
		// and the contact panel for type 22. Other types get neither, though the options menu
		// still reads contactPanel.
		if(listType == 21){			
			rootLayout.addView(groupAdapter);			
		}else if (listType == 22){			
			rootLayout.addView(contactPanel);
		}
		rootLayout.addView(buttonLayout);
		
		//Set data into contactPanel or groupAdapter from the JSON
		rows.removeAllElements();
		// Type 21 parses contact JSON into 14-slot rows for groupAdapter; type 22 parses group
		// JSON into 11-slot rows for contactPanel. A JSONException keeps the rows already parsed.
		if(listType == 21){	
			try {
				loadRows(ContactActivity.contactsJson);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			groupAdapter.setData(rows, database.getMyMemberId(), 21);
			groupAdapter.refresh();
			
		}else if (listType == 22){
			
			try {
				loadRows(GroupActivity.groupsJson);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			contactPanel.setData(rows);
			contactPanel.refresh();
		}
		
		setContentView(rootLayout);
		
	}	
	
	@Override
	protected void onDestroy() {
		// Undoes the registrations so the singleton manager stops calling into this activity.
		dataManager.removeConnectionListener(this);
		dataManager.removeConnectionListener(contactPanel);
		super.onDestroy();
	}
	
	/**
	 * Rebuilds rows from a JSON array, one Object[] per element, in the slot layout the receiving
	 * list view reads. Each field is read in its own try, so a missing or mistyped field is
	 * printed and replaced by a default (-1, 0, "" or false) without dropping the row. Only an
	 * element that is not an object throws JSONException out of the loop, which leaves the rows
	 * added so far.
	 */
	private void loadRows(JSONArray json) throws JSONException {
		
		// Cleared here as well so the method also stands on its own; onCreate clears before
		// calling too.
		rows.removeAllElements();

		if(listType == 22){
			
			for(int i=0; i<json.length(); i++) {
				JSONObject group = json.getJSONObject(i);
				
				int groupId = -1;
				try{groupId = group.getInt("groupID");}catch(Exception e){e.printStackTrace();}
				
				String groupName = "";
				try{groupName = group.getString("groupName");}catch(Exception e){e.printStackTrace();}
				
				String groupDesc = "";
				try{groupDesc = group.getString("groupDesc");}catch(Exception e){e.printStackTrace();}
				
				int creatorId = -1;
				try{creatorId = group.getInt("ownerID");}catch(Exception e){e.printStackTrace();}
				
				String creatorName = "";
				try{creatorName = group.getString("ownerName");}catch(Exception e){e.printStackTrace();}
				
				int groupUsers = -1;
				try{groupUsers = group.getInt("memberNum");}catch(Exception e){e.printStackTrace();}
				
				String sKey = "";
				try{sKey = group.getString("sKey");}catch(Exception e){e.printStackTrace();}
				
				int riskLevel = -1;
				try{riskLevel = group.getInt("type");}catch(Exception e){e.printStackTrace();}
				
				int iconId = -1;
				try{iconId = group.getInt("iconID");}catch(Exception e){e.printStackTrace();}
				
				boolean hasIcon = false;
				try{hasIcon = group.getBoolean("hasIcon");}catch(Exception e){e.printStackTrace();}
				
				// Group slots: 0 id, 1 name, 2 description, 3 owner id, 4 owner name, 5 member
				// count, 6 sKey, 7 type, 8 icon id, 9 false, 10 hasIcon. For example {"groupID":7}
				// gives id 7, decoded empty texts in slots 1, 2 and 4, -1 in slots 3, 5, 7 and 8,
				// and false in slots 9 and 10.
				Object[] objGroup = new Object[11];
				objGroup[0] = groupId;
				objGroup[1] = dataManager.decodeText(groupName);
				objGroup[2] = dataManager.decodeText(groupDesc);
				objGroup[3] = creatorId;
				objGroup[4] = dataManager.decodeText(creatorName);
				objGroup[5] = groupUsers;
				objGroup[6] = sKey;
				objGroup[7] = riskLevel;
				objGroup[8] = iconId;
				objGroup[9] = false;
				objGroup[10] = hasIcon;				
				
				rows.addElement(objGroup);
			}
		}else if(listType == 21){
			
			for(int i=0; i<json.length(); i++) {
				JSONObject contact = json.getJSONObject(i);
				
				int contactId = 0;
				try{contactId = contact.getInt("memID");}catch(Exception e){e.printStackTrace();}
				
				String contactName = "";
				try{contactName = contact.getString("memName");}catch(Exception e){e.printStackTrace();}
				
				String contactMsg = "";
				try{contactMsg = contact.getString("personalMsg");}catch(Exception e){e.printStackTrace();}
				
				int approved = 0;
				try{approved = contact.getInt("contactStatus");}catch(Exception e){e.printStackTrace();}				
				
				Boolean clicked = false;
				// Contact slots: 0 member id (default 0), 1 decoded name, 2 decoded personal
				// message, 3 contact status (default 0), 4 to 12 empty strings, and 13 the
				// selection flag that onClick tests, starting as false.
				Object[] objGroup = new Object[14];
				objGroup[0] = contactId;
				objGroup[1] = dataManager.decodeText(contactName);
				objGroup[2] = dataManager.decodeText(contactMsg);
				objGroup[3] = approved;
				objGroup[4] = "";
				objGroup[5] = "";
				objGroup[6] = "";
				objGroup[7] = "";
				objGroup[8] = "";
				objGroup[9] = "";				
				objGroup[10] = "";
				objGroup[11] = "";
				objGroup[12] = "";
				objGroup[13] = clicked;
				
				rows.addElement(objGroup);
			}
		}
	}
			
	public static Vector getSelectedRows(SearchResultActivity instance){
		return instance.selectedRows;
	}

	public static ProgressDialog getProgressDialog(SearchResultActivity instance){
		return instance.progressDialog20;
	}	
	
	public static void setSessionId(SearchResultActivity instance, String id){
		instance.currentSessionId = id;
	}
	
	/**
	 * Opens a cancelable indeterminate dialog in loadingDialog, which the error path of onClick
	 * and onJsonMessage later dismiss. For types other than 21 and 22 nothing opens and
	 * loadingDialog keeps its previous value.
	 */
	public final void showProgress(){
		if(listType == 21){		
			loadingDialog = ProgressDialog.show(this, SpriiingStrings.pleaseWaitLabel, SpriiingStrings.addFriendQuestion, true);
			loadingDialog.setCancelable(true);
		}else if(listType == 22){
			loadingDialog = ProgressDialog.show(this, "", SpriiingStrings.pleaseWaitLabel, true);
			loadingDialog.setCancelable(true);
		}	
	}
	
	/**
	 * Enabling gives the button the groups background and disabling restores the disabled look, so
	 * its state and appearance change together.
	 */
	public static void setJoinEnabled(boolean isEnabled){	
		if(isEnabled){			
			joinGroupLayout.setEnabled(isEnabled);
			joinGroupLayout.setBackgroundResource(R.layout.bggroups);
		}else{			
			joinGroupLayout.setEnabled(isEnabled);
			joinGroupLayout.setBackgroundResource(R.layout.bgdisable);
		}
			
	}
	
	@Override
	public void onClick(View view) {
		
		//when the user presses the Join button
		if(view.equals(joinGroupLayout)){
			if(listType == 21){	
										
				// The adapter's items are kept in selectedRows so getSelectedRows can hand them
				// out after the press.
				selectedRows = groupAdapter.getItems();				
				// Shown before the request is sent so the failure branch below has a dialog to
				// close.
				showProgress();	
				
				// The array holds only the ids of selected rows. For example, 3 rows with only
				// row 1 (id 42) selected give [42].
				int selectedTotal = 0;
				// Counting first sizes the array exactly for the second pass. For example, flags
				// [false, true, true] give a size of 2, and idx ends at 2.
				for(int u = 0; u<selectedRows.size(); u++){
					if((Boolean) ((Object[])selectedRows.elementAt(u))[13]){
						selectedTotal++;
					}
				}
				int[] selectedContactIds = new int[selectedTotal];
				int idx = 0;
				
				//Get all the selectedContactIds
				for(int u = 0; u<selectedRows.size(); u++){	
					if((Boolean) ((Object[])selectedRows.elementAt(u))[13]){											
						selectedContactIds[idx++] = ((Integer) ((Object[])selectedRows.elementAt(u))[0]).intValue();
					}						
				}
				
				try{	
					// The returned session id becomes currentSessionId so that a later 3212 reply
					// can be matched to this request.
					currentSessionId = dataManager.sendMemberAction(null, selectedContactIds, 1);						
        		}catch(Exception e){
        			String s = "getRemote Error - " + e.toString();
            		MediaFileUtils.doNothing();
            		// On any exception the session id stays unchanged and the dialog is closed so
            		// the screen is not left blocked.
            		if( loadingDialog != null && loadingDialog.isShowing()){
            			loadingDialog.dismiss();
            		}
        		}
			}else if(listType == 22){					
				// Nothing is sent here: the panel's items are kept and a yes/no dialog opens. The
				// yes listener gets this activity, and the no listener also gets the dialog.
				selectedRows = contactPanel.getItems();
				AlertDialog askJoinGroupDialog = new DialogBuilder(SearchResultActivity.this).create();
				askJoinGroupDialog.setMessage(SpriiingStrings.joinGroupsQuestion);
				askJoinGroupDialog.setButton(SpriiingStrings.yesLabel, new SearchResultRemoteListener(SearchResultActivity.this));				
				askJoinGroupDialog.setButton2(SpriiingStrings.noLabel, new SearchResultAlertDismissListener(SearchResultActivity.this,askJoinGroupDialog));				
				askJoinGroupDialog.show();					
			}
		}			
	
	}	
	
	/**
	 * Raw packets are ignored; this screen reacts only to JSON replies.
	 */
	@Override
	public final void onPacket(String sessionId, String from, int programId, byte[] bytes) {		
	}
	
	/**
	 * Follow-ups go through runOnUiThread, which runs them at once when already on the UI thread
	 * and queues them otherwise.
	 */
	@Override
	public final void onJsonMessage(String sessionId, JSONObject message) {
		try{
			// A missing pID or status throws JSONException, which is caught at the end, so the
			// message is printed and dropped.
			int ip = message.getInt("pID");
			// pID 6201 or 3211 with one of the listed status values closes the dialog and posts
			// SearchResultDialogTask; other statuses are ignored.
			if ((ip == 6201) || (ip == 3211) ){
				int status = message.getInt("status");
				if ((status == 400) || (status == 401) || (status == 402) || (status == 403) || (status == 255) ){
					
					if( loadingDialog != null){
						if( loadingDialog.isShowing()){
							loadingDialog.dismiss();
						}
					}
					
					runOnUiThread(new SearchResultDialogTask(this));
				}
			}else if (ip == 6202){
				
				// For 6202 only status 0 acts, and the session id is not checked.
				int status = message.getInt("status");
				if (status == 0){
					
					if( loadingDialog != null){
						if( loadingDialog.isShowing()){
							loadingDialog.dismiss();
						}
					}
					
					runOnUiThread(new SearchResultFinishTask(this));					
				}
			}else if(ip == 3212){
				// For example, a reply for session "5" while currentSessionId is "0" is dropped.
				if( sessionId.equalsIgnoreCase(currentSessionId)){
					int status = message.getInt("status");
					if (status == 0){
						
						if( loadingDialog != null){
							if( loadingDialog.isShowing()){
								loadingDialog.dismiss();
							}
						}
						
						runOnUiThread(new SearchResultErrorDialog( this));					
					}
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		// Items 10, 11 and 12 copy the ids of contactPanel rows whose slot 2 is true into an array
		// sized by selectedCount, then finish the activity. Items 13 and 14 set or clear slot 2 on
		// every row and redraw the panel.
		if(item.getItemId() == 10){
			Vector selectedMember = contactPanel.getItems(); 
			// Sized by the count taken when the menu was prepared; the loop fills it in list
			// order.
			int [] options = new int[selectedCount];
			
			int count = 0;
			
			for(int u = 0; u<selectedMember.size(); u++){	
				if((Boolean) ((Object[])selectedMember.elementAt(u))[2]){											
					options[count] = ((Integer) ((Object[])selectedMember.elementAt(u))[0]).intValue();
					count++;
				}						
			}
			finish();
		}else if(item.getItemId() == 11){
			
			Vector selectedMember = contactPanel.getItems(); 
			
			int [] options = new int[selectedCount];
			int count = 0;
			
			for(int u = 0; u<selectedMember.size(); u++){	
				if((Boolean) ((Object[])selectedMember.elementAt(u))[2]){											
					options[count] = ((Integer) ((Object[])selectedMember.elementAt(u))[0]).intValue();
					count++;
				}						
			}	
			finish();
		}else if(item.getItemId() == 12){
			
			Vector selectedGroup = contactPanel.getItems();
			int [] options = new int[selectedCount];
			int count = 0;
			
			for(int u = 0; u<selectedGroup.size(); u++){	
				if((Boolean) ((Object[])selectedGroup.elementAt(u))[2]){											
					options[count] = ((Integer) ((Object[])selectedGroup.elementAt(u))[0]).intValue();
					count++;
				}						
			}	
			finish();
		}else if(item.getItemId() == 13){
			Vector selectedMember = contactPanel.getItems();
			
			for(int u = 0; u<selectedMember.size(); u++){
				((Object[])selectedMember.elementAt(u))[2] = true;
			}
			contactPanel.setData(selectedMember);
			contactPanel.refresh();
			
		}else if(item.getItemId() == 14){
			Vector selectedMember = contactPanel.getItems();
			
			for(int u = 0; u<selectedMember.size(); u++){
				((Object[])selectedMember.elementAt(u))[2] = false;
			}
			contactPanel.setData(selectedMember);
			contactPanel.refresh();
		}
			
		
		// Every branch ends here, and the superclass result is returned.
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Runs before each menu display. It recounts the selected rows, where only Boolean.TRUE in
	 * slot 2 counts, and rebuilds the menu. When no row is selected, only type 20 rebuilds; other
	 * types keep the previous menu.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		Vector members = contactPanel.getItems();
		selectedCount = 0;
		
		for(int i = 0; i<members.size(); i++){			
			if(Boolean.TRUE.equals(((Object[])members.elementAt(i))[2])){
				selectedCount ++;
			}
		}		

		if(selectedCount>0){
			if(listType == 20){
				menu.clear();
				menu.add(0, 10, 0, SpriiingStrings.inviteToGroupLabel).setIcon(R.drawable.invite_group);
				
				// For example, with 3 of 3 rows selected, select all is hidden; with 2 of 3 it is
				// shown.
				if(selectedCount != members.size()){
					menu.add(0, 13, 0 ,SpriiingStrings.selectAllLabel).setIcon(R.drawable.select);
				}			
				menu.add(0, 14, 0, SpriiingStrings.unselectAllLabel).setIcon(R.drawable.unselect);
			}else if (listType == 21){
				
				menu.clear();
				menu.add(0, 11, 0, SpriiingStrings.addAsFriendPrompt).setIcon(R.drawable.invite_group);
			} else if (listType == 22){
				menu.clear();
				menu.add(0, 12, 0, SpriiingStrings.joinThisGroupLabel).setIcon(R.drawable.invite_group);
			}
		}else{
			if(listType == 20){
					menu.clear();		
					menu.add(0, 13, 0 ,SpriiingStrings.selectAllLabel).setIcon(R.drawable.select);			
			}
		}
			return super.onCreateOptionsMenu(menu);
		
		
	}
}

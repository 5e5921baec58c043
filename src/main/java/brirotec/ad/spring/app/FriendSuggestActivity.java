/*
 * Lets the user pick suggested contacts and send them friend requests through the shared
 * ServiceManager. onCreate inflates the layout, registers as a ConnectionListener and prepares the
 * dialogs. It then starts loading with a saved Facebook token, with a token obtained from
 * SigninFBActivity, or with null, always through notifyToken. Replies reach onJsonMessage: pID
 * 3502 rebuilds `contacts` as rows {id, name, selected flag, personal message, location} with
 * duplicate ids dropped, and pID 3212 posts a request-sent message. List events re-evaluate the
 * add button, and confirmAndInvite sends the ids of selected rows. The progress dialog and general
 * dialog are static, shared across instances, and cleared in onDestroy only by the instance that
 * owns them.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.brirotec.api.spring.android.CaptureActivity;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.ContactSelectListAdapter2;

import unnamed.ConnectionListener;
import unnamed.ElementCallback;
import unnamed.FriendSuggestCancelListener;
import unnamed.FriendSuggestConfirmListener;
import unnamed.FriendSuggestDialogCancelListener;
import unnamed.FriendSuggestDismissListener;
import unnamed.FriendSuggestEmailInviteListener;
import unnamed.FriendSuggestHideProgressTask;
import unnamed.FriendSuggestKeyListener;
import unnamed.FriendSuggestLoadTask;
import unnamed.FriendSuggestMessageTask;
import unnamed.FriendSuggestOptionsDialogTask;
import unnamed.FriendSuggestRefreshTask;
import unnamed.FriendSuggestReloadTask;
import unnamed.FriendSuggestRetryListener;
import unnamed.FriendSuggestSelectAllListener;
import unnamed.FriendSuggestShowDialogListener;
import unnamed.FriendSuggestSmsInviteListener;
import unnamed.FriendSuggestTellFriendTask;
import unnamed.FriendSuggestUpdateTask;
import unnamed.MediaFileUtils;
import unnamed.MemberDatabase;
import unnamed.MessageDialog;
import unnamed.ServiceManager;
import unnamed.SpriiingStrings;
import unnamed.SpringDatabase;
import unnamed.ViewCallback;

public class FriendSuggestActivity extends SpriiingActivity implements
        ViewCallback, ElementCallback, ConnectionListener {
	
    /**
     * Static and shared across instances. onCreate replaces it, and onDestroy clears it only when
     * this instance owns it.
     */
    private static AlertDialog dialog;
    private Context context;
    private ServiceManager api;
    /**
     * Stays -1 when the intent has no extras.
     */
    private int memberId = -1;
    private boolean fromFacebook = false;
    private CheckBox facebookCheckBox;
    /**
     * Each element is an Object[]: [0] Integer id, [1] name, [2] Boolean selected, [3] personal
     * message, [4] location name. It is null until a pID 3502 reply arrives or setContacts is
     * called.
     */
    private Vector contacts = null;
    private ContactSelectListAdapter2 contactListAdapter;
    private MessageDialog contactCache;
    private AlertDialog inviteDialog;
    /**
     * Static. It is created in onCreate with this activity as owner and set to null in onDestroy
     * by that owner.
     */
    private static ProgressDialog progressDialog11;
    /**
     * Holds the last value returned by sendMemberAction or sendGroupRequest.
     */
    private String remoteToken;
    /**
     * Request code for SigninFBActivity, compared against in onActivityResult.
     */
    private int tokenRequestCode = 5;
    private Button addButton;
    /**
     * Set false when leaving for ContactActivity and true again in onResume.
     */
    private static boolean isActive = true;
    
   
    /**
     * Hands the token to the load task on the UI thread. The token is null when the screen was not
     * opened from Facebook.
     */
    private void notifyToken(String paramString)
    {
      try
      {
        runOnUiThread(new FriendSuggestLoadTask(this, paramString));
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    
    public static Vector getContacts(FriendSuggestActivity paramActivity){
    	return paramActivity.contacts;
    }
    public static void setRemoteToken(FriendSuggestActivity paramActivity, String remoteToken){
    	paramActivity.remoteToken = remoteToken;
    }
    public static void setContacts(FriendSuggestActivity paramActivity, Vector contacts){
    	paramActivity.contacts = contacts;
    }
    
    public static AlertDialog getDialog(){
    	return dialog;
    }
    
    public static void refreshAddButton(FriendSuggestActivity paramActivity){
    	paramActivity.updateAddButtonState();
    }
    
    public static ContactSelectListAdapter2 getContactListAdapter(FriendSuggestActivity paramActivity){
    	return paramActivity.contactListAdapter;
    }
    
    /**
     * onCreate must have run, and onDestroy not yet, because the static dialog is null otherwise.
     */
    public static void showProgress(){
      showProgressIfHidden();
    }
    
    public static AlertDialog getInviteDialog(FriendSuggestActivity paramActivity){
    	return paramActivity.inviteDialog;
    }
    public static ProgressDialog getProgressDialog(){
    	return progressDialog11;
    }
    
    private static void showProgressIfHidden(){
      if (!progressDialog11.isShowing())
        progressDialog11.show();    	
    }
    
    public static void goToContacts(FriendSuggestActivity paramActivity){
    	paramActivity.startContactActivity();
    }
    
    /**
     * finish() does not stop this method, so the flag update and the new activity still happen.
     */
    private void startContactActivity() {
        finish();
        isActive = false;
        startActivity(new Intent(this, ContactActivity.class));    	
    }
    
    /**
     * Builds an OK dialog, then collects ids whose selected flag is true. Rows (7, true), (9,
     * false), (12, true) give {7, 12}, which are sent with action 1 while the progress dialog
     * shows, and the dialog is never displayed. With no selection, it shows the select-friends
     * prompt instead.
     */
    public static void confirmAndInvite(FriendSuggestActivity paramActivity){
        AlertDialog dialog = new AlertDialog.Builder(paramActivity).create();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // No dimming.
        layoutParams.dimAmount = 0.0f;
        dialog.getWindow().setAttributes(layoutParams);
        // Blurs the window behind instead of dimming it.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
      dialog.setButton(SpriiingStrings.okLabel, new FriendSuggestDismissListener(paramActivity, dialog));
      Vector selectedMembersIds = new Vector();
      // Needs `contacts` to be loaded; it is read directly, not through the list adapter.
      for (int i = 0; i < paramActivity.contacts.size(); i++) {
          if (((Boolean)((Object[])paramActivity.contacts.elementAt(i))[2]).booleanValue())
          selectedMembersIds.addElement((Integer)((Object[])paramActivity.contacts.elementAt(i))[0]);
      }
      if (selectedMembersIds.size() > 0) {
          int[] arrayOfId = new int[selectedMembersIds.size()];
          for (int j = 0; j < selectedMembersIds.size(); ++j)
        	  arrayOfId[j] = ((Integer)selectedMembersIds.elementAt(j)).intValue();
          try {
          	// On success it returns here without showing the dialog; replies come back through
          	// onJsonMessage.
          	showProgressIfHidden();
            paramActivity.remoteToken = paramActivity.api.sendMemberAction(null, arrayOfId, 1);
            return;    
          }catch(Exception error){
        	paramActivity.runOnUiThread(new FriendSuggestRefreshTask(paramActivity));
        	return;
          }
          
      }
      dialog.setMessage(SpriiingStrings.selectFriendsPrompt);
      dialog.show();
      return;
    }

    public static Context getContext(FriendSuggestActivity paramActivity){
    	return paramActivity.context;
    }
    
    /**
     * Resets the button to disabled, then enables it on the first checked row. For example, flags
     * false, true, true enable it at index 1, and the `disabled` guard skips the later true rows.
     * It reads the adapter's items, not the `contacts` field.
     */
    private void updateAddButtonState() {
        this.addButton.setBackgroundResource(R.drawable.bg_glay_1corner3);
        this.addButton.setEnabled(false);
        Vector items = this.contactListAdapter.getItems();
        boolean disabled = true;
        for (int i = 0; i < items.size(); i++) {
          if (!((Boolean)((Object[])items.elementAt(i))[2]).booleanValue()) continue;
          if (!disabled) continue;
          this.addButton.setBackgroundResource(R.layout.bgfriends);
          this.addButton.setEnabled(true);
          disabled = false;
        }
    }
    
    public static void reloadContacts(FriendSuggestActivity paramActivity) {
        paramActivity.runOnUiThread(new FriendSuggestReloadTask(paramActivity));
        return;
    }
    
    public static ServiceManager getApi(FriendSuggestActivity paramActivity){
    	return paramActivity.api;
    }
    
    public static MessageDialog getContactCache(FriendSuggestActivity paramActivity){
    	return paramActivity.contactCache;
    }
    public static String getRemoteToken(FriendSuggestActivity paramActivity){
    	return paramActivity.remoteToken;
    }
    
    public static void dismissProgress(FriendSuggestActivity paramActivity){
      paramActivity.runOnUiThread(new FriendSuggestHideProgressTask(paramActivity));
    }
    
    /**
     * Request code 131 is matched in onActivityResult, where the scanner's "spriiingkey" extra is
     * read back. Failures to start the scanner are caught.
     */
    public static void startQrScanner(FriendSuggestActivity paramActivity){
    		  try{
    	            Intent localIntent = new Intent(paramActivity, CaptureActivity.class);
    	            localIntent.putExtra("spriiingkey", "");
    	            paramActivity.startActivityForResult(localIntent, 131);
    	        }catch (Exception localException){
    	            String errorMessage = "callQRcodeScaner - error " + localException.toString();
    	            MediaFileUtils.doNothing();
    	        }        	                 	
    }
    
    @Override
    public final void onEvent() {
    }
    
    @Override
    public final void onEvent(int paramInt) {
    }
    
    @Override
    public final void onEvent(View paramView1, View paramView2, int paramInt) {
    }
    
    /**
     * The only list callback that acts, re-checking the add button after a row changes.
     */
    @Override
    public final void onEvent(View paramView, View paramObject, Object[] paramArrayOfObject) {
        updateAddButtonState();
    }
    
    @Override
    public final void onPacket(String paramString1, String paramString2, int paramInt, byte[] paramArrayOfByte) {
    }

    @Override
    public final void onJsonMessage(String paramString, JSONObject paramJSONObject) {
      // Every reply first hides the progress dialog and posts the tell-friend dialog, before the
      // status is checked.
      if ((progressDialog11 != null) && (progressDialog11.isShowing()))
        progressDialog11.dismiss();
      runOnUiThread(new FriendSuggestTellFriendTask(this));
        // A missing or non-integer status becomes -1, which is not an error code, so the pID
        // switch still runs.
        int error = -1;
        int pId;
        if (!paramJSONObject.isNull("status")){
          try{
      	    error = paramJSONObject.getInt("status");
          }catch(JSONException e){
             error = -1;
             e.printStackTrace();
          }
        }else{
        	error = -1;
        }
        // Statuses 400–403 post the options dialog task, and the pID is never read.
        if ((error == 400) || (error == 401) || (error == 402)
            || (error == 403)){
            runOnUiThread(new FriendSuggestOptionsDialogTask(this)); 
        }else{
        	try{
          	  // A missing pID becomes -1, which matches no case.
          	  pId = paramJSONObject.getInt("pID");
            }catch(JSONException e){
            	pId = -1;
	            e.printStackTrace();
            }
          switch (pId){
          case 3212:
              // Posts fixed texts when "desc" is present; the desc content itself is not shown.
              if (!paramJSONObject.isNull("desc")){
                try{
                  runOnUiThread(new FriendSuggestMessageTask(this,"Awaiting reply.", "Friend requst sent. "));
      	        }catch(Exception e){
      	          e.printStackTrace();
	            }
	          }
	        break;
          case 3502:
	        if (paramJSONObject.isNull("phoneContacts"))
	          return;
	      try{
	        JSONArray arrayJSON = paramJSONObject.getJSONArray("phoneContacts");
	        int arrayLength = arrayJSON.length();
	        // The old list is replaced before parsing. If parsing throws part way, `contacts`
	        // keeps only the rows read so far and no update task is posted.
	        contacts = new Vector();
	        // Keyed by id to drop duplicates, and the first occurrence wins. For ids 4, 4, 8 with
	        // names A, B, C, the rows are (4, A) and (8, C).
	        HashMap tripleArrayObjectMap = new HashMap();
	        for (int i = 0; i < arrayLength; i++){
	          // The parameter is reused to hold each contact entry.
	          paramJSONObject = arrayJSON.getJSONObject(i);
	          // Entries without "contactID" all get -1 and so collapse into one row.
	          int contactId = -1;
	          if (!paramJSONObject.isNull("contactID"))
	        	  contactId = paramJSONObject.getInt("contactID");
	          String memName = "";
	          if (!paramJSONObject.isNull("memName"))
	        	  memName = paramJSONObject.getString("memName");
	          String personalMsg = "";
	          if (!paramJSONObject.isNull("personalMsg"))
	              personalMsg = paramJSONObject.getString("personalMsg");
	          String locName = "";
	          if (!paramJSONObject.isNull("locationName"))
	              locName = paramJSONObject.getString("locationName");
	          if (!tripleArrayObjectMap.containsKey(contactId)){
	            // Every row starts unselected, which keeps the add button disabled until the user
	            // checks one.
	            contacts.addElement(new Object[] { Integer.valueOf(contactId), memName, Boolean.valueOf(false),personalMsg, locName });
	            tripleArrayObjectMap.put(contactId, memName);
	          }
	        }
	        runOnUiThread(new FriendSuggestUpdateTask(this));
	        return;
	      }catch(JSONException error1){
	        error1.printStackTrace();
	      }
	      break;
        } 
       }
    }
    
    /**
     * Only RESULT_OK runs the switch. Result codes 999 and 0 (RESULT_CANCELED) leave for
     * ContactActivity, so cancelling the scanner or sign-in lands there.
     */
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent){
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if (paramInt2 == RESULT_OK){
        	switch (paramInt1){
        	case 131:
        		String spriiingkey = paramIntent.getStringExtra("spriiingkey");
        		if ((spriiingkey == null) || (spriiingkey.equals(""))){
        			break;
        		}else if (spriiingkey.indexOf("gspriiing:") == 0){
        			String newToken = spriiingkey.substring(10);
        			try {
        				remoteToken = api.sendGroupRequest(new int[1], null, null, 0, newToken, new int[1], 6);
        			} catch (Exception e) {
        				String errorText = "getRemote Error - " + e.toString();
        				MediaFileUtils.doNothing();
        			}
        		}else if (spriiingkey.indexOf("spriiing:") == 0){
        			// "spriiing:" is 9 characters. A "gspriiing:" key never reaches here because
        			// its index of "spriiing:" is 1, not 0.
        			String newToken = spriiingkey.substring(9);
        			showProgressIfHidden();
        			try {
        				remoteToken = api.sendMemberAction(newToken,new int[1], 1);
        			} catch (Exception e) {
        				String errorText = "getRemote Error - " + e.toString();
        				MediaFileUtils.doNothing();
        				progressDialog11.dismiss();
        				runOnUiThread(new FriendSuggestRefreshTask(this));
        			}
        		}
        		break;
            // Expects an extras bundle carrying "hint1", whose value is sent as the member
            // action's first argument.
            case 102:
                String str1 = paramIntent.getExtras().getString("hint1");
                String logText = "onActivityResult Text - " + str1;
                MediaFileUtils.doNothing();
                showProgressIfHidden();
       	        try{
          	      remoteToken = api.sendMemberAction(str1,new int[1], 1);
                  } catch (Exception e) {
                	  String errorText = "getRemote Error - " + e.toString();
                	  MediaFileUtils.doNothing();
                	  progressDialog11.dismiss();
                	  runOnUiThread(new FriendSuggestRefreshTask(this));
                  }
                break;
            }
            // The Facebook sign-in code 5 matches no switch case, so its result is handled only
            // here, passing the returned token on.
            if ((paramInt1 == this.tokenRequestCode))
               notifyToken(paramIntent.getStringExtra("token"));
              return;  
              }
        else if ((paramInt2 == 999) || (paramInt2 == 0)){
             startContactActivity();
        }
    }
    
    /**
     * springCode stays null if the member lookup throws, and both invite listeners then receive
     * null.
     */
    public void onClickButtonTellFriend(View paramView) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        String springCode = null;
        try{
          int myMemberId = MemberDatabase.getInstance(context).getMyMemberId();
          MemberDatabase.getInstance(context);
          springCode = SpringDatabase.getMemberSpringCode(myMemberId);
        }catch (Exception localException1){
        	localException1.printStackTrace();
        }
        dialog.setTitle(SpriiingStrings.tellFriendsBy);
        dialog.setButton(SpriiingStrings.smsLabel, new FriendSuggestSmsInviteListener(this, springCode));
        dialog.setButton2(SpriiingStrings.emailShortLabel, new FriendSuggestEmailInviteListener(this, springCode));
        dialog.setOnKeyListener(new FriendSuggestKeyListener(this, dialog));
        dialog.show();
    }
    
    /**
     * The window feature is requested before setContentView, and super.onCreate runs only after
     * the views are wired.
     */
    protected void onCreate(Bundle paramBundle) {
        context = this;
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.friend_suggest_activity);
    	this.api = ServiceManager.getInstance(SpringApp.getAppContext());
    	this.api.addConnectionListener(this);
      Bundle bundle = getIntent().getExtras();
      if (bundle != null){
        memberId = bundle.getInt("memID");
        fromFacebook = bundle.getBoolean("checkboxFB", false);
      }
      facebookCheckBox = (CheckBox)findViewById(R.id.checkBox);
      // The check box's listener receives this activity, so it can act on the rows through the
      // static accessors.
      facebookCheckBox.setOnCheckedChangeListener(new FriendSuggestSelectAllListener(this));
      contactListAdapter = ((ContactSelectListAdapter2)findViewById(R.id.listContacts));
      contactListAdapter.setOnViewEventListener(this);
      contactListAdapter.setReturnDataListener(this);
      addButton = (Button)findViewById(R.id.btAdd);
      addButton.setBackgroundResource(R.drawable.bg_glay_1corner3);
      addButton.setEnabled(false);
      addButton.setOnClickListener(new FriendSuggestShowDialogListener(this));
      super.onCreate(paramBundle);
      // The owner is set so onDestroy can tell whether the static dialog still belongs to this
      // instance.
      progressDialog11 = new ProgressDialog(this.context);
      progressDialog11.setOwnerActivity(this);
      progressDialog11.setMessage("Loading...");
      progressDialog11.setCancelable(true);
      progressDialog11.setOnCancelListener(new FriendSuggestDialogCancelListener(this));
      contactCache = new MessageDialog(this.context);
      // A non-empty saved token is used directly. Otherwise, sign-in is started, and its result
      // returns with request code 5.
      if (fromFacebook){
        String token = ServiceManager.getInstance(getApplicationContext()).getSavedToken();
        if ((token != null) && (!token.equals("")))
        notifyToken(token);
        else
        startActivityForResult(new Intent(this, SigninFBActivity.class), this.tokenRequestCode);
      }else{
        notifyToken((String)null);
      }
      ServiceManager.getInstance(getApplicationContext()).connect();
      // The static general dialog is replaced each time an instance is created.
      dialog = new AlertDialog.Builder(this.context).create();
      dialog.setOwnerActivity(this);
      dialog.setButton(SpriiingStrings.okLabel, new FriendSuggestConfirmListener(this));
      inviteDialog = new AlertDialog.Builder(this).create();
      inviteDialog.setTitle(SpriiingStrings.addAsFriendPrompt);
      inviteDialog.setButton(SpriiingStrings.yesLabel, new FriendSuggestRetryListener(this));
      inviteDialog.setButton2(SpriiingStrings.noLabel, new FriendSuggestCancelListener(this));
    }
    
    /**
     * The owner checks let a newer instance that replaced the static dialogs keep them when an
     * older one is destroyed.
     */
    protected void onDestroy() {
        this.api.removeConnectionListener(this);
        if ((progressDialog11 != null) && (progressDialog11.getOwnerActivity() == this)) {
            progressDialog11.dismiss();
            progressDialog11 = null;
        }
        if ((dialog != null) && (dialog.getOwnerActivity() == this)) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
        return;
    }
    
    protected void onResume(){
      isActive = true;
      super.onResume();
      return; 
    }
  }

/*
 * Shows a grid of one group's photos or videos, chosen by the group id and type in the launching
 * intent, and lets the user share new items, delete one or all, or save one to a chosen file.
 * onCreate builds the header and GridGroupContentPanel, then loadItems fills the panel from
 * MemberDatabase. Results from the picker and file browser come back through onActivityResult,
 * which either starts a background save or adds a database row and reloads. The activity registers
 * with the shared ServiceConnector as a ServiceEventListener and removes that callback in finish
 * and onDestroy; service events become preference flags, notifications or refresh runnables posted
 * on its Handler.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirotec.ad.intent.BrowserActivity;

import java.io.File;
import java.util.Vector;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.ContentElement;
import brirotec.ad.spring.ui.GridGroupContentPanel;

import unnamed.ContentRefreshRunnable;
import unnamed.ContentRefreshRunnableB;
import unnamed.DeleteFilesClickListener;
import unnamed.DeleteFilesNoListener;
import unnamed.MediaFileUtils;
import unnamed.MemberDatabase;
import unnamed.NotificationHelper;
import unnamed.PreferenceStore;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.SaveImageRunnable;
import unnamed.SaveVideoRunnable;
import unnamed.ServiceConnector;
import unnamed.ServiceEventListener;
import unnamed.SpringDatabase;

public class GroupContentActivity extends SpriiingActivity implements AdapterView.OnItemLongClickListener, ServiceEventListener {
	
	private ServiceConnector remote = null;
	private MemberDatabase database = null;
	
	private Thread worker = null;
	/**
	 * Static, so it is shared by every instance and holds the dialog most recently shown by
	 * onActivityResult; getProgressDialog hands it to code outside the class.
	 */
	private static ProgressDialog progressDialog = null;
	private AlertDialog dialog = null;

	private Handler handler;

	private TextView titleView = null;
	
	private final int maxWidth = 640;
	private final int maxHeight = 320;
	
	private LinearLayout rootLayout = null;
	private LinearLayout headerLayout = null;
	
	private GridGroupContentPanel panel = null;
	/**
	 * Stays -1 only when the intent has no extras at all; with extras but no "mgr_id" key,
	 * Bundle.getInt yields 0.
	 */
	private int mgrId = -1;
	// 1: photo content, 3: video content
	private int type = -1;
	/**
	 * Set by onItemLongClick and read later by the context menu's delete and save actions and by
	 * the request-80 result, so a long click must come first.
	 */
	private int selectedId = -1;
	/**
	 * Starts true and is cleared in onResume, so message notifications in onEvent appear only
	 * while this screen is not in the foreground.
	 */
	private boolean paused3 = true;
	private GroupContentActivity instance = null;
	
	/**
	 * Replaced on each loadItems; onPrepareOptionsMenu offers delete-all only while it is
	 * non-empty.
	 */
	private Vector items = new Vector();
	
	/**
	 * Request codes 1 and 3 come from the media pickers in onOptionsItemSelected and match the
	 * content type; 80 comes from the BrowserActivity launched by the context menu's save action.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				// The save runs on a worker thread so large media does not block the UI; the
				// dialog is cancelable so the user can dismiss it before the runnable finishes.
				progressDialog = ProgressDialog.show(this,SpriiingStrings.pleaseWaitLabel, SpriiingStrings.savingLabel, true);
				progressDialog.setCancelable(true);
				worker = new Thread(new SaveImageRunnable(this, data));
				worker.start();							
				panel.refreshAdapter();
			} else if (requestCode == 3) {
				progressDialog = ProgressDialog.show(this,SpriiingStrings.pleaseWaitLabel, SpriiingStrings.savingLabel, true);
				progressDialog.setCancelable(true);
				worker = new Thread(new SaveVideoRunnable(this, data));
				worker.start();			
			} else if (requestCode == 20) {
				if (this.type == 1) {
					String path = data.getStringExtra("path");
					String desc = data.getStringExtra("desc");
					// Row id -1, the current member as author, this group, content type 1, then
					// the description, file path and current time in milliseconds; the grid is
					// then reloaded to show it.
					MemberDatabase.addGroupContent(-1, this.database.getMyMemberId(), this.mgrId, 1, desc, path, System.currentTimeMillis());	
					try {
						this.loadItems();
					} catch (Exception e) {
						String message = "getRemote Error - " + e.toString();
						MediaFileUtils.doNothing();						
					}
				} else if (this.type == 3) {
					String path = data.getStringExtra("path");
					String desc = data.getStringExtra("desc");
					
					MemberDatabase.addGroupContent(-1, this.database.getMyMemberId(), this.mgrId, 3, desc, path, System.currentTimeMillis());				
					try {
						this.loadItems();
					} catch (Exception e) {
						String message = "getRemote Error - " + e.toString();
						MediaFileUtils.doNothing();						
					}
				}
			} else if (requestCode == 80) {
				// destination chosen for saving the selected attachment
				String path = data.getStringExtra("PATH");
				String message = "Path - " + path;
				MediaFileUtils.doNothing();
				String srcFile = MemberDatabase.getContentPath(selectedId);
				try {
					Vector container = new Vector();
					container.add(MediaFileUtils.readFileBytes(srcFile));
					// The chosen path is split at its last '/', e.g. "/sdcard/pics/a.jpg" gives
					// folder "/sdcard/pics/" and name "a.jpg"; with no '/', the folder is "" and
					// the name is the whole path. The source file is passed as one in-memory
					// chunk.
					if (MediaFileUtils.saveChunks(path.substring(0,path.lastIndexOf('/')+1), path.substring(path.lastIndexOf('/')+1), container)) {
						Toast.makeText(this, SpriiingStrings.fileSavedNotice, Toast.LENGTH_SHORT).show();
					} else
						Toast.makeText(this, SpriiingStrings.fileCorruptedNotice, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					// A read failure or a null path lands here and is shown with the same notice
					// as a failed save.
					Toast.makeText(this, SpriiingStrings.fileCorruptedNotice, Toast.LENGTH_SHORT).show();
				}
			}
		} else if (resultCode == 123) {
			switch (requestCode) {
			case 35:
				this.setResult(123);
				this.finish();
				break;
			}				
		}
	}
	
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 10) {
			String path = MemberDatabase.getContentPath(selectedId);
			try {
				new File(path).delete();
				// The derived names keep the slash: content "/x/abc" gives dataDir + "t/abc_" here
				// and dataDir + "c/abc_" below. File errors are swallowed so the database row is
				// still removed.
				String path2 = SpringDatabase.dataDir + "t" + path.substring(path.lastIndexOf("/")) + "_";
				new File(path2).delete();
				String path3 = SpringDatabase.dataDir + "c" + path.substring(path.lastIndexOf("/")) + "_";
				new File(path3).delete();
			} catch (Exception e) {
			}
			SpringDatabase.isGroupOwner(mgrId);
			MemberDatabase.deleteContent(selectedId);
			this.loadItems();
		} else if (item.getItemId() == 11) {
			// Opens the file browser with an empty start path and a default name by type
			// ("untitled.jpg" or "untitled.3gp"); the chosen path comes back as request 80.
			Intent inte = new Intent(this,BrowserActivity.class);
			inte.putExtra("type", 0);
			inte.putExtra("remember", true);
			inte.putExtra("PATH", "");
			String fileDefault = "untitled";
			if (this.type == 1)
				fileDefault = "untitled.jpg";
			else if (this.type == 3)
				fileDefault = "untitled.3gp";
			inte.putExtra("fname", fileDefault);
			startActivityForResult(inte, 80);				
		} else if (item.getItemId() == 12) {
			
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * For types other than 1 and 3, items is left empty and panel.setData is not called, but
	 * refreshAdapter still runs.
	 */
	private void loadItems() {
		items.removeAllElements();
		switch (this.type) {
		case 1:
			items = this.database.hasContent(1, mgrId);
			panel.setData(items);
			break;
		case 3:
			items = this.database.hasContent(3, mgrId);
			panel.setData(items);
			break;
		}
		panel.refreshAdapter();		
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which comes later in this
		// method.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		instance = this;
		
		handler = new Handler();

		remote = ServiceConnector.getInstance();
		// Makes onEvent, onConnected and onDisconnected receive service callbacks until
		// removeCallback in finish or onDestroy.
		remote.addCallback(this);

		try {		  	  		
			// A failure is only logged and leaves database null for later calls through it.
			database = (MemberDatabase)SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			Log.e("GroupActivity", "Database - " + e.getMessage());
		}

		Bundle extras = getIntent().getExtras();		
		if(extras != null){
			mgrId = extras.getInt("mgr_id");
			type = extras.getInt("type");							
		}
		// Preference "304": 1 selects landscape, 2 selects portrait, and
		// anything else selects the sensor.
		if (PreferenceStore.getInt(this, "304", 0) == 1) 
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if (PreferenceStore.getInt(this, "304", 0) == 2) 
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		rootLayout = new LinearLayout(this);
		
		rootLayout.setOrientation(LinearLayout.VERTICAL);		
		titleView = new TextView(this);		
		titleView.setTextColor(-14925706);
		titleView.setTextSize(DisplayResources.fontSizeH1Small);
		
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		
		titleView.setLayoutParams(lp);

		if (type == 1)
			titleView.setText(SpriiingStrings.groupPictureTitle);
		else if (type == 3)
			titleView.setText(SpriiingStrings.groupVideoTitle);
		
		titleView.setBackgroundResource(R.layout.headerbackground);
		titleView.setPadding(5, 0, 0, 0);
		
		headerLayout = new LinearLayout(this);
		headerLayout.addView(titleView);			

		panel = new GridGroupContentPanel(this);
		panel.setOnItemLongClickListener(this);

		rootLayout.addView(headerLayout);
		rootLayout.addView(panel);
		
		this.setContentView(rootLayout);		
		
		// Must follow panel creation, since loadItems writes into the panel.
		loadItems();
	}
	
	/**
	 * This and the following static accessors expose private state to classes built with this
	 * activity, such as the save runnables and delete listeners.
	 */
	public static MemberDatabase getDatabase(GroupContentActivity activity) {
		return activity.database;
	}
	
	public static int getMgrId(GroupContentActivity activity) {
		return activity.mgrId;
	}

	public static int getType(GroupContentActivity activity) {
		return activity.type;
	}
	
	public static ProgressDialog getProgressDialog() {
		return progressDialog;
	}
	
	public static void reload(GroupContentActivity activity) {
		activity.loadItems();
	}

	public static GroupContentActivity getActivity(GroupContentActivity activity) {
		return activity.instance;
	}	
	
	public static Handler getHandler(GroupContentActivity activity) {
		return activity.handler;
	}	
	
	/**
	 * The item ids 10, 11 and 12 added here are the ones onContextItemSelected dispatches on.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.clearHeader();
		menu.clear();

		menu.setHeaderTitle(SpriiingStrings.optionLabel);
		menu.add(0, 10, 0, SpriiingStrings.deleteLabel);
		menu.add(0, 11, 0, SpriiingStrings.saveContentLabel);
		menu.add(0, 12, 0, SpriiingStrings.cancelLabel);
	}	
	
	/**
	 * The tapped view must be a ContentElement; its feed id becomes the target for the context
	 * menu. Returning false leaves the long click unconsumed, so the view system goes on to open
	 * the context menu just registered on the panel.
	 */
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
	{		
		selectedId = ((ContentElement)view).getContent().getFeedId();
		this.registerForContextMenu(panel);

		return false;
	}
	
	/**
	 * The Handler was created on the main thread in onCreate, so refresh runnables posted to it
	 * touch the UI from that thread.
	 */
	public final void onEvent(int category,int eventId,String details)
	{
		switch (category) {
		case 4212:
			switch (eventId) {
			case 1:
				this.handler.post(new ContentRefreshRunnableB(this));
				break;
			}
			break;
		case 5002:
			// Flag index 1 marks unread messages; the notification uses the first two parts of the
			// message as its title and text.
			PreferenceStore.putBooleanIndexed(this, true, 1);
			if (paused3) {
				MediaFileUtils.doNothing();							
				String detailParam[] = MemberDatabase.getChatMessageParts(details);
				
				NotificationHelper.showNotification(this.getApplicationContext(), MemberDatabase.getMemberIdByMessage(details), detailParam[0] + " : " + detailParam[1], detailParam[0], detailParam[1], 0);
			}
			break;
		case 4002:
			switch (eventId) {
				case 1:
					PreferenceStore.putBooleanIndexed(this, true, 0);  
					break;
				case 2:
					PreferenceStore.putBooleanIndexed(this, true, 5);  
					break;	
				case 3:
					PreferenceStore.putBooleanIndexed(this, true, 6);  
					break;								    																
			}
			break;
		case 10000:   
			PreferenceStore.putBooleanIndexed(this, true, 3);  
		    break;
		case 6502:
			// Event id 0 causes no refresh.
			if (eventId != 0)
				this.handler.post(new ContentRefreshRunnable(this));
			break;	 
		case 11902:
			PreferenceStore.putBooleanIndexed(this, true, 4);  
			break;
		case 5102: {
			// Only content types 1, 3, 4 and 5 set the message flag and may notify; others are
			// ignored.
			int contentType = MemberDatabase.getContentType(details);
			if (contentType == 1 ||
				contentType == 5 || 
				contentType == 3 || 
				contentType == 4) {
				PreferenceStore.putBooleanIndexed(this, true, 1);  
				if (paused3) {
					MediaFileUtils.doNothing();							
					String detailParam[] = MemberDatabase.getChatMessageParts(details);
					
					NotificationHelper.showNotification(this.getApplicationContext(), MemberDatabase.getMemberIdByMessage(details), detailParam[0] + " : " + detailParam[1], detailParam[0], detailParam[1], 0);
				}
			}
			break;
		}
		}
	}	

	/**
	 * Starts the remote service once the connection is up; any failure is swallowed.
	 */
	public final void onConnected() {
		try {
			remote.getService().startService();
		} catch (Exception e) {
			getClass().getName();
			String message = "getRemote Error - " + e.toString();
			MediaFileUtils.doNothing();						
		}
	}

	/**
	 * Reconnects at once with the application context so the activity keeps getting events.
	 */
	public final void onDisconnected() {
		try {
			remote.disconnect();
			remote.connect(SpringApp.getAppContext());
		} catch (Exception e) {}
	}  
	
	/**
	 * Clears the group's "new" marker for the shown type before the callback is removed and the
	 * activity closes.
	 */
	public void finish() {
		if (this.type == 1)
			MemberDatabase.clearNewFlag(mgrId, 1);
		else if (this.type == 3) 
			MemberDatabase.clearNewFlag(mgrId, 3);
		
		try {
			remote.removeCallback(this);
		} catch (Exception e) {			
		}
	
		getClass().getName();
		MediaFileUtils.doNothing();		
		super.finish();
	}

	/**
	 * Item 0 starts a picker whose request code equals the content type, so onActivityResult picks
	 * the image or video saver; without readable external storage only a toast appears.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {	
		switch (item.getItemId()) {
		case 0:
			if (MediaFileUtils.isExternalStorageReadable()) {
				if (this.type == 1) {                                                                                                                                                                                                            
					Intent ntent = new Intent(Intent.ACTION_PICK);                                                                                                    
					ntent.setType("image/*");                                                                                                                 
					startActivityForResult(ntent, 1); 
				} else if (this.type == 3) {                                                                                                                                                                                                            
					Intent ntent = new Intent(Intent.ACTION_PICK);                                                                                                    
					ntent.setType("video/*");                                                                                                                 
					startActivityForResult(ntent, 3); 					
				}
			} else {
				if (this.type == 1) {
					Toast.makeText(this, SpriiingStrings.sdCardRequiredAlt, Toast.LENGTH_SHORT).show();
				} else if (this.type == 3) {
					Toast.makeText(this, SpriiingStrings.sdCardRequiredAlt2, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 1:
			// The yes and no listeners receive the dialog so they can close it after handling the
			// choice.
			dialog = new AlertDialog.Builder(this).create(); 
			dialog.setTitle(SpriiingStrings.deleteAllChatQuestion );
			dialog.setButton(SpriiingStrings.yesLabel, new DeleteFilesClickListener(this, dialog));
			dialog.setButton2(SpriiingStrings.noLabel, new DeleteFilesNoListener(this, dialog));
			dialog.show();											
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Rebuilt every time the menu opens, so delete-all appears only when the grid has items.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		if (type == 1)
			menu.add(0, 0, 0, SpriiingStrings.sharePhotoLabel).setIcon(R.drawable.photo);
		else if (type == 3)
			menu.add(0, 0, 0, SpriiingStrings.shareVideoLabel).setIcon(R.drawable.vdo);
		if (items.size() > 0)
			menu.add(0, 1, 0, SpriiingStrings.deleteAllLabel); 		
		return super.onCreateOptionsMenu(menu);
	}

	public void onDestroy() {
		try {
			remote.removeCallback(this);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	public void onPause() {
		super.onPause();
		paused3 = true;
	}

	public void onResume() {
		super.onResume();
		paused3 = false;
	  
		try {
			// Restarts the service only when already connected; otherwise onConnected does it once
			// the connection arrives.
			if (remote.isConnected())
				remote.getService().startService();
		} catch (Exception e) {}
	}
}

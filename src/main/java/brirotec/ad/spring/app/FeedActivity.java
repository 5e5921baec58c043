/*
 * Shows the member's feed list, keeps it in step with the shared database, and reacts to events
 * from the background service. onCreate sets up static state (database, adapter, feed index,
 * activity type) and asks the server for feeds newer than the last stored one. onResume reloads
 * the list from the database and registers for connection events until onPause. Service callbacks
 * arrive through onEvent, onJsonMessage and onPacket, and UI work is handed to small runnable
 * classes posted to the main-thread handler; those classes reach this activity's private fields
 * through the static accessors that take _this. finish clears a per-type preference flag and
 * detaches every listener.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.FeedElement;
import brirotec.ad.spring.ui.FeedListAdapter;

import unnamed.FeedPage;
import unnamed.SpringDatabase;
import unnamed.MemberDatabase;
import unnamed.PreferenceStore;
import unnamed.SpriiingStrings;
import unnamed.ViewCallback;
import unnamed.DialogBuilder;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.ConnectionListener;
import unnamed.NotificationHelper;
import unnamed.ServiceConnector;
import unnamed.ServiceEventListener;
import unnamed.FeedCheckInClickListener;
import unnamed.FeedCaseTask;
import unnamed.FeedCaseTaskAlt;
import unnamed.FeedRefreshRunnable;
import unnamed.FeedErrorDialogRunnable;
import unnamed.FeedRetryClickListener;
import unnamed.NoopClickListener;
import unnamed.FeedDismissRunnable;
import unnamed.FeedCleanupRunnable;
import unnamed.FeedResetRunnable;
import unnamed.FeedLogoutRunnable;
import unnamed.FeedIndexTask;
import unnamed.FeedBlankTask;
import unnamed.FeedEmptyTask;
import unnamed.FeedIdleTask;
import unnamed.FeedStubTask;
import unnamed.FeedTextTask;
import unnamed.FeedPostTextTask;
import unnamed.FeedHandlerTextTask;

public class FeedActivity extends SpriiingActivity implements ViewCallback, View.OnClickListener, ConnectionListener, ServiceEventListener
{
	private Context context;
	/**
	 * These static fields are shared by every instance and by static helpers such as reloadFeed
	 * and getDatabase, so the most recently created activity's onCreate decides their values.
	 */
	private static ServiceConnector connectionManager = null;
	/**
	 * Activity type read from the "type" intent extra. Values 1, 2 and 3 select different delete,
	 * image-prefix and preference-flag behaviour below, and 0 enables the unread flags set in
	 * onEvent.
	 */
	private static int type = 0;
	private static MemberDatabase database = null;	
	private static FeedListAdapter feedAdapter = null;
	/**
	 * Maps a feed id written as a decimal string to its position in feeds; loadFeeds fills it and
	 * reloadFeed consults it.
	 */
	private static Hashtable feedIndex = null;
	private static Vector feeds;

	private Handler handler = null;
	private AlertDialog textDialog = null;
	private TextView messageView  = null;
	private ProgressDialog progressDialog9 = null;
	private ProgressDialog busyDialog = null;
	private int selectedIndex;
	/**
	 * True whenever the activity is not in the foreground, both before the first onResume and
	 * after onPause; incoming chat events then raise a system notification.
	 */
	private boolean paused2 = true;
	private LinearLayout listContainer, toolbarLayout, firstLayout, secondLayout, deleteAllButton;
	private String selectedText = "";
	private final int defaultMode = 1;
	private AlertDialog optionsDialog = null;
	/**
	 * Passed as the size limit to saveScaledImage for every picture received in onPacket.
	 */
	private float maxSize = 10;
	/**
	 * Holds the string returned by the last request sent through feedService; it stays "0" until
	 * the first request returns.
	 */
	private String remoteResult = "0";
	private FeedPage selectedElement = null;
	private ServiceManager feedService;
	
	/**
	 * These static accessors take the activity as an argument, so separate runnable and listener
	 * classes can read and write its private fields.
	 */
	public static ProgressDialog getBusyDialog(FeedActivity _this)
	{
		return _this.busyDialog;
	}
	
	public static Context getContext(FeedActivity _this)
	{
		return _this.context;
	}
	
	public static ProgressDialog getProgressDialog(FeedActivity _this)
	{
		return _this.progressDialog9;
	}
	
	public static AlertDialog getTextDialog(FeedActivity _this)
	{
		return _this.textDialog;
	}
	
	public static TextView getMessageView(FeedActivity _this)
	{
		return _this.messageView;
	}

	public static FeedListAdapter getFeedAdapter()
	{
		return feedAdapter;
	}
	
	public static int getSelectedIndex(FeedActivity _this)
	{
		return _this.selectedIndex;
	}
	
	public static Handler getHandler(FeedActivity _this)
	{
		return _this.handler;
	}
	
	public static void setSelectedIndex(FeedActivity _this, int index)
	{
		_this.selectedIndex = index;
	}
	
	/**
	 * Builds a dialog whose body is a padded TextView inside a ScrollView; messageView is kept so
	 * callers can set the text before showing textDialog.
	 */
	public static void createTextDialog(FeedActivity _this)
	{
		_this.textDialog = new AlertDialog.Builder(_this).create();
		_this.messageView = new TextView(_this);
		LinearLayout layout = new LinearLayout(_this);
		layout.setPadding(5, 0, 5, 0);
		layout.addView(_this.messageView);
		ScrollView wrapper = new ScrollView(_this);
		wrapper.addView(layout);
		_this.textDialog.setView(wrapper);
	}

	public static MemberDatabase getDatabase()
	{
		return database;
	}	

	public static int getActivityType()
	{
		return type;
	}
	
	public static ServiceManager getFeedService(FeedActivity _this)
	{
		return _this.feedService;
	}
	
	public static void setRemoteResult(FeedActivity _this, String result)
	{
		_this.remoteResult = result;
	}
	
	/**
	 * Any non-zero type shows the completed label, and zero shows the not-completed label.
	 */
	public static void showToast(FeedActivity _this, int type)
	{
		if (type != 0)
		{
			Toast.makeText(_this, SpriiingStrings.completedLabel, Toast.LENGTH_LONG).show();
		}
		else
		{
			Toast.makeText(_this, SpriiingStrings.notCompletedLabel, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Reloads the whole list from the database, but only when the id is already indexed. For
	 * example, reloadFeed(42) looks up the key "42" and does nothing if loadFeeds never saw feed
	 * 42. It needs onCreate to have set feedIndex, database and feedAdapter.
	 */
	public static void reloadFeed(int messageId)
	{
		String messageIndex = "" + messageId;
		if (feedIndex.get(messageIndex) != null)
		{
			feeds = database.getAllFeeds();
			feedAdapter.setDatas(feeds);
			feedAdapter.refresh();
		}
	}
	
	/**
	 * Reads every stored feed, records each feed's position under its id string, then hands the
	 * vector to the adapter and redraws it.
	 */
	private static void loadFeeds()
	{
		feeds = database.getAllFeeds();
		for (int i = 0; i < feeds.size(); i++)
		{
			FeedPage fp = (FeedPage) feeds.elementAt(i);
			feedIndex.put("" + fp.getFeedId(), i);
		}
		feedAdapter.setDatas(feeds);
		feedAdapter.refresh();
	}
	
	/**
	 * Requests the feeds after the newest one held locally; any failure is swallowed, so the list
	 * keeps showing its database contents.
	 */
	private void fetchRemote()
	{
		try
		{
			int lastFeedId = FeedActivity.database.getLastFeedId();
			remoteResult = feedService.sendRequestWithCodes(0, 1, 1, 0, lastFeedId);
		}
		catch (Exception iox)
		{
			String message = "getRemote Error - " + iox.toString();
			MediaFileUtils.doNothing();
		}
	}
	
	public static void refreshFeeds()
	{
		loadFeeds();
	}
		
	public FeedActivity()
	{
		
	}
	
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.feed_list);

		context = this;
		
		// The integer stored under "304" picks the orientation: 1 gives landscape, 2 gives
		// portrait, and anything else, including the default 0, follows the sensor.
		if (PreferenceStore.getInt(this, "304", 0) == 1)
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if (PreferenceStore.getInt(this, "304", 0) == 2)
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

		// getExtras must be non-null here, so callers have to start this activity with a "type"
		// extra.
		type = getIntent().getExtras().getInt("type");
		feedIndex = new Hashtable();
		
		// Created on the main thread during onCreate, so runnables that service callbacks post to
		// it run on the UI thread.
		handler = new Handler();
		connectionManager = ServiceConnector.getInstance();
		connectionManager.addCallback(this);
		feedService = ServiceManager.getInstance(SpringApp.getAppContext());
		
		try
		{
			// If this throws, the error is only logged and the static database keeps whatever
			// value it had before; the adapter setup below then uses that value.
			database = (MemberDatabase) SpringDatabase.getInstance(SpringApp.getAppContext());
		}
		catch(Exception ee)
		{
			Log.e("ContactActivity", "Database - " + ee.getMessage());
		}

		// The loading dialog stays up until a status reply or one of the posted tasks dismisses
		// it, and the user can also cancel it.
		progressDialog9 = ProgressDialog.show(this, getString(R.string.msg_please_wait), getString(R.string.msg_loading));
		progressDialog9.setCancelable(true);
		fetchRemote();
	
		LinearLayout llList = (LinearLayout) this.findViewById(R.id.llList);						
		
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.llCheckIn);							
		ll.setOnClickListener(new FeedCheckInClickListener(this));
		
		feedAdapter = new FeedListAdapter(this);	
		feedAdapter.setReturnDataListener(this);
		// The adapter has to be created after database is set, because its user flag comes from
		// the database.
		feedAdapter.setSpriiingUser(database.hasDataValueFifteen());
		llList.addView(feedAdapter);
		
		// Only type 1 screens wire the delete-all control. For other types deleteAllButton stays
		// null and onClick never matches it.
		if (type == 1)
		{
			deleteAllButton = (LinearLayout) this.findViewById(R.id.llDeleteAll);										
			deleteAllButton.setOnClickListener(this);	
		}		
		optionsDialog = new DialogBuilder(this).create();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
	    // Item ids 10 and 11 are the ones onContextItemSelected tests, and only 10 is acted on
	    // there.
	    menu.setHeaderTitle(SpriiingStrings.optionLabel);
	    menu.add(0, 10, 0, SpriiingStrings.copyTextLabel); 		    	    
	    menu.add(0, 11, 0, SpriiingStrings.shareToFeedLabel); 
	    super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
	  if (item.getItemId() == 10)
	  {	    	   
		  // selectedText was set from the long-pressed element's subtitle in onEvent with code
		  // 111.
		  ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		  clipboard.setText(selectedText);	  
	  }
	  return super.onContextItemSelected(item);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
	    if (resultCode == Activity.RESULT_OK)
	    {
	        	switch (requestCode)
		        {
		    	    case 1:
		    	    {
		    	    	// Request code 1 refetches from the server only when the finished activity
		    	    	// asked for a reload.
		    	    	if (data.getBooleanExtra("RE_LOAD", false))
		    	    	{
		    	    		fetchRemote();
		    	    	}
		    	    	break;
		    	    }	        	
		        
		        	case 131:
					{
						String contents = data.getStringExtra("spriiingkey");
						String message = "onActivityResult QR_CODE - " + contents;
						MediaFileUtils.doNothing();
						
						if((contents != null) && (!contents.equals("")))
						{
							// Strips the scheme prefix: "gspriiing:" is 10 characters long and
							// "spriiing:" is 9, so "spriiing:abc" becomes "abc".
							if(contents.indexOf("gspriiing:") == 0)
							{
								contents = contents.substring(10);
										
							}
							else if(contents.indexOf("spriiing:") == 0)
							{	
								contents = contents.substring(9);
							}
						}
						
						break;
					}
		        }
	    }
	    else if (resultCode == SessionDialog.errorCode)
	    {
	            setResult(SessionDialog.errorCode);
	            finish();
	    }
	}

	public void onClick(View view)
	{
		if (view.equals(deleteAllButton))
		{
			// Delete mode starts only when there is something to delete and the adapter is not
			// already busy. The right padding shifts the button while the mode is on, and
			// onKeyDown sets it back to zero.
			if (feeds.size() > 0 && !feedAdapter.isBusy()) 
			{				
				deleteAllButton.setPadding(0, 0, 18, 0);
				if (type == 1)
				{
					feedAdapter.markBusy();
					feedAdapter.refresh();
				}
			}
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		feedService.removeConnectionListener(this);
		paused2 = true;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// This registration is paired with the removal in onPause, and the list is reread on every
		// return so changes made elsewhere show up.
		feedService.addConnectionListener(this);
		loadFeeds();
		paused2 = false;
	}
	
	@Override
	public void onDestroy()
	{
		try
		{
			connectionManager.removeCallback(this);
		}
		catch(Exception ee){}
		super.onDestroy();
	}
	
	@Override
	public void finish()
	{
		try
		{
			connectionManager.removeCallback(this);
			
			// Clears the preference flag for this type: type 1 uses index 0, type 2 index 5 and
			// type 3 index 6. These are the same indices onEvent sets to true for 4002 events with
			// pid 2 and 3.
			if (type == 1)
			{
				PreferenceStore.putBooleanIndexed(this, false, 0);
			}
			else if (type == 2)
			{
				PreferenceStore.putBooleanIndexed(this, false, 5);
			}
			else if (type == 3)
			{
				PreferenceStore.putBooleanIndexed(this, false, 6);
			}
			connectionManager.removeCallback(this);
			feedService.removeConnectionListener(this);	
		}
		catch(Exception ee){}

		this.getClass().getName();
		MediaFileUtils.doNothing();
		super.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Pressing Back while the adapter is busy only leaves that mode and restores the toolbar;
		// returning false keeps the activity open.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && feedAdapter.isBusy())
		{						
			deleteAllButton.setPadding(0, 0, 0, 0);
			if ((type == 2) || (type == 3))
			{
				toolbarLayout.addView(firstLayout, 0);
				toolbarLayout.addView(secondLayout, 1);
				listContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
			}
			feedAdapter.markIdle();
			feedAdapter.refresh();	
			return false;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public final void onEvent(int source, int pid, String data)	
	{
		// Called with a source code and a packet id. State flags are written here directly, while
		// every screen change is posted to handler so that it runs on the UI thread.
		switch(source)
		{
			case 5002:
			{
				if(type == 0)
				{
					PreferenceStore.putBooleanIndexed(this, true, 1);
					handler.post(new FeedBlankTask(this));
				}
				
				// Auto-reply runs only if the "302" preference is on and the stored reply text is
				// not blank. The reply is saved as a new message in a fresh session to the sender
				// of data, stamped with the current UTC time, and any failure is ignored.
				boolean reply = PreferenceStore.getBoolean(this, "302", false);		
				
				if(reply)
				{
					String reference = PreferenceStore.getAutoReplyText(this);
					if(!reference.trim().equals(""))
					{
						try
						{
							String sending = MediaFileUtils.formatUtc(new Date());
							String conversation = SpringService.generateSessionId();
							
							database.addOrSetMessage(database.getMemberIdByMessage(data), 
												conversation, 
												0, 
												reference.getBytes("UTF-8"), 
												0, 
												'S', 
												sending, 
												"".getBytes("UTF-8"),
												"",
												"",
												"");
						}
						catch(Exception ignored){}
					}
				}				
				
				// While paused, the event raises a notification whose text joins the first two
				// message parts; for example, parts "Ann" and "Hi" give "Ann : Hi".
				if(paused2)
				{
					MediaFileUtils.doNothing();
					
					String[] messageParts = database.getChatMessageParts(data);
					
					NotificationHelper.showNotification(getApplicationContext(), 
														database.getMemberIdByMessage(data),
														messageParts[0] + " : " +  messageParts[1],
														messageParts[0],
														messageParts[1], 0);
				}	
				
				break;
			}
			case 5102:
			{
				int status = database.getContentType(data);
				// Only content types 1, 3, 4 and 5 set the unread flag and notify; other types are
				// ignored.
				if( (status == 1) || (status == 5) || (status == 3) || (status == 4))
				{
					if(type == 0)
					{
						PreferenceStore.putBooleanIndexed(this, true, 1);
						handler.post(new FeedEmptyTask(this));
					}
					
					if(paused2)
					{
						MediaFileUtils.doNothing();
						
						String[] messageParts = database.getChatMessageParts(data);
						
						NotificationHelper.showNotification(getApplicationContext(),
															database.getMemberIdByMessage(data), 
															messageParts[0] + " : " +  messageParts[1],
															messageParts[0], 
															messageParts[1], 0);
					}
				}
				break;
			}
			case 6502:
			{
				PreferenceStore.putBooleanIndexed(this, true, 2);
				handler.post(new FeedIdleTask(this));
			
				break;
			}
			case 11902:
			{
				PreferenceStore.putBooleanIndexed(this, true, 4);
				handler.post(new FeedStubTask(this));
				break;
			}
			case 4222:
			{
				handler.post(new FeedIndexTask(this, pid));
				break;
			}
			case 4212:
			{
				handler.post(new FeedCaseTaskAlt(this, pid, data));
				break;
			}
			case 4002:
			{
				// The packet id chooses the task, and pids other than 1, 2 and 3 are ignored.
				switch(pid)
				{
					case 1:
					{
						handler.post(new FeedTextTask(this, data));
						break;
					}
					case 2:
					{
						PreferenceStore.putBooleanIndexed(this, true, 5);
						handler.post(new FeedPostTextTask(this, data));
							
						break;
					}
					case 3:
					{
						PreferenceStore.putBooleanIndexed(this, true, 6);
						handler.post(new FeedHandlerTextTask(this, data));							
						break;
					}
				}
				break;
			}
			case 12002:
			{
				handler.post(new FeedErrorDialogRunnable(this, pid, data));				
				break;
			}
			case 8002:
			{
				handler.post(new FeedCaseTask(this, pid, data));
				break;
			}
			case 4302:
			{
				handler.post(new FeedRefreshRunnable(this));
				break;
			}	
		}
	}
	
	@Override
	public final void onEvent(View parent, View view, Object[] data)
	{	
		// data[0] carries the command code, and the layout of the slots after it depends on that
		// code.
		if(view instanceof ImageView || view instanceof LinearLayout)
		{
			if((Integer) data[0] == 8001)
			{
				// For 8001, data[1] is the action code and data[2] is the feed. Only codes 1 and 3
				// send a request, and the feed is remembered in selectedElement.
				int code = ((Integer) data[1]).intValue();
				selectedElement = (FeedPage) data[2];
				
				if(code == 1)
				{
					try
					{
						remoteResult = feedService.sendFeedAction(11, 0, 0, 1, selectedElement.getFeedId());
					}
					catch (Exception iox)
					{
						iox.printStackTrace();
					}
				}
				else if(code == 3)
				{
					try
					{
						remoteResult = feedService.sendFeedAction(11, 0, 0, 3, selectedElement.getFeedId());
					}
					catch (Exception iox)
					{
						iox.printStackTrace();
					}
				}
			}
			else if((Integer) data[0] == 4301)
			{
				// For 4301, data[3] is the author's member id. The title reads delete for the
				// user's own feed and remove otherwise, and the yes button receives the id and the
				// full data.
				int memberId = ((Integer) data[3]).intValue();
				if(memberId == database.getMyMemberId())
				{
					optionsDialog.setTitle(SpriiingStrings.deleteFeedLabel);
				}
				else
				{
					optionsDialog.setTitle(SpriiingStrings.removeFeedLabel);
				}
				optionsDialog.setMessage(SpriiingStrings.areYouSureCaps);
				optionsDialog.setButton(SpriiingStrings.yesLabel, new FeedRetryClickListener(this, memberId, data));
				optionsDialog.setButton2(SpriiingStrings.noLabel, new NoopClickListener(this));
				optionsDialog.show();
			}
		}
		else if(view instanceof FeedElement)
		{
			// Code 111 stores the element's subtitle and registers the list for the context menu
			// that can copy it.
			if((Integer) data[0] == 111)
			{
				selectedText = ((FeedElement) view).getData().getSubtitle();
				registerForContextMenu(feedAdapter);
			}
		}
	}
		
	@Override
	public final void onPacket(String name, String key, int fileSize, byte[] buffer)
	{	
		// Received pictures are saved, scaled, in the image directory as "pp_" plus key for type 1
		// and "sj_" plus key for types 2 and 3. Null or empty buffers save nothing.
		if (type == 1)
		{
			try
			{
				if ((buffer != null) && (buffer.length != 0))
				{
					Vector splurch = new Vector();
					splurch.addElement(buffer);
					MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "pp_" + key, buffer, maxSize);
				}
			}
			catch (Exception ignored){}
		}
		else if ((type == 2) || (type == 3))
		{
			if ((buffer != null) && (buffer.length != 0))
			{
				Vector splurch = new Vector();
				splurch.addElement(buffer);
				MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "sj_" + key, buffer, maxSize);
			}
		}
		// This runs for every packet, whether or not anything was saved.
		runOnUiThread(new FeedLogoutRunnable(this));
	}
	
	
	@Override
	public final void onJsonMessage(String field, JSONObject json)
	{
		try
		{
			// A missing field or a failed request anywhere in this method falls into the outer
			// catch, and the message is dropped.
			int packetId = json.getInt("pID");
			
			if(packetId == 4000)
			{
				// A 4000 packet always triggers a fetch after the newest stored feed, and the
				// second 4000 block below may send another request.
				int memberId = database.getLastFeedId();
				remoteResult = feedService.sendRequestWithCodes(0, 1, 1, 0, memberId);
			}
			else if(packetId == 4002)
			{
				int status = json.getInt("status");
				if(status == 0)
				{
					runOnUiThread(new FeedDismissRunnable(this));
				}
			}
			else if(packetId == 4302)
			{
				int status = json.getInt("status");
				if (status == 0)
				{
					runOnUiThread(new FeedCleanupRunnable(this));
				}
			}
			else if((packetId == 4301) || (packetId == 4001))
			{
				int status = json.getInt("status");
				// Statuses 400 to 403 close the loading dialog if it is still showing.
				if((status == 400) || 
					(status == 401) || 
					(status == 402) || 
					(status == 403))
				{
					if((progressDialog9 != null) && progressDialog9.isShowing())
					{
						progressDialog9.dismiss();
					}
				}
			}
			if(packetId == 4000)
			{
				int feedType = 0;
				
				try
				{
					feedType = json.getInt("type");
				}
				catch (Exception ex)
				{
				}

				// For feed types 6, 11 and 16 the referenced feed is requested with code 3. A
				// missing "type" defaults to 0 and sends nothing extra, and a missing "feedID"
				// requests feed 0.
				if ((feedType == 6) || (feedType == 11) || (feedType == 16))
				{
					int feedId = 0;
					try
					{
						feedId = json.getInt("feedID");
					}
					catch (Exception ex)
					{					
					}
					remoteResult = feedService.sendRequestWithCodes(0, 1, 3, 0, feedId);
				}				
			}	
			else if (packetId == 8002)
			{
				runOnUiThread(new FeedResetRunnable(this));	
			}
		}
		catch(Exception iox)
		{
		}
	}
	
	@Override
	public final void onConnected()
	{		
		try
		{
			// Once the connection is bound, the background service is started; failures are
			// ignored.
			connectionManager.getService().startService();
		}
		catch(Exception iox)
		{
			this.getClass().getName();
			String message = "getRemote Error - " + iox.toString();
			MediaFileUtils.doNothing();
		}
	}
	
	@Override
	public final void onDisconnected()
	{
		try
		{
			// A lost connection is answered by disconnecting and immediately reconnecting with the
			// application context.
			connectionManager.disconnect();
			connectionManager.connect(SpringApp.getAppContext());
		}
		catch(Exception ee){}
	}
}

/*
 * Runs the main feed screen. It loads a page of feed entries from the member database into a
 * shared list adapter, keeps the current user's header up to date (name, profile and cover
 * pictures, alert indicators), and reacts to service traffic. The database, adapter, feed vector,
 * id index, mode and active instance are static, so the static accessors that helper listeners and
 * runnables call always act on the most recently created instance. Server callbacks arrive through
 * onEvent(int,int,String), onJsonMessage and onPacket. They mostly hand UI work to the handler or
 * runOnUiThread. onCreate must run first because it sets database, connection, handler, indexById,
 * headerElement and feedAdapter, and every other path reads them.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.FeedElement;
import brirotec.ad.spring.ui.FeedListAdapter;
import brirotec.ad.spring.ui.newHeaderElement;

import unnamed.ChatGroup;
import unnamed.OptionSettingClickListener;
import unnamed.MainActivityProfileRunnable;
import unnamed.MainActivityAlertRunnable;
import unnamed.MainActivityTypeOneRunnable;
import unnamed.MainActivityEventRunnable;
import unnamed.MainActivityErrorRunnable;
import unnamed.DeleteConfirmListener;
import unnamed.DeleteCancelListener;
import unnamed.SettingButtonClickListener;
import unnamed.FeedCommentDialogListener;
import unnamed.MainActivityRefreshRunnable;
import unnamed.MainActivityReloadRunnable;
import unnamed.MainActivitySyncRunnable;
import unnamed.MainActivityUpdateRunnable;
import unnamed.ContentMissingAlertRunnable;
import unnamed.MainActivityCleanupRunnable;
import unnamed.MainActivityRestartRunnable;
import unnamed.MainActivityPauseRunnable;
import unnamed.MainActivityShowRunnable;
import unnamed.NotificationOpenClickListener;
import unnamed.CoverImageRunnable;
import unnamed.MainActivityServiceRunnable;
import unnamed.FeedScrollListener;
import unnamed.MainActivityStateRunnable;
import unnamed.ChatMessageRunnable;
import unnamed.EmptyMainActivityRunnableA;
import unnamed.EmptyMainActivityRunnableB;
import unnamed.EmptyMainActivityRunnableC;
import unnamed.FeedItem;
import unnamed.FeedPage;
import unnamed.UserInfo;
import unnamed.FeedParser;
import unnamed.SpringDatabase;
import unnamed.MemberDatabase;
import unnamed.PreferenceStore;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.ViewCallback;
import unnamed.ElementCallback;
import unnamed.DialogBuilder;
import unnamed.Logger;
import unnamed.MediaFileUtils;
import unnamed.NotificationType;
import unnamed.AlertType;
import unnamed.DataListener;
import unnamed.ServiceManager;
import unnamed.SocketClient;
import unnamed.MessageCache;
import unnamed.CacheType;
import unnamed.NotificationHelper;
import unnamed.ServiceConnector;
import unnamed.ServiceEventListener;

public class MainActivity extends SpriiingActivity implements ViewCallback, View.OnClickListener, ElementCallback, DataListener,
		ServiceEventListener {
	/**
	 * Static width read from the window manager in onCreate and passed to DisplayResources
	 * together with screenHeight.
	 */
	private static int screenWidth;
	private int screenHeight;
	private static ServiceConnector connector = null;
	/**
	 * Public and static so the listener and runnable classes can reach it. onCreate assigns it
	 * from the inherited manager field, so it is null until the first onCreate.
	 */
	public static ServiceManager connection;
	public static int filterType = 0;	// the contact list's last filter, kept by ContactActivity.finish
	private Handler handler = null;
	private ImageView settingButton = null;
	private LinearLayout optionSetting = null;
	private UserInfo currentUser = null;
	private newHeaderElement headerElement = null;

	private double latitude = 0;
	private double longitude = 0;
	private AlertDialog alertDialog = null;
	private TextView statusText = null;
	/**
	 * Shown and made cancelable in onCreate and shown again by openStory while a content request
	 * is pending. onResume, onConfigurationChanged and a 4002 reply with status 0 dismiss it.
	 */
	private ProgressDialog progressDialog27 = null;
	/**
	 * Starts true, is cleared at the end of onResume and set again in onPause. While true, events
	 * 5002 and 5102 also raise a system notification.
	 */
	private boolean paused4 = true;

	/**
	 * Text that context menu item 10 copies to the clipboard.
	 */
	private String clipboardText = "";
	private int pendingAction = 0;
	private int pendingFeedId = 0;

	/**
	 * Intent extra key under which the feed author's profile picture is passed as JPEG bytes.
	 */
	private final String profilePicKey = "feed_profile_pic";
	private static MemberDatabase database = null;

	private static FeedListAdapter feedAdapter = null;

	private static Vector feedItems = new Vector();

	private static int mode = 0;		//normal - 0 / delete - 1 / share story picture - 2 / share story video -3
	private LinearLayout containerLayout;
	private LinearLayout firstOptionLayout;
	private LinearLayout secondOptionLayout;
	private LinearLayout bottomLayout;
	private LinearLayout deleteAllLayout;
	private int lastOption;
	
	/**
	 * Maps a feed id, as a decimal string, to its position in feedItems. onCreate recreates it and
	 * loadFeed adds entries without clearing it. refreshItem only checks whether a key is present.
	 */
	private static Hashtable indexById = null;
	public static int launched = 0;
	/**
	 * Set in onCreate. The static methods and the intent and toast code use it as their Context.
	 */
	private static MainActivity activeInstance;
	public static int reloadCount = 0;
	/**
	 * The database's total entry count at the last load. loadFeed asks the database how many
	 * entries are newer than this, to decide on the new-feeds toast.
	 */
	private static int totalCount = 0;
	/**
	 * onResume resets this to 20 each time. setPageSize changes it for later reloadFeed calls.
	 */
	private static int pageSize = 20;
	
	private AlertDialog actionDialog = null;
	private float cornerRadius = 10;
	/**
	 * Holds the identifier returned by the last request, or the member id while a profile picture
	 * download is pending. onJsonMessage compares it with a 4002 reply's protocol to match the
	 * reply to openStory's request.
	 */
	private String remoteData = "0";
	private FeedPage selectedStory = null;

	private ImageView notificationIcon = null;
	private RelativeLayout notificationTab;
	private int viewIndex = 0;
	/**
	 * openStory sets pendingElement and pendingType while it waits for group content from the
	 * server. openComment clears pendingElement, so a later reply is not matched to an element
	 * that has already been opened.
	 */
	private FeedElement pendingElement = null;
	private int pendingPosition = 0;
	private int pendingType = -1;

	public static ImageView getSettingButton(MainActivity act){
		return act.settingButton;
	}
	/**
	 * Replaces feedItems with the first pageSize entries from the database, indexes each by feed
	 * id, and hands the list to the adapter. The new-entry count goes to the adapter with
	 * keepLoadedItems, and a toast appears when it is positive. Because it is static and toasts on
	 * activeInstance, onCreate must have run first.
	 */
	private static void loadFeed(int pageSize, boolean keepLoadedItems) {
		feedItems.removeAllElements();
		feedItems = database.getFeedPage(pageSize);
		for (int i = 0; i < feedItems.size(); i++)
			indexById.put("" + ((FeedPage) feedItems.elementAt(i)).getFeedId(), i);
		int difference = database.countNewSince(totalCount);
		feedAdapter.setDatas(feedItems);
		feedAdapter.refreshKeepingPosition(keepLoadedItems, difference);
		if(difference > 0){
			Toast.makeText(activeInstance,SpriiingStrings.newFeedsLabel , Toast.LENGTH_SHORT).show();
		}
		totalCount = database.getTotalCount();
	}

	/**
	 * For each parsed item, deletes any rows already stored for the same content and then saves
	 * the item. The store ends up with exactly the latest copy, whether or not the item existed
	 * before.
	 */
	private static void removeStories(Vector stories) {
		FeedItem est;
		for (int i = 0; i < stories.size(); i++) {
			est = (FeedItem) stories.elementAt(i);
			if (database.contentExists(est))
				database.deleteContentRows(est);
			database.saveContent(est);
		}

	}
	
	public static void setPendingFeedId(MainActivity act, int val){
		act.pendingFeedId = val;
	}
	public static void setRemoteData(MainActivity act, String val){
		act.remoteData=val;
	}
	/**
	 * Compresses the author's profile bitmap to JPEG at quality 100 and opens FeedCommentActivity
	 * with request code 30. The intent carries the bytes, the feed, the group looked up by the
	 * feed's group id, and the given story.
	 */
	private void openComment(FeedElement feedElement, FeedItem existingStory) {
		Intent intent = new Intent(activeInstance, FeedCommentActivity.class);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		Bitmap bitmap = feedElement.getProfileImage();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		byte[] image = bos.toByteArray();
		final ChatGroup grItem = database.getGroupById(feedElement.getData().getGroupId()); 
		intent.putExtra(profilePicKey, image);
		intent.putExtra("feed", feedElement.getData());
		intent.putExtra("group",grItem );
		intent.putExtra("story", existingStory);

		activeInstance.startActivityForResult(intent, 30);
		pendingElement = null;
	}

	/**
	 * Looks among the locally stored content of the given type for the feed's group for an item
	 * whose getType equals the feed's index, and opens it at once if found. Otherwise it requests
	 * that content from the server, remembers the element and type, and shows the progress dialog.
	 * The onJsonMessage 4002 branch finishes the job. The types used here are 1, 3 and 8, chosen
	 * from the feed kind.
	 */
	private void openStory(FeedElement feedElement, FeedPage feed, int type) {
		boolean fee_ad = false;
		Vector existingStories = database.hasContent(type, feed.getGroupId());
		for (int i = 0; i < existingStories.size(); i++) {
			FeedItem est = (FeedItem) existingStories.get(i);
			if (est.getType() == feed.getIndex()) {
				openComment(feedElement, est);
				fee_ad = true;
				break;
			}
		}
		if (!fee_ad) {
			pendingElement = feedElement;
			// The returned id is kept so that the reply's protocol string can be matched against
			// it.
			remoteData = connection.requestGroupContent(feed.getGroupId(),
					database.getMyMemberId(), type, feed.getIndex(), 3, 0);
			pendingType = type;
			progressDialog27.show();
		}
	}
	public static int getPendingAction(MainActivity act){
		return act.pendingAction;
	}
	public static void setPageSize(int val) {
		pageSize = val;
	}

	public static void setPendingAction(MainActivity act, int val){
		act.pendingAction = val;
	}

	public static MainActivity getInstance(){
		return activeInstance;
	}

	public static int getPendingPosition(MainActivity act){
		return act.pendingPosition;
	}

	public static void setViewIndex(MainActivity act, int app){
		act.viewIndex =app;
	}

	/**
	 * The argument is looked up as a feed-id key in indexById, not as a list position. For
	 * example, refreshItem(57) reloads only if feed 57 was indexed by an earlier loadFeed. It then
	 * loads all feeds, not just one page, into the adapter.
	 */
	public static void refreshItem(int position) {
		if (indexById.get("" + position) != null) {
			feedItems = database.getAllFeeds();
			feedAdapter.setDatas(feedItems);
			feedAdapter.refresh();
		}
	}
	public static FeedListAdapter getFeedAdapter(){
		return feedAdapter;
	}
	public static Handler getHandler(MainActivity macti){
		return macti.handler;
	}
	
	public static void setPendingPosition(MainActivity act, int val){
		act.pendingPosition = val;
	}
	public static int getPageSize() {
		return pageSize;
	}
	public static int getPendingFeedId(MainActivity act){
		return act.pendingFeedId;
	}
	/**
	 * Any nonzero result shows the completed label. Zero shows the not-completed label.
	 */
	public static void showResultToast(MainActivity act,int result){
		if(result != 0 ){
			Toast.makeText(act, SpriiingStrings.completedLabel, 
					Toast.LENGTH_LONG).show();
		}
		else{
			Toast.makeText(act, SpriiingStrings.notCompletedLabel, 
					Toast.LENGTH_LONG).show();
		}
	}
	public static int getViewIndex(MainActivity act) {
		return act.viewIndex;
	}
	/**
	 * Reloads with the current pageSize and asks the adapter to keep the items already loaded.
	 */
	public static void reloadFeed() {
		loadFeed(pageSize, true);
	}
	public static void setLastOption(MainActivity act,int val){
		act.lastOption = val;
	}
	public static MemberDatabase getDatabase(){
		return database;
	}
	public static void refreshOptions(MainActivity act){
		act.updateAlerts();
	}
	public static int getLastOption(MainActivity act){
		return act.lastOption;
	}
	/**
	 * Sends the same fixed request that onResume sends and stores its identifier. Exceptions are
	 * caught and dropped, so on failure remoteData keeps its previous value.
	 */
	private void loadRemote(){
		
		try {
			remoteData = connection.sendRequestWithCodes(0, 1, 1, 0, -1);
			
		} catch (Exception e) {
			String alog = "getRemote Error - " + e.toString();
			MediaFileUtils.doNothing();
		}
	}
	/**
	 * The picture lives at imageDir + "pp_" + id. If the file is missing, a download is requested
	 * and remoteData set to the id. The bytes come back through onPacket, which saves the file
	 * and, for the user's own id, posts MainActivityShowRunnable.
	 */
	private void loadProfilePic() {
		String profilePicPath = SpringDatabase.imageDir + "pp_"
				+ currentUser.getId();
		if (!MediaFileUtils.isExistingPath(profilePicPath)) {
			this.remoteData = "" + currentUser.getId();
			connection.downloadProfilePicture("" + currentUser.getId(),
					currentUser.getId());
		} else {
			Bitmap profilePic = BitmapFactory.decodeFile(profilePicPath);
			headerElement.setImage(profilePic);
		}
	}
	public static void loadProfilePicOf(MainActivity act){
		act.loadProfilePic();
	}
	public static newHeaderElement getHeaderElement(MainActivity act){
		return act.headerElement;
	}
	/**
	 * Reads the member row as an array. Index 0 is the name, 1 goes to setPM, 4 and 5 are latitude
	 * and longitude, 6 is the location text and 7 a Long time. The cover picture is read from
	 * "ppc_" + id or requested as "c" + id, which onPacket turns back into "ppc_" + id. A missing
	 * row or an empty name falls through to the shutdown sequence below.
	 */
	private void refreshProfile() {
		Object[] data = database.loadMember(currentUser.getId());
		if (data != null) {
			loadProfilePic();
			File imgFile = new File(SpringDatabase.imageDir + "ppc_" + currentUser.getId());
			if (imgFile.exists()) {
				try {
					headerElement.setImgCoverfromFile(imgFile);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} else {
				connection.requestCoverPics("c" + currentUser.getId(), currentUser.getId());
			}
			String name = (String) data[0];
			headerElement.setName(name);
			headerElement.setPM((String) data[1]);
			headerElement.setTime(((Long) data[7]).longValue());
			headerElement.setOnViewEventListener(this);
			headerElement.setLocation((String) data[6]);
			latitude = (Double) data[4];
			longitude = (Double) data[5];

			// The stored coordinates are copied into DisplayResources, as onCreate does with the
			// latest location.
			DisplayResources.scaleX = latitude;
			DisplayResources.scaleY = longitude;
			if (!name.equals(""))
				return;
		}
		// Stops the connection and socket client, disables alerts, reports result 10, shuts the
		// service down, resets launched and closes the screen.
		connection.stop();
		SocketClient.getInstance().onStop();
		connection.disableAlerts();
		connection.clearActiveViews();
		setResult(10);
		SpringService.shutdown();
		launched = 0;
		finish();

	}
	/**
	 * Each indicator is simply on or off. Poke and notification follow the connection's settings,
	 * while groups and friends are on when their database counts are above zero.
	 */
	private void updateAlerts() {
		if (connection.isSettingEnabled(AlertType.ALERT_POKE)) {
			headerElement.setAlertOnOffPoke(true);
		} else {
			headerElement.setAlertOnOffPoke(false);
		}
		if (connection.isSettingEnabled(AlertType.ALERT_NOTIFICATION)) {
			notificationIcon.setVisibility(View.VISIBLE);
		} else {
			notificationIcon.setVisibility(View.INVISIBLE);
		}
		
		int countG = SpringDatabase.countGroupsWithSeqC();
		if (countG > 0) {
			headerElement.setAlertOnOffGroups(true);
		} else {
			headerElement.setAlertOnOffGroups(false);
		}
		countG = SpringDatabase.countMembersWithSeqC();
		if (countG > 0) {
			headerElement.setAlertOnOffFriends(true);
		} else {
			headerElement.setAlertOnOffFriends(false);
		}
	}

	@Override
	public final void onEvent() {

	}

	@Override
	public final void onEvent(int type) {
		
	}

	/**
	 * Code 90 opens the user's own profile with request 103, which makes onActivityResult refresh
	 * the header. Code 80 opens the check-in list with request 1, whose RE_LOAD result triggers
	 * loadRemote. Code 20 switches the poke alert off and redraws the indicators before opening
	 * the notification screen.
	 */
	@Override
	public final void onEvent(View view, View subView, int code) {
		String.valueOf(code);
		if (code == 90) {
			
			Intent i = new Intent(this,
					brirotec.ad.spring.app.ProfileActivity.class);
			i.putExtra("mem_id", currentUser.getId());
			i.putExtra("ismyself", true);
			this.startActivityForResult(i, 103);
		}
		if (code == 80) {
			Intent i = new Intent(activeInstance, CheckInListActivity.class);
			i.putExtra("OK", "OK");
			startActivityForResult(i, 1);
		}
		if (code == 20) {
			connection.setAlertEnabled(AlertType.ALERT_POKE, false);
			updateAlerts();
			Intent i = new Intent(this, NotificationActivity.class);
			i.putExtra("poke", true);
			startActivity(i);
			overridePendingTransition(R.anim.slideup, R.anim.slideout);
		}

	}

	
	/**
	 * UI work is posted to the handler created in onCreate, so views are touched on the thread
	 * that ran onCreate. Several cases also set an indexed preference flag. Flags 5 and 6, set for
	 * 4002 statuses 2 and 3, are the ones finish clears in modes 2 and 3.
	 */
	@Override
	public final void onEvent(int messageType, int status, String data) {
		switch (messageType) {
		case 3102: {
			handler.post(new ChatMessageRunnable(this, data));
			break;
		}
		case 4002: {
			switch (status) {
			case 1: {
				handler.post(new MainActivityTypeOneRunnable(this, data));
				break;
			}
			case 2: {
				PreferenceStore.putBooleanIndexed(this, true, 5);
				handler.post(new MainActivityTypeOneRunnable(this, data));
				break;
			}
			case 3: {
				PreferenceStore.putBooleanIndexed(this, true, 6);
				handler.post(new MainActivityTypeOneRunnable(this, data));
				break;
			}
			}
			break;
		}
		case 4212: {
			handler.post(new MainActivityEventRunnable(this, status, data));
			break;
		}
		case 4222: {
			handler.post(new MainActivityStateRunnable(this, status));
			break;
		}
		case 4302: {
			handler.post(new MainActivityErrorRunnable(this));
			break;
		}
		// In mode 0 this sets flag 1 and posts a runnable. While paused it also builds a
		// notification from the message parts. For example, parts {"x", "hello"} give the title "x
		// : hello", with the member id of the message as the notification id.
		case 5002: {
			if (mode == 0) {
				PreferenceStore.putBooleanIndexed(this, true, 1);
				handler.post(new EmptyMainActivityRunnableA(this));
			}
			if (paused4) {
				MediaFileUtils.doNothing();
				String[] parsedData = database.getChatMessageParts(data);
				int notificationId = database.getMemberIdByMessage(data);
				String title = parsedData[0] + " : " + parsedData[1];
				String firstText = parsedData[0];
				String secondText = parsedData[1];
				NotificationHelper.showNotification(getApplicationContext(),
						notificationId, title, firstText, secondText, 0);
				break;
			}
			break;
		}
		// Acts only when the content type is 1, 3, 4 or 5, and then follows the same steps as
		// 5002.
		case 5102: {
			int result = database.getContentType(data);
			if (result == 1
					|| result == 5
					|| result == 3
					|| result == 4) {
				if (mode == 0) {
					PreferenceStore.putBooleanIndexed(this, true, 1);
					handler.post(new EmptyMainActivityRunnableB(this));
				}
				if (paused4) {
					MediaFileUtils.doNothing();
					String[] parsedData = database.getChatMessageParts(data);
					int notificationId = database.getMemberIdByMessage(data);
					String title = parsedData[0] + " : " + parsedData[1];
					String firstText = parsedData[0];
					String secondText = parsedData[1];
					NotificationHelper.showNotification(
							getApplicationContext(), notificationId, title,
							firstText, secondText, 0);
				}

			}
			break;
		}
		case 6502: {
			PreferenceStore.putBooleanIndexed(this, true, 2);
			handler.post(new EmptyMainActivityRunnableC(this));
			break;
		}
		case 8002: {
			handler.post(new MainActivityEventRunnable(this, status, data));
			break;
		}
		case 10000: {
			PreferenceStore.putBooleanIndexed(this, true, 3);
			handler.post(new MainActivityProfileRunnable(this));
			break;
		}
		case 11902: {
			PreferenceStore.putBooleanIndexed(this, true, 4);
			handler.post(new MainActivityAlertRunnable(this));
			break;
		}
		}
	}

	@Override
	public final void onEvent(View view, View subView, Object[] object) {
		// object[0] is the message type. 4301 expects the feed owner's member id at 3; 8001
		// expects an action at 1 and a FeedPage at 2.
		final int messageType = ((Integer) object[0]).intValue();
		FeedElement feedElement = (FeedElement) view;
		switch (messageType) {
		// The dialog title depends on whether the feed owner is the current member. The confirm
		// listener receives the owner id, the member's own id and the full event array.
		case 4301:
			int storybelong = ((Integer) object[3]).intValue();
			int memberIdsb = database.getMyMemberId();

			actionDialog = new DialogBuilder(this).create();
			if (storybelong == memberIdsb) {
				actionDialog.setTitle(SpriiingStrings.deleteFeedLabel);
			} else {

				actionDialog.setTitle(SpriiingStrings.removeFeedLabel);
			}
			actionDialog.setMessage(SpriiingStrings.areYouSureCaps);

			actionDialog.setButton(SpriiingStrings.yesLabel,
					new DeleteConfirmListener(this, storybelong, memberIdsb,object));
			actionDialog.setButton2(SpriiingStrings.noLabel,
					new DeleteCancelListener(this));
			actionDialog.show();
			break;
		// Actions 1 and 3 are forwarded to the server with the feed id. Any other action only
		// records selectedStory.
		case 8001: {
			int storyAction = ((Integer) object[1]).intValue();
			selectedStory = (FeedPage) object[2];
			if (storyAction == 1) {
				try {
					connection.sendFeedAction(11, 0, 0, 1, selectedStory.getFeedId());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			if (storyAction == 3) {
				try {
					connection.sendFeedAction(11, 0, 0, 3, selectedStory.getFeedId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		// Group-creation posts carry a join key. The 8 characters starting 8 after "key is" are
		// taken, so "key is: ABCD1234" yields "ABCD1234". If no local group has that code, the
		// user is asked to join, and the listener handles both answers. Otherwise the comments
		// open.
		default: {
			
			if (feedElement.getData().getSubtitle().indexOf(
					"I have created a new group") != -1) {

				if (feedElement.getData().getSubtitle().indexOf("key is") != -1) {
					int start = feedElement.getData().getSubtitle().indexOf(
							"key is");
					String key = feedElement.getData().getSubtitle().substring(
							start + 8,
							start + 8 + 8);
					FeedCommentDialogListener dialogListener = new FeedCommentDialogListener(this,feedElement, view);
					if (!SpringDatabase.hasGroupWithSpringCode(key)) {
						new AlertDialog.Builder(activeInstance).setMessage(
								SpriiingStrings.joinThisGroupQuestion)
								.setPositiveButton(SpriiingStrings.yesLabel, dialogListener)
								.setNegativeButton(SpriiingStrings.noLabel, dialogListener)
								.show();
						return;
					}
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					Bitmap bitmap = feedElement.getProfileImage();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					byte[] image = bos.toByteArray();
					Intent intent = new Intent(activeInstance,
							FeedCommentActivity.class);
					intent.putExtra(profilePicKey, image);
					intent.putExtra("feed", ((FeedElement) view).getData());
					activeInstance.startActivityForResult(intent, 30);
					return;

				}

				// A group-creation post without a key opens comments directly. Here the picture is
				// compressed at quality 80 rather than 100.
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				Bitmap bitmap = feedElement.getProfileImage();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				byte[] image = bos.toByteArray();
				Intent intent = new Intent(activeInstance,
						FeedCommentActivity.class);
				intent.putExtra(profilePicKey, image);
				intent.putExtra("feed", ((FeedElement) view).getData());
				activeInstance.startActivityForResult(intent, 30);
				return;
			}

			FeedPage feed = feedElement.getData();
			// Picture, video and story kinds go through openStory with content types 1, 3 and 8.
			// Any other kind opens comments without a story extra.
			switch (feed.getKind()) {
			case TYPE_2_SHARE_PICTURE2GROUP:
				openStory(feedElement, feed, 1);
				break;
			case TYPE_3_SHARE_VIDEO2GROUP:
				openStory(feedElement, feed, 3);
				break;
			case TYPE_6_CREATE_STORY:
				openStory(feedElement, feed, 8);
				break;
			default:
				Intent intent = new Intent(activeInstance,
						FeedCommentActivity.class);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				Bitmap bitmap = feedElement.getProfileImage();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				byte[] image = bos.toByteArray();
				intent.putExtra(profilePicKey, image);
				intent.putExtra("feed", feedElement.getData());
				activeInstance.startActivityForResult(intent, 30);
				break;
			}
			break;
		}
		}
	}

	/**
	 * The switch posts UI refresh runnables for its listed pIDs, and the if-chain below then
	 * handles the pIDs that need data from the reply. A missing key or any other JSONException
	 * ends up in the outer catch, which prints the trace and skips the rest.
	 */
	@Override
	public void onJsonMessage(String protocol, JSONObject json) {
		int val = 0;
		try {
			int pID = json.getInt("pID");
			switch (pID) {
			case 5000:
				runOnUiThread(new MainActivityRefreshRunnable(this));
				break;
			case 6500:
				runOnUiThread(new MainActivityUpdateRunnable(this));
				break;
			case 10000:
				runOnUiThread(new MainActivitySyncRunnable(this));
				break;
			case 10302:
				runOnUiThread(new MainActivityReloadRunnable(this));
				break;
			}
			// When online, requests the details of the announced feedID and keeps the request id.
			if (pID == 4000) {
				int feedID = json.getInt("feedID");
				if (Logger.isOnline(this)) {
					remoteData = connection.sendRequestWithCodes(0, 1, 3, 0, feedID);
				}
			} else if (pID == 4002) {
				// On success the dialog is dismissed. If the reply matches openStory's request and
				// an element is still pending, picture and video content is stored first. Then the
				// same local search as openStory runs, and comments open on a match; otherwise an
				// alert runnable is posted. A reply that does not match posts the cleanup
				// runnable.
				if (json.getInt("status") == 0) {
					try {
						if (progressDialog27 != null && progressDialog27.isShowing()) {
							progressDialog27.dismiss();
						}
					} catch (Exception ex) {
					}
					if (remoteData.equals(protocol) && pendingElement != null) {
						if (pendingType == 1 || pendingType == 3) {
							if (pendingType == 1) {
								removeStories(FeedParser.parseFeeds(connection, json));
							} else if (pendingType == 3) {
								removeStories(FeedParser.parseFeeds(connection, json));
							}
						}
						FeedItem story = null;
						boolean found = false;
						Vector stories = database.hasContent(pendingType, pendingElement.getData().getGroupId());
						for (int i = 0; i < stories.size(); i++) {
							story = (FeedItem) stories.get(i);
							if (story.getType() == pendingElement.getData().getIndex()) {
								found = true;
								break;
							}
						}
						if (found && story != null) {
							openComment(pendingElement, story);
						} else {
							runOnUiThread(new ContentMissingAlertRunnable(this));
						}
					} else {
						runOnUiThread(new MainActivityCleanupRunnable(this));
					}
				}
			} else if (pID == 4302) {
				if (json.getInt("status") == 0) {
					runOnUiThread(new MainActivityRestartRunnable(this));
				}
			} else if (pID == 4301 || pID == 4001) {
				// Statuses 400 to 403 close the progress dialog if it is showing.
				int status = json.getInt("status");
				if ((status == 400 || status == 401 || status == 402 || status == 403)
						&& progressDialog27 != null && progressDialog27.isShowing()) {
					progressDialog27.dismiss();
				}
			} else if (pID == 4000) {
				int type = 0;
				try {
					type = json.getInt("type");
				} catch (Exception ex) {
				}
				if (type == 6 || type == 11 || type == 16) {
					try {
						val = json.getInt("feedID");
					} catch (Exception ex) {
					}
					remoteData = connection.sendRequestWithCodes(0, 1, 3, 0, val);
				}
			} else if (pID == 8002) {
				runOnUiThread(new MainActivityPauseRunnable(this));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Saves incoming image bytes under a name derived from the id. In mode 1, or for action 3121,
	 * three cases apply. "pg" ids are saved under the id itself. Ids without 'c' are member ids
	 * saved as "pp_" + id, and the user's own picture is saved only if no file exists yet. Other
	 * ids are covers: "c42" becomes "ppc_42". In modes 2 and 3, bytes are saved as "sj_" + id. The
	 * service runnable is posted at the end in every case, including empty payloads.
	 */
	@Override
	public final void onPacket(String event, String id, int action, byte[] bytes) {
		getClass().getSimpleName();
		String alog = "Recieve byte data pID: " + action;
		if (mode == 1 || action == 3121) {
			if (bytes != null && bytes.length != 0) {
				if(id.startsWith("pg")){
					try{
					Vector newV = new Vector();
					newV.addElement(bytes);
					MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, id, bytes,
							cornerRadius);
					}
					catch(Exception ex){
						
					}
				}else{
				if (id.indexOf("c") < 0) {
					try {
						Vector newV = new Vector();
						newV.addElement(bytes);
						if (database.getMyMemberId() != Integer
								.parseInt(id)) {
							MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "pp_"+ id, bytes,cornerRadius);

						} else if (!MediaFileUtils.isExistingPath(SpringDatabase.imageDir+"pp_" + id)) {
							MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "pp_"
									+ id, bytes, cornerRadius);
						}
						// Only the user's own picture triggers the header refresh runnable.
						if (id.equalsIgnoreCase(""
								+ database.getMyMemberId())) {
							this.runOnUiThread(new MainActivityShowRunnable(this));
						}
					} catch (Exception ex) {
					}

				} else {
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					String id2 = id.substring(1);
					MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir ,
							"ppc_" + Integer.parseInt(id2), (bitmap), 10.0F);
					
					int memberActionId = Integer.parseInt(id2);
					if (memberActionId == database
							.getMyMemberId()) {
						// The decoded bitmap is handed to the UI thread for the user's own cover.
						this.runOnUiThread(new CoverImageRunnable(this,bitmap));
					}
				}
			}
				}
			
			
		} else if (bytes != null && bytes.length != 0) {
			if (mode == 2 || mode == 3)
			{
				Vector newV = new Vector();
				newV.addElement(bytes);
				MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "sj_" + id,
						bytes, cornerRadius);
			}
		}
		this.runOnUiThread(new MainActivityServiceRunnable(this));

	}

	/**
	 * Once connected, asks the connector's service to stop. Any exception is dropped.
	 */
	@Override
	public final void onConnected() {

		try {
			connector.getService().stopService();

		} catch (Exception e) {
			getClass().getName();
			String alog = "getRemote Error - " + e.toString();
			MediaFileUtils.doNothing();
		}
	}

	/**
	 * Reconnects with the application context, ignoring any failure.
	 */
	@Override
	public final void onDisconnected() {
		try {
			connector.disconnect();
			connector.connect(SpringApp.getAppContext());
		} catch (Exception e) {

		}

	}

	/**
	 * Clears the preference flag tied to the current mode (0 for mode 1, 5 for mode 2, 6 for mode
	 * 3) and unregisters from the connector and the connection. Errors are swallowed so
	 * super.finish always runs.
	 */
	@Override
	public void finish() {
		try {
			if (mode == 1) {
				PreferenceStore.putBooleanIndexed(this, false, 0);
			}
			else if (mode == 2) {
				PreferenceStore.putBooleanIndexed(this, false, 5);
			} else if (mode == 3) {
				PreferenceStore.putBooleanIndexed(this, false, 6);
			}
			connector.removeCallback(this);
			connection.removeConnectionListener(this);
		} catch (Exception e) {

		}
		getClass().getName();
		MediaFileUtils.doNothing();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		String alog = null;
		super.onActivityResult(requestCode, resultCode, data);
		
		// The profile screen is checked whatever its result code, since it may have changed the
		// member data.
		if (requestCode == 103)
		{
			refreshProfile();
		}
		
		if (resultCode == RESULT_OK) 
		{
			switch (requestCode) 
			{
				case 1:
				{
					boolean reload = data.getBooleanExtra("RE_LOAD", false);
					if (reload) 	loadRemote();
					break;
				}
				case 131: 
				{
					String textResult = data.getStringExtra("spriiingkey");
					alog = "onActivityResult QR_CODE - " + textResult;
					MediaFileUtils.doNothing();

					if (textResult != null && !textResult.equals("")) 
					{
						if (textResult.indexOf("gspriiing:") == 0) 
						{
							textResult.substring(10);
						}
						else if (textResult.indexOf("spriiing:") == 0) 
						{
							textResult.substring(9);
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
		else if (resultCode == 10)
		{
			Intent intent = new Intent(this, SignInActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Acts only on the delete-all layout, with a non-empty feed and an idle adapter.
	 * deleteAllLayout is assigned only in mode 1, so in other modes the equals check is false.
	 */
	@Override
	public void onClick(View v) 
	{
		if (v.equals(deleteAllLayout) && this.feedItems.size()>0 && !feedAdapter.isBusy()) 
		{

			deleteAllLayout.setPadding(0,  0,18, 0);
			if (mode == 1)
			{
				this.feedAdapter.markBusy();
				this.feedAdapter.refresh();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		
		onRetainNonConfigurationInstance();
		// Any loading dialog is dismissed when the configuration changes.
		progressDialog27.dismiss();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		// Item 10 copies clipboardText. Every item still goes on to the default handling.
		if (item.getItemId() == 10)
		{
			((ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE)).setText(clipboardText);
		}
		item.getItemId();
		return super.onContextItemSelected(item);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feed_new_list);
		// Set first, because the static helpers and listeners use it as their Context.
		activeInstance = this;
		if (android.os.Build.MODEL.equals("Smile")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		indexById = new Hashtable();
		// The handler exists before this instance is registered below, so service callbacks that
		// post to it always find it set.
		handler = new Handler();
		connection = manager;
		connector = ServiceConnector.getInstance();
		connector.addCallback((ServiceEventListener) this);
		connection.addConnectionListener((DataListener) this);
		// Turns off group comment alerts and resets both chat alert values to "0" on entry.
		connection.setAlertEnabled(AlertType.GROUP_COMMENT, false);
		connection.setAlertValue(AlertType.CHAT1_1, "0");
		connection.setAlertValue(AlertType.CHATGROUP, "0");
		alertDialog = (new DialogBuilder(this)).create();

		try {
			database = (MemberDatabase) SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			Log.e("ContactActivity", "Database - " + e.getMessage());
		}
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		DisplayResources.setScreenSize(screenWidth, screenHeight);

		// When preference "306" is false, the session is checked by pinging the auth URL with the
		// encoded session id. If it does not answer, finish is called, but the rest of onCreate
		// still runs.
		boolean glogin = PreferenceStore.getBoolean(this, "306", true);
		if (glogin == false) {
			String checkurl = SpringService.authenUrl + URLEncoder.encode(SpringService.getSessionId());
			boolean served = Logger.pingUrl(checkurl);

			if (!served) {
				finish();
			}
		}
		currentUser = database.hasDataValueFifteen();

		DisplayResources.loadBitmaps(this);
		DisplayResources.setScreenSize(screenWidth, screenHeight);

		// If the location cannot be parsed as two doubles, both scale values fall back to 0.
		String[] latestLocation = database.getLatestLocation();
		try {
			DisplayResources.scaleX = Double.parseDouble(latestLocation[0]);
			DisplayResources.scaleY = Double.parseDouble(latestLocation[1]);
		} catch (Exception ex) {
			DisplayResources.scaleX = 0;
			DisplayResources.scaleY = 0;
		}
		try {
			progressDialog27 = ProgressDialog
					.show(
							this,
							getString(R.string.msg_please_wait),
							getString(R.string.msg_loading));
			progressDialog27.setCancelable(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		loadRemote();

		LinearLayout l = (LinearLayout) findViewById(R.id.lheader);
		RelativeLayout ll = (RelativeLayout) findViewById(R.id.llList);

		notificationIcon = (ImageView) findViewById(R.id.alertnotification);
		optionSetting = (LinearLayout) findViewById(R.id.OptionSetting);
		optionSetting.setOnClickListener(new OptionSettingClickListener(this));

		settingButton = (ImageView) findViewById(R.id.btsetting);
		settingButton.setOnClickListener(new SettingButtonClickListener(this));

		notificationTab = (RelativeLayout) findViewById(R.id.RltabNotificationLayout);
		notificationTab.setOnClickListener(new NotificationOpenClickListener(this));
		currentUser = database.hasDataValueFifteen();

		// The header must exist before updateAlerts, which writes to it.
		headerElement = new newHeaderElement(this, true);
		l.addView(headerElement);

		notificationIcon.setVisibility(View.INVISIBLE);
		headerElement.setAlertOnOffGroups(false);
		headerElement.setAlertOnOffFriends(false);
		headerElement.setAlertOnOffPoke(false);

		updateAlerts();
		feedAdapter = new FeedListAdapter(this);

		feedAdapter.setReturnDataListener(this);
		feedAdapter.setSpriiingUser(database.hasDataValueFifteen());
		// The scroll listener receives the header layout along with the activity.
		feedAdapter.setOnScrollListener(new FeedScrollListener(this, l));

		ll.addView(feedAdapter);
		// the delete-all button is only wired up in delete mode
		if (mode == 1) {
			deleteAllLayout = (LinearLayout) findViewById(R.id.llDeleteAll);
			deleteAllLayout.setOnClickListener(this);
		}

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle(SpriiingStrings.optionLabel);
		// Item 10 is handled in onContextItemSelected. Item 11 is not handled there.
		menu.add(0, 10, 0, SpriiingStrings.copyTextLabel);
		menu.add(0, 11, 0, SpriiingStrings.shareToFeedLabel);

		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * Unregisters from the connection, then stores the string form of the chat and group cache
	 * values as the two backup alert values.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		connection.removeConnectionListener(this);

		String messageList = MessageCache.getCache(
				CacheType.CHAT)
				.values().toString();
		String groupList = MessageCache.getCache(
				CacheType.GROUP)
				.values().toString();
		connection.setAlertValue(AlertType.ALERT_FRIEND_BACKUP, messageList);
		connection.setAlertValue(AlertType.ALERT_GROUP_BACKUP, groupList);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean temk = false;

		// Back while the adapter is busy leaves the busy state instead of closing the screen. In
		// this case the key never reaches super and the method returns false.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& this.feedAdapter.isBusy()) 
				{
			deleteAllLayout.setPadding(0,  0,0, 0);
			if (mode == 2 || mode == 3) 
				//leave the action to choose stories for Group 
			{
				containerLayout.addView(firstOptionLayout, 0);
				containerLayout.addView(secondOptionLayout, 1);
				bottomLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
			}
			//exit delete mode
			this.feedAdapter.markIdle();
			this.feedAdapter.refresh();

		} else {
			temk = super.onKeyDown(keyCode, event);
		}
		return temk;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Item ids match the request codes passed to startActivityForResult.
		switch (menuItem.getItemId()) {
		case 11:
			Intent i_setting;
			i_setting = new Intent(this, Setting.class);
			startActivityForResult(i_setting, 11);
			break;

		case 12:
			i_setting = new Intent(this, CheckInListActivity.class);
			startActivityForResult(i_setting, 12);
			break;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onPause() {
		super.onPause();

		paused4 = true;
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		// The menu is cleared first so that repeated preparation does not duplicate its two items.
		menu.clear();
		menu.add(Menu.NONE, 12, Menu.NONE, SpriiingStrings.checkInLabel).setIcon(
				R.drawable.check_in);
		menu.add(Menu.NONE, 11, Menu.NONE, SpriiingStrings.settingLabel).setIcon(
				R.drawable.option);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Dismisses the dialog and refreshes the profile, which may close the screen when the member
	 * row is missing. It then rebinds header buttons and indicators. totalCount is set to the
	 * current total before loadFeed, so the new-entry count starts from now. Finally the screen is
	 * marked resumed and the same request as loadRemote is sent.
	 */
	@Override
	public void onResume() {
		super.onResume();
		progressDialog27.dismiss();
		this.refreshProfile();
		headerElement.setupButtonClicks();
		updateAlerts();
		pageSize = 20;
		this.totalCount = database.getTotalCount();
		loadFeed(pageSize, false);
		

		paused4 = false;
		viewIndex = 0;
		remoteData = connection.sendRequestWithCodes(0, 1, 1, 0, -1);
		

	}
}

/*
 * Drives the screen for one group topic: the topic's text and up to four attachment thumbnails,
 * its comment list, and an input panel for posting new comments. onCreate reads the group and
 * story from the intent extras, saves the story, and asks the service manager for comments.
 * onResume requests fresh topic content and keeps that request id in activeRequestId. Server
 * replies reach onJsonMessage and downloaded bytes reach onPacket, and both hand their work to
 * runnables on the UI thread. The static accessors at the bottom read and set this instance's
 * private fields, while the listener vector and comment panel are static and shared by every
 * instance.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.emoticon.EmoticonDialog;
import brirotec.ad.spring.ui.InputPanel;
import brirotec.ad.spring.ui.ListCommentGrouptopicPanel;

import unnamed.TopicVisibilityButtonListener;
import unnamed.CommentsLoadRunnable;
import unnamed.CommentsUpdateRunnable;
import unnamed.TopicRefreshRunnable;
import unnamed.NotifyListenersRunnable;
import unnamed.ErrorDialogRunnable;
import unnamed.ImageLoadRunnable;
import unnamed.ReloadClickListener;
import unnamed.LeaveGroupNoListener;
import unnamed.RefreshClickListener;
import unnamed.DismissProgressListener;
import unnamed.RefreshUiRunnable;
import unnamed.ImageClickListener;
import unnamed.DataBindRunnable;
import unnamed.ServiceEventRunnable;
import unnamed.ProgressHideRunnable;
import unnamed.ShowMessageRunnable;
import unnamed.ActivityFinishDialogTask;
import unnamed.CommentAdapter;
import unnamed.ChatGroup;
import unnamed.StoryContent;
import unnamed.SpringDatabase;
import unnamed.MemberDatabase;
import unnamed.SpriiingStrings;
import unnamed.JsonCallback;
import unnamed.ViewCallback;
import unnamed.ElementCallback;
import unnamed.DialogBuilder;
import unnamed.MediaFileUtils;
import unnamed.HttpUtil;
import unnamed.ServiceManager;
import unnamed.AlertType;
import unnamed.ConnectionListener;
import unnamed.AppSettings;

public class GroupTopicCommentActivity extends SpriiingActivity implements ViewCallback, ElementCallback, ConnectionListener {
	/**
	 * Read and written only through the static getSelectedIndex and setSelectedIndex accessors.
	 */
	private int selectedIndex;

	private int memberId;
	
	private ChatGroup group;
	
	private StoryContent story;
	
	private ImageButton moreButton;
	
	private TextView groupNameView;
	
	protected ImageView bellImage;
	
	private ImageView[] storyImages;
	
	private AlertDialog.Builder dialogBuilder;
	
	private AlertDialog dialog,confirmDialog;
	
	/**
	 * Shared by all instances and created by the first onCreate; registerListener, notifyListeners
	 * and unregisterListener all assume it already exists.
	 */
	private static Vector listeners;
	
	private CommentAdapter adapter;

	/**
	 * Static, and reassigned by every onCreate, so getCommentPanel returns the panel of the most
	 * recently created instance.
	 */
	private static ListCommentGrouptopicPanel commentPanel = null;
	
	private String inputText = null;
	
	/**
	 * Replies carry a request id, and onJsonMessage compares it with these two. pendingRequestId
	 * holds the comment request sent in onCreate. activeRequestId holds the content request sent
	 * in onResume, or a value passed to setActiveRequestId.
	 */
	private String activeRequestId = "", pendingRequestId = "";
	
	private final int pageSize = 10;
	
	/**
	 * Starts at 1 and is changed only through setViewMode.
	 */
	private int viewMode = 1;
	
	private InputPanel inputPanel = null;
	
	/**
	 * Maps an attachment preview key to the ImageView waiting for it; onPacket acts only on keys
	 * found here.
	 */
	private Hashtable pendingImages;
	
	private AlertDialog optionsDialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Keeps the soft keyboard closed when the screen opens, so the input panel does not grab
        // focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.group_topic_comment);
		
		// Removed again in finish(), and in onDestroy for an instance destroyed without finishing.
		manager.addConnectionListener((ConnectionListener)GroupTopicCommentActivity.this);
		
		if (listeners == null) {
			listeners = new Vector();
		}
		
		pendingImages = new Hashtable();
		// Turns on alerts of this type while the screen is open; finish turns them off again.
		manager.setAlertEnabled(AlertType.GROUP_COMMENT, true);
		
		moreButton = (ImageButton)findViewById(R.id.btnMore1);
		
		bellImage = (ImageView)findViewById(R.id.imageBell);
		
		groupNameView = (TextView)findViewById(R.id.tvGroupName);
		
		inputPanel = (InputPanel)findViewById(R.id.linearLayoutInputpanel);
		
		commentPanel = (ListCommentGrouptopicPanel)findViewById(R.id.listViewComment);
		
		Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	// Any exception while reading the extras or saving the story is swallowed, so group
        	// and story keep whatever was assigned before the failure.
        	try{
	        	group = (ChatGroup)extras.getSerializable("group");
	        	
	        	story = (StoryContent)extras.getSerializable("story");
	        		    
	      		database.saveContent(story);	        		       	        	
	        	
	        	// When the extras carry only a story, the group is looked up by the story's group
	        	// id.
	        	if(group == null && story != null)
	        		group = MemberDatabase.getGroupById(story.getGroupId());
        	}
        	catch (Exception e) {

			}
        	
        	memberId = database.getMyMemberId();
        	
        	// There are four fixed thumbnail slots; bindStoryImages fills only as many as the
        	// story has attachments.
        	storyImages = new ImageView[4];
        	
        	storyImages[0] = (ImageView)findViewById(R.id.imStory1);
    		storyImages[1] = (ImageView)findViewById(R.id.imStory2);
    		storyImages[2] = (ImageView)findViewById(R.id.imStory3);
    		storyImages[3] = (ImageView)findViewById(R.id.imStory4);
    		
    		try {
    			// The request starts from the id of the last comment the story already holds, or 0
    			// when it holds none. For example, a story with 3 comments passes
    			// getCommentAt(2).getCommentId().
    			int commentID = 0;
    			
        		if (story.getCommentCount() > 0)
        		{
        			commentID = story.getCommentAt(story.getCommentCount() - 1).getCommentId();
        		}
        
        		// The returned id is kept so that only the reply to this request loads comments in
        		// the pID 4212 branch of onJsonMessage.
        		pendingRequestId = manager.requestComments(memberId, story, false, commentID, 127, 21, 1);
        	}
        	catch (Exception e) {
				e.printStackTrace();
			}
        }
        
		// From here on, group must be non-null, coming either from the extras or from the lookup
		// above.
		groupNameView.setText(group.getName());
		
		commentPanel.setReturnDataListener(this);
		commentPanel.setGroupOwnerID(group.getOwnerId());
		
		inputPanel.setButtonText(SpriiingStrings.commentAction);
		inputPanel.setOnPanelClickListener(this);
		
		optionsDialog = new DialogBuilder(this).create();
		
		// The more button starts hidden, but its click listener is attached anyway.
		moreButton.setVisibility(View.GONE);
		moreButton.setOnClickListener(new TopicVisibilityButtonListener(this));
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		
		// Pressing back while the comment panel is in selection mode leaves selection mode and
		// redraws the list instead of closing the screen, and returns false.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && commentPanel.isSelectionMode()) {
			commentPanel.disableSelectionMode();
			commentPanel.refresh();
			result = false;
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		
		// Clears whatever super added, so the menu always shows one header and the single delete
		// item.
		menu.clearHeader();
		menu.clear();
		menu.setHeaderTitle(SpriiingStrings.optionLabel);
		menu.add(SpriiingStrings.deleteFeedLabel);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		int memID = database.getMyMemberId();
		
		// Menu item id 1 is added only when the current member owns the story;
		// onOptionsItemSelected handles that id.
		if (story.getOwnerId() == memID) {
			//add menu option
			menu.add(0, 1, 0, SpriiingStrings.editTopicLabel);
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId()) {
		case 1:
			{
				// Opens CreateTopicActivity pre-filled with this topic. The location extras come
				// from the story's description, score and weight getters.
				Intent nextScreen = new Intent(this, CreateTopicActivity.class);
				
				nextScreen.putExtra("group", group);
				nextScreen.putExtra("story", story);
				nextScreen.putExtra("mgr_id", group.getId());
				nextScreen.putExtra("mgr_name", group.getName());
				nextScreen.putExtra("mcn_ref_id", story.getTypeCode());
				nextScreen.putExtra("mem_id", memberId);
				
				//story content
				nextScreen.putExtra("topicName", story.getTitle());
				nextScreen.putExtra("topicText", story.getText());
				nextScreen.putExtra("location_name", story.getDescription());
				nextScreen.putExtra("location_lat", story.getScore());
				nextScreen.putExtra("location_long", story.getWeight());
				
				startActivity(nextScreen);
			}
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();

		// Redraws from the data already held, then asks for fresh content. The matching pID 4002
		// reply updates the story and redraws again.
		this.runOnUiThread(new RefreshUiRunnable(this));
		
		activeRequestId = manager.requestGroupContent(group.getId(), database.getMyMemberId(), 8, story.getTypeCode(), 3, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every OK result is read as carrying an "imgTag" extra, and its text is inserted into the
		// input as HTML. The request code is not checked; the emoticon picker is started with code
		// 0.
		if (resultCode == Activity.RESULT_OK) {
			inputPanel.insertHtml(data.getStringExtra("imgTag").toString());
	    }
	}
	
	@Override
	public void finish() {
		manager.setAlertEnabled(AlertType.GROUP_COMMENT, false);
		manager.removeConnectionListener(this);
		
		super.finish();
	}
	
	@Override
	public void onDestroy() {
		manager.removeConnectionListener(this);
		super.onDestroy();
	}
	
	@Override
	public final void onEvent() {}
	
	@Override
	public final void onEvent(int eventCode) {}
	
	@Override
	public final void onEvent(View sender, View view, int eventCode) {
		// Event codes 10, 12 and 18 all submit the panel's text, and 11 opens the emoticon picker;
		// every other code is ignored.
		switch (eventCode) {
		
		// send comment
		case 10:
		case 12:
		case 18:
			// Text is trimmed, so input that is only whitespace sends nothing, but the keyboard is
			// still hidden below.
			inputText = inputPanel.getInputText().trim();

			if(!inputText.equals("")) {
				int commentID = -1;
				
				// The comment is stored locally first. It is sent to the server and the input
				// cleared only when the insert returns something other than -1. A send failure is
				// swallowed, and the text is cleared anyway.
				commentID = (int)MemberDatabase.insertComment(story.getFeedId(), story.getTypeCode(), database.getMyMemberId(), "", inputText);
				
				if(commentID != -1) {
					try {
						String className = this.getClass().getSimpleName();
						
						ServiceManager manager = GroupTopicCommentActivity.manager;
						
						// The story's type code is the same id used for requestGroupContent and
						// updateLikeCount, and its view count is passed as the type argument.
						int storyId = story.getTypeCode();
						int storyType = story.getViewCount();
						
						String messageText = inputText;
						
						manager.sendComment(storyId, 23, storyType, messageText, MemberDatabase.nextCommentId(0));
					} catch (Exception e) {
						String errorMsg = "getRemote Error - " + e.toString();
						MediaFileUtils.doNothing(); 
					}
					inputPanel.clearText();
				}
			}
			
			// Runs after every submit event, whether or not anything was sent; a failure to reach
			// the input service is ignored.
			try {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				
				imm.hideSoftInputFromWindow(inputPanel.getWindowToken(), 0);
				
			} catch (Exception e) {}
			break;
			
		// open emoticons
		case 11:
			try {
				Intent intent = new Intent(GroupTopicCommentActivity.this, EmoticonDialog.class);
				
				startActivityForResult(intent, 0);
				
			} catch (Exception e2) {
				e2.toString();
				MediaFileUtils.doNothing();
			}
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public final void onEvent(View holderView, View dataView, Object[] eventData) {
		// Hands the event data to ServiceEventRunnable on the UI thread.
		runOnUiThread(new ServiceEventRunnable(this, eventData));
	}
	
	@Override
	public final void onPacket(String requestId, String resId, int resType, byte[] data) {
		// Non-empty bytes are applied only when resId is a preview key that bindStoryImages
		// registered in pendingImages; all other packets are dropped.
		if (data != null && data.length != 0 && pendingImages.get(resId) != null) {
			this.runOnUiThread(new ImageLoadRunnable(this, resId, data));
		}
	}
	
	@Override
	public final void onJsonMessage(String reqId, JSONObject json) {
		JSONArray feeds;
					
		int errCnt = -1; 
		int action = -1;
		int errCode;
		
		// status and action are read together. If action is missing, errCode keeps the parsed
		// status and action stays -1. If status is missing, errCode is -1, and only the progress
		// indicator is hidden.
		if (json.isNull("status") == false) {
			errCode = -1;
			
			try {
				errCode = json.getInt("status");
				action = json.getInt("action");
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else {
			errCode = -1;
		}
		
		// The progress indicator is hidden for every reply, before the status is checked.
		this.runOnUiThread(new ProgressHideRunnable(this));
			
		// Statuses 400 to 403 show the connection error. Only status 0 goes on to the pID
		// dispatch, and any other status changes nothing further.
		if ((errCode == 400)||(errCode == 401)||(errCode == 402) || (errCode == 403)) {
			this.runOnUiThread(new ShowMessageRunnable(this, SpriiingStrings.connectionErrorLabel));
		}
		else if (errCode == 0) {
			try {
				switch(json.getInt("pID"))
				{
					case 4002:
						// A content reply is applied only if it answers the latest
						// activeRequestId, so replies to earlier requests are dropped; the first
						// feed entry updates the story.
						if ( activeRequestId.equals(reqId) ) {
							feeds = json.getJSONArray("feeds");
							story.updateFromJson(manager, feeds.getJSONObject(0), true);

							this.runOnUiThread(new RefreshUiRunnable(this));
						}
						
						break;
						
					case 4202:
						this.runOnUiThread(new CommentsUpdateRunnable(this, json));
							
						break;
						
					case 4212:
						// An ownerID of 0 opens the finishing dialog. A missing ownerID leaves
						// errCnt at -1, which leads to the comment load, and that happens only for
						// the request sent in onCreate.
						if(json.isNull("ownerID") == false)
							errCnt = json.getInt("ownerID");
				
						if(errCnt == 0){
							this.runOnUiThread(new ActivityFinishDialogTask(this));
						}
						else {
							if(reqId.equals(pendingRequestId))
								this.runOnUiThread(new CommentsLoadRunnable(this, json));
						}
						
						break;
						
					case 4302:
						this.runOnUiThread(new TopicRefreshRunnable(this));
						break;	
						
					case 6202:
						// Acts only on the current request with action 8: the group is deleted
						// from the local database before the error dialog is shown.
						if ( activeRequestId.equals(reqId) && action == 8 ) {
							MemberDatabase.deleteGroup(group.getId());
							
							this.runOnUiThread(new ErrorDialogRunnable(this));
						}
						break;
						
					case 8002:
						int updateType = json.getInt("type");
						
						// For type 22, action is stored as both the feeling and the liked flag,
						// and the count kept in pageIndex is moved by one and never drops below
						// zero. For example, 4 with action 1 becomes 5, and 0 with action 0 stays
						// 0. The new count is also written to the database.
						if (updateType == 22) {
							story.setSelfFeeling(action);			
							story.setLiked(action);
							
							int likeCount = story.getPageIndex();
							
							if (action == 1) {
								likeCount++;
							}
							else {
								likeCount--;
								
								if (likeCount < 0) {
									likeCount = 0;
								}
							}
							
							//update like count
							story.setPageIndex(likeCount);
							
							MemberDatabase.updateLikeCount(story.getTypeCode(), likeCount, action);
						}
						else if (updateType == 24) {
							story.applyCommentAction(json);
						}
					
						// Registered listeners are notified on every pID 8002 reply, whatever its
						// type.
						this.runOnUiThread(new NotifyListenersRunnable(this, json));
					
						break;
						
					default:
						break;
				}
			}
			catch (Exception e) {
				e.getMessage();
			}
		}
	}
	
	/**
	 * These static accessors take an instance and read or set its private fields.
	 */
	public static StoryContent getStory(GroupTopicCommentActivity inst) {
		return inst.story;
	}
	
	public static ChatGroup getGroup(GroupTopicCommentActivity inst) {
		return inst.group;
	}
	
	public static CommentAdapter getAdapter(GroupTopicCommentActivity inst) {
		return inst.adapter;
	}
	
	public static ListCommentGrouptopicPanel getCommentPanel() {
		return commentPanel;
	}
	
	public static int getViewMode(GroupTopicCommentActivity inst) {
		return inst.viewMode;
	}
	
	public static void setViewMode(GroupTopicCommentActivity inst, int mode) {
		inst.viewMode = mode;
	}
	
	public static Hashtable getPendingImages(GroupTopicCommentActivity inst) {
		return inst.pendingImages;
	}
	
	public static AlertDialog getDialog(GroupTopicCommentActivity inst) {
		return inst.dialog;
	}
	
	public static void setDialog(GroupTopicCommentActivity inst, AlertDialog dialog) {
		inst.dialog = dialog;
	}
	
	public static void setConfirmDialog(GroupTopicCommentActivity inst, AlertDialog dialog) {
		inst.confirmDialog = dialog;
	}
	
	public static AlertDialog getConfirmDialog(GroupTopicCommentActivity inst) {
		return inst.confirmDialog;
	}
	
	public static AlertDialog getOptionsDialog(GroupTopicCommentActivity inst) {
		return inst.optionsDialog;
	}
	
	public static void setDialogBuilder(GroupTopicCommentActivity inst, AlertDialog.Builder builder) {
		inst.dialogBuilder = builder;
	}
	
	public static AlertDialog.Builder getDialogBuilder(GroupTopicCommentActivity inst) {
		return inst.dialogBuilder;
	}
	
	public static String getInputText(GroupTopicCommentActivity inst) {
		return inst.inputText;
	}
	
	public static int getSelectedIndex(GroupTopicCommentActivity inst) {
		return inst.selectedIndex;
	}
	
	public static void setSelectedIndex(GroupTopicCommentActivity inst, int index) {
		inst.selectedIndex = index;
	}
	
	//active request
	public static void setActiveRequestId(GroupTopicCommentActivity inst, String reqId) {
		inst.activeRequestId = reqId;
	}
	
	/**
	 * An entry is added only once, however many times it is registered.
	 */
	public static void registerListener(JsonCallback entry) {
		if (listeners.contains(entry) == false) {
			listeners.addElement(entry);
		}
	}
	
	/**
	 * Calls each registered listener in registration order, on the calling thread.
	 */
	public static void notifyListeners(JSONObject json) {
		for (int i = 0; i < listeners.size(); i++) {
			JsonCallback entry = (JsonCallback)listeners.get(i);
			
			entry.onResult(json);
		}
	}
	
	public static void unregisterListener(JsonCallback entry) {
		listeners.removeElement(entry);
	}

	/**
	 * Builds the attachment URL for one index from the member id, the story's type code, the
	 * attachment's item id and the group id, with mode=1. It then appends the URL-encoded hash
	 * token and session key. If encoding or the lookups throw, the URL is returned without those
	 * two parameters.
	 */
	private String buildAttachmentUrl(int attachIndex) {
		String reqURL = "https://service.example/cgi/app/getSharedBinary.ashx?";
		
		reqURL = reqURL + "memID=" + database.getMyMemberId() + "&contentId=" + story.getTypeCode() + "&attachmentID=" + story.getItemId(attachIndex);
		
		reqURL = reqURL + "&type=21&contentType=8&groupID=" + story.getGroupId() + "&mode=1";
		
		try {
			reqURL	=	reqURL +	"&h=" + URLEncoder.encode(HttpUtil.getHashToken(), "UTF-8") + "&s=" + URLEncoder.encode(AppSettings.getInstance(SpringApp.getAppContext()).getSessionKey(), "UTF-8");
		} 
		catch (Exception e2) {}

		return reqURL;
	}
	
	public static String getAttachmentUrl(GroupTopicCommentActivity inst, int index) {
		return inst.buildAttachmentUrl(index);	
	}
	
	/**
	 * Joins the image directory, "full_" and the attachment's item key; a key "k1" gives imageDir
	 * + "full_k1".
	 */
	public static String getFullImagePath(GroupTopicCommentActivity inst, int index) {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(SpringDatabase.imageDir);
		buffer.append("full_");
		buffer.append(inst.story.getItemKey(index));
		
		return buffer.toString();
	}
	
	/**
	 * Sends a feed action with fixed codes for the given member, group and story; any failure is
	 * ignored.
	 */
	public static void sendStat(int memId, int groupId, int storyId) {
		try {
    		manager.sendFeedAction(24, 8, memId, groupId, storyId);
		} catch (Exception e) {}
    }
	
	// shows cached attachment thumbnails and requests the missing ones
	public static void bindStoryImages(GroupTopicCommentActivity inst) {
		int attachmentCount = inst.story.getItemCount();
		
		for (int i = 0; i < inst.storyImages.length; i++) {
			// Only slots below the attachment count are filled; with 2 attachments, slots 0 and 1
			// are set, and slots 2 and 3 are left as they were.
			if (i <= attachmentCount - 1) {
				String path = SpringDatabase.imageDir + inst.story.getPreviewKey(i);
				
				// A cached preview is decoded straight from disk. Otherwise the view is put into
				// pendingImages under the preview key before the download starts, so onPacket can
				// recognise the reply.
				if (MediaFileUtils.isExistingPath(path)) {
					inst.storyImages[i].setImageBitmap(BitmapFactory.decodeFile(path));
				}
				else {
					inst.pendingImages.put(inst.story.getPreviewKey(i), inst.storyImages[i]);
					
					String reqURL = "http://service.example/cgi/app/getSharedBinary.ashx?memID=" + inst.memberId
							+ "&contentId=" + inst.story.getTypeCode() + "&attachmentID=" + inst.story.getItemId(i)
							+ "&type=21&contentType=8&groupID=" + inst.story.getGroupId() + "&mode=2";
					
					manager.downloadBinary(inst.story.getPreviewKey(i), reqURL);
				}
				
				inst.storyImages[i].setOnClickListener(new ImageClickListener(inst, i));
			}
		}
		
		// The bell is hidden when the group's notify flag is "Y", in any letter case, and shown
		// for any other value.
		if (SpringDatabase.getNotifyFlag("" + inst.group.getId()).equalsIgnoreCase("Y"))
			inst.bellImage.setVisibility(View.INVISIBLE);
		else
			inst.bellImage.setVisibility(View.VISIBLE);
		
		inst.runOnUiThread(new DataBindRunnable(inst));
	}
	
	/**
	 * Both confirmation dialogs replace the dialog field, so getDialog returns the one shown last.
	 */
	public final void showFirstConfirm(){
		dialog  = new AlertDialog.Builder(this).create();
		dialog.setTitle(SpriiingStrings.leaveGroupAction);
        dialog.setMessage(SpriiingStrings.areYouSureAlt);
        dialog.setButton("YES", new ReloadClickListener(this));
		dialog.setButton2("NO", new LeaveGroupNoListener(this));
		dialog.show();
	}
	
	public final void showSecondConfirm(){
		dialog  = new AlertDialog.Builder(this).create();
		dialog.setTitle(SpriiingStrings.deleteGroupAction);
        dialog.setMessage(SpriiingStrings.areYouSureAlt);
        dialog.setButton("YES", new RefreshClickListener(this));
		dialog.setButton2("NO", new DismissProgressListener(this));
		dialog.show();
	}
	
	public final void openAddMember() {
		Intent nextScreen = new Intent(this, AddFriendToGroupActivity.class);
		
		nextScreen.putExtra("groupid", group.getId());
		nextScreen.putExtra("page", 1);
		
		startActivity(nextScreen);

	}
	
	public final void openMemberDeletion() {
		Intent nextScreen = new Intent(this, DeleteMemberActivity.class);
		
		nextScreen.putExtra("groupid", group.getId());
		
		startActivity(nextScreen);
	}
}

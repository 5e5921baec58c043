/*
 * Shows one feed entry with its comments and lets the user post, delete and rate comments, or
 * follow the entry on to a chat, group, profile, picture or map. onCreate reads the entry from the
 * intent extras and wires up the list and input panels. onResume asks for up to 50 comments once
 * and shows a progress dialog until they arrive. Server replies come through onJsonMessage. A
 * reply is handled only if its request id was put in registry, except packet 4000. All screen
 * changes are posted with runOnUiThread. The list panel is held in a static field, so the newest
 * instance's panel is the one that the static helpers refresh.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.emoticon.EmoticonDialog;
import brirotec.ad.spring.ui.InputPanel;
import brirotec.ad.spring.ui.ListCommentFeedPanel;

import unnamed.ActivityLauncher;
import unnamed.ChatGroup;
import unnamed.Comment;
import unnamed.CommentAddTask;
import unnamed.CommentConfirmDialogTask;
import unnamed.CommentDeleteTask;
import unnamed.CommentDialogClickListener;
import unnamed.CommentDismissTask;
import unnamed.CommentEmptyClickListener;
import unnamed.CommentErrorDialogTask;
import unnamed.CommentFetchClickListener;
import unnamed.CommentHideTask;
import unnamed.CommentItemClickListener;
import unnamed.CommentNotifyTask;
import unnamed.CommentProgressDismissTask;
import unnamed.CommentRefreshTask;
import unnamed.CommentTouchListener;
import unnamed.CommentUpdateTask;
import unnamed.ActivityFinishDialogTask;
import unnamed.ConnectionListener;
import unnamed.DialogBuilder;
import unnamed.ElementCallback;
import unnamed.FeedItem;
import unnamed.FeedPage;
import unnamed.LocationKey;
import unnamed.MediaFileUtils;
import unnamed.MemberDatabase;
import unnamed.NotificationHelper;
import unnamed.PreferenceStore;
import unnamed.SpriiingStrings;
import unnamed.SpringDatabase;
import unnamed.UserInfo;
import unnamed.ViewCallback;

/**
 * Receives panel events through ViewCallback and server replies through ConnectionListener. The
 * public static accessors below take the activity as an argument, so outside code that holds an
 * instance can read and set its private fields.
 */
public class FeedCommentActivity extends SpriiingActivity 
implements ViewCallback,AdapterView.OnItemClickListener,ElementCallback , ConnectionListener{
	/**
	 * Static and shared by every instance. The newest onCreate or onResume assigns it.
	 */
	private static ListCommentFeedPanel commentPanel = null;
	/**
	 * Intent extra key for the encoded bytes of the header picture, which onCreate decodes into
	 * headerPic.
	 */
	private final String profilePicKey = "feed_profile_pic";
	/**
	 * Decoded from the profilePicKey extra; stays null when that extra is absent. refreshPanel
	 * passes it to the panel.
	 */
	private Bitmap headerPic = null;
	/**
	 * Loaded from the feed's file URL only when that path exists, otherwise null.
	 */
	private Bitmap feedPic = null;
	private InputPanel inputPanel = null;
	private FeedPage feed = null;
	/**
	 * Id of the comment request made in onResume; once it is non-null, later resumes do not ask
	 * again.
	 */
	private String pendingFeedRequest;
	/**
	 * Stays true until the first 4212 reply has been parsed and saved; refreshIfNeeded does
	 * nothing while it is true.
	 */
	private boolean initialLoad = true;
	
	private String inputText;
	/**
	 * Says which question messageDialog is asking: 1 is set before the "join this group?" prompt
	 * and 2 before the add-as-friend prompt. Outside code reads it through getPendingAction.
	 */
	private int pendingAction = 1;
	FeedCommentActivity activity;
	/**
	 * One yes/no dialog reused for every prompt; its message is replaced before each show.
	 */
	private AlertDialog messageDialog;
	private AlertDialog confirmDialog;
	/**
	 * The comment being acted on: a newly composed one in onEvent, or the one picked for delete or
	 * feedback.
	 */
	private Comment selectedComment;
	/**
	 * Newest request id from this screen. A 4302 reply is acted on only when its key equals this
	 * value, so a later request can make an older delete reply be ignored.
	 */
	private String lastRequestId = "0";
	private UserInfo myUser;
	private String selectedUserId = "0";
	private FeedItem story = null;
	private ChatGroup group = null;
	
	/**
	 * Member the add-as-friend prompt is about; -1 until a prompt sets it.
	 */
	private int pendingUserId = -1;
	/**
	 * Content type of the open group-content request (1, 3 or 8 as passed by the callers). The
	 * 4002 reply branches on it.
	 */
	private int pendingType = -1;
	
	public static int getPendingAction(FeedCommentActivity feedcommentactivity) {
		return feedcommentactivity.pendingAction;
	}
	
	/**
	 * Looks for a stored item of the given type for the page's member whose type equals the page
	 * index, and opens the first match. If there is none, it asks the server and records the type,
	 * so the 4002 reply calls this method again.
	 */
	private void openCommentFeed(FeedPage feedpage, int type)
    {
    	boolean feedItemExist = false;
    	Vector vector = database.hasContent(type, feedpage.getMemId());
        for(int i = 0; i < vector.size(); i++)
        {
            FeedItem feeditem = (FeedItem)vector.get(i);
            // The match compares the item's type with the page index, not with the type argument,
            // which only picks the stored list.
            if(feeditem.getType() != feedpage.getIndex())
            	continue;
            ActivityLauncher.openGroupTopicComment(this,MemberDatabase.getGroupById(feed.getMemId()),feeditem);
            feedItemExist = true;
            break;
        }
        if(!feedItemExist){
        	lastRequestId = manager.requestGroupContent(feedpage.getMemId(), FeedCommentActivity.database.getMyMemberId(), 
					type, feedpage.getIndex(), 3, 0);
        	// Registering the id lets onJsonMessage accept the reply; replies with unregistered
        	// keys are dropped.
        	registry.put(lastRequestId, lastRequestId);
        	pendingType = type;
        }	
    }
	/**
	 * Refreshes the shared panel only when i is above 3 and the comments have loaded. For example,
	 * i = 4 after the first 4212 reply refreshes, while i = 3 or any call before that reply does
	 * nothing.
	 */
	public static void refreshIfNeeded(FeedCommentActivity feedcommentactivity, int i)
	{
		if(i > 3 && !feedcommentactivity.initialLoad)
			commentPanel.refresh();
	}
	
	public static void setSelectedComment(FeedCommentActivity feedcommentactivity, Comment comment)
	{
		feedcommentactivity.selectedComment = comment;
	}
	
	public static void setSelectedUserId(FeedCommentActivity feedcommentactivity, String s)
	{
		feedcommentactivity.selectedUserId = s;
	}
	
	public static FeedPage getFeed(FeedCommentActivity feedcommentactivity)
	{
		return feedcommentactivity.feed;
	}
	
	
	public static ListCommentFeedPanel getCommentPanel()
	{
		return commentPanel;
	}
	
	/**
	 * Builds an item of type i at the page's index. If it is not stored yet, it requests it, shows
	 * the progress dialog (created once and reused later) and remembers i. The 4002 reply stores
	 * the returned content and calls this method again. When the item exists, it fills in the file
	 * URL and member id and opens the group comment screen.
	 */
	private void loadFeedPage(FeedPage feedpage, int i)
    {
        boolean flag = true;
        FeedItem feeditem = FeedItem.create(i);
        feeditem.setType(feedpage.getIndex());
        if(!database.contentExists(feeditem)){
        	lastRequestId = manager.requestGroupContent(feedpage.getMemId(), database.getMyMemberId(), i, feedpage.getIndex(), 3, 0);
        	registry.put(lastRequestId, lastRequestId);
        	if(progressDialog == null){
        		progressDialog = ProgressDialog.show(this,getString(R.string.msg_please_wait),getString(R.string.msg_loading));
        		progressDialog.setCancelable(flag);
        	}else{
        		progressDialog.show();
        	}
        	pendingType = i;
        }else{
        	// The file URL is the literal "ff" followed by the page's type code.
        	feeditem.setFileUrl("ff" + feedpage.getTypeCode());
            feeditem.setType(feedpage.getIndex());
            feeditem.setMemId(feedpage.getMemId());        	
            ActivityLauncher.openGroupComment(this,feeditem);
        }
    }
	
	public static void setLastRequestId(FeedCommentActivity feedcommentactivity, String s)
	{
		feedcommentactivity.lastRequestId = s;
	}
	
	public static String getSelectedUserId(FeedCommentActivity feedcommentactivity)
	{
		return feedcommentactivity.selectedUserId;
	}
	
	/**
	 * Pushes the current feed, both pictures and the current user into the static panel, then
	 * redraws. It runs on every resume, after a local delete, and through updatePanel.
	 */
	private void refreshPanel() {
		commentPanel.setData(feed);
		commentPanel.setFeedHeaderData(headerPic, feedPic);
		commentPanel.setMySpriiingUser(database.hasDataValueFifteen());
		commentPanel.notifyDataChanged();
	}
	
	public static int getPendingUserId(FeedCommentActivity feedcommentactivity)
	{
		return feedcommentactivity.pendingUserId;
	}
	
	public static InputPanel getInputPanel(FeedCommentActivity feedcommentactivity)
	{
		return feedcommentactivity.inputPanel;
	}
	
	public static Comment getSelectedComment(FeedCommentActivity feedcommentactivity)
	{
		return feedcommentactivity.selectedComment;
	}
	
	public static String getLastRequestId(FeedCommentActivity feedcommentactivity)
	{
		return feedcommentactivity.lastRequestId;
	}

	public static UserInfo getMyUser(FeedCommentActivity feedcommentactivity)
	{
		return feedcommentactivity.myUser;
	}
	
	public static void updatePanel(FeedCommentActivity feedcommentactivity)
	{
		feedcommentactivity.refreshPanel();
	}
	
	
	
	
	/**
	 * The no-argument and int callbacks are accepted and ignored.
	 */
	@Override
	public final void onEvent()
    {
    }

    @Override
    public final void onEvent(int i)
    {
    }

    /**
     * Codes 10, 12 and 18 all send the typed text; code 11 opens the emoticon picker; other codes
     * are ignored.
     */
    @Override
    public final void onEvent(View view, View view1, int i)
    {
        switch(i)
        {
        case 10:
        case 12:
        case 18:
        	// The text is trimmed, so input made only of spaces sends nothing, but the keyboard is
        	// still hidden.
        	this.inputText = this.inputPanel.getInputText().trim();
            if(!this.inputText.equals(""))
            {
            	
                // The plain text is kept on selectedComment before inputText is turned into
                // coloured HTML for sending.
                this.selectedComment = new Comment();
                this.selectedComment.setContent(inputText);
                inputText = MediaFileUtils.toColoredHtml(this,this.inputText);
                int actionCode = 6;
                // A locally numbered id goes with the send.
                int commentId = database.nextCommentId(0);
                // A failed send keeps the input, so the text can be sent again.
                try{
                	String requestId = manager.sendComment(this.feed.getTypeCode(), actionCode, 0, this.inputText, commentId);
                	// Registered so that the reply passes the filter in onJsonMessage.
                	registry.put(requestId, requestId);
                	this.inputPanel.clearText();
                }catch(Exception e){
                	String errorMsg = "getRemote Error - " + e.toString();
                	MediaFileUtils.doNothing();
                }            
            }
            // The keyboard is hidden whether or not anything was sent, and errors here are
            // ignored.
            try {
         	   InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.inputPanel.getWindowToken(), 0);
	        } catch (Exception e) {
	        }
            break;//to gets out of switch case
        case 11:
            try {
            	// Request code 0; onActivityResult puts the returned "imgTag" into the input
            	// panel.
            	startActivityForResult(new Intent(this, EmoticonDialog.class), 0);
            } catch (Exception e) {
            	String msg = e.toString();
            	MediaFileUtils.doNothing();
            }
            break;
        default:
            break;
        }
		
    }
    
    /**
     * aobj[0] must be an Integer action code. 4301 toggles selection mode, but only when aobj
     * holds nothing else. 4401 asks to confirm deleting the comment in aobj[1]. 8001 sends
     * feedback, with the mode in aobj[1] and the comment in aobj[2]. Any other code reads a
     * FeedPage from aobj[1] and acts on its kind, but the actions use the feed field.
     */
    @Override
    public final void onEvent(View view, View view1, Object aobj[])
    {
        FeedPage feedpage = null;
        boolean targetIsFriend = false;
        boolean isMyself = true;
        int actionCode = ((Integer)aobj[0]).intValue();
        if(actionCode == 4301){//toggle the selection mode
    		if(aobj.length == 1){
	    		if(!commentPanel.isSelectionMode()) {
	    			commentPanel.enableSelectionMode();
	    		}
	    		else {
	    			commentPanel.disableSelectionMode();
	    		}
        		commentPanel.notifyDataChanged();
    		}
        }else if(actionCode == 4401){//on delete comment button click
        	selectedComment = (Comment)aobj[1];
        	// A new confirm dialog is built on each delete request; its yes button goes to
        	// CommentFetchClickListener.
        	confirmDialog = buildDialog(SpriiingStrings.deleteCommentText , SpriiingStrings.areYouSureCaps , new CommentFetchClickListener(this) ,SpriiingStrings.yesLabel, SpriiingStrings.noLabel );
			confirmDialog.show();
        }else if(actionCode == 8001){//on feedback clicks
        	int ownerMode = ((Integer)aobj[1]).intValue();
        	selectedComment = (Comment)aobj[2];
        	// Feeling 3 or 4 sends the mode unchanged when it is 1 or 2, and sends nothing for
        	// other modes. Feeling 1 with mode 2, or feeling 2 with mode 1, sends the mode with
        	// the type code. Feeling 1 with any other mode sends 3, and feeling 2 sends 4, both
        	// with the feed id. For example, feeling 1 and mode 1 send 3. Any other feeling sends
        	// nothing.
        	if(selectedComment.getSelfFeeling() == 3 || selectedComment.getSelfFeeling() == 4){
        		if(ownerMode == 1){
        			try {
						lastRequestId = manager.sendFeedAction(16, 0, selectedComment.getCommentId(), ownerMode, feed.getTypeCode());
					} catch (Exception e) {
						e.printStackTrace();
					}
        		}else if(ownerMode == 2){
        			try {
						lastRequestId = manager.sendFeedAction(16, 0, selectedComment.getCommentId(), ownerMode, feed.getTypeCode());
					} catch (Exception e) {
						e.printStackTrace();
					}
        		}
        	}else{
        		if(selectedComment.getSelfFeeling() == 1){
        			if(ownerMode == 2){
        				try {
							lastRequestId = manager.sendFeedAction(16, 0, selectedComment.getCommentId(), ownerMode, feed.getTypeCode());
						} catch (Exception e) {
							e.printStackTrace();
						}
        			}else{
        				try {
							lastRequestId = manager.sendFeedAction(16, 0, selectedComment.getCommentId(), 3, feed.getFeedId());
						} catch (Exception e) {
							e.printStackTrace();
						}
        			}
        		}else if(selectedComment.getSelfFeeling() == 2){
        			if(ownerMode == 1){
        				try {
							lastRequestId = manager.sendFeedAction(16, 0, selectedComment.getCommentId(), ownerMode, feed.getTypeCode());
						} catch (Exception e) {
							e.printStackTrace();
						}
        			}else{
        				try {
        					lastRequestId = manager.sendFeedAction(16, 0, selectedComment.getCommentId(), 4, feed.getFeedId());
						} catch (Exception e) {
							e.printStackTrace();
						}
        			}
        		}
        	}
        	// When nothing was sent, or the send threw, lastRequestId still holds the earlier id,
        	// and that id is registered again.
        	if(lastRequestId != null)
        		registry.put(lastRequestId, lastRequestId);
        }else{
        	// Only the kind of this page is used; every action below reads the feed field.
        	feedpage = (FeedPage)aobj[1];
        	boolean flag1 = false;
            boolean flag2;
            // flag2 marks an entry posted by the current user; flag1, from
            // SpringDatabase.isActiveMember, picks chat over the add-as-friend prompt.
            if(feed.getId() == myUser.getId())    
            	flag2 = true;
            else
            	flag2 = false;
            if(SpringDatabase.isActiveMember(feed.getId()))
                flag1 = true;
            switch(feedpage.getKind())
            {
            case TYPE_2_SHARE_PICTURE2GROUP:
            case TYPE_3_SHARE_VIDEO2GROUP:
            case TYPE_6_CREATE_STORY:
        		// A tap on the picture of someone else's entry opens a chat or the friend prompt.
        		// Any other tap, or a tap on one's own entry, goes on to the group content.
        		if(view1 instanceof ImageView && !flag2){
            		if(flag1)
            			ActivityLauncher.openChat(this, feed.getId());
            		else{
            			pendingAction = 2;
            			pendingUserId = feed.getId();
             			messageDialog.setMessage(SpriiingStrings.addAsFriendPrompt);
             			messageDialog.show();
            		}
               }
               else{
            	   String cGroupName = MemberDatabase.getGroupById(feed.getMemId()).getKey();
	               // The content opens only if the group's key names a known group; otherwise the
	               // user is asked to join (pendingAction 1).
	               if(cGroupName != null && SpringDatabase.hasGroupWithSpringCode(cGroupName)){
	            	   switch(feedpage.getKind()){
	            	   case TYPE_2_SHARE_PICTURE2GROUP:
	            		   // Pictures load with type 1, videos with type 3, and stories go through
	            		   // openCommentFeed with type 8.
	            		   loadFeedPage(feed, 1);
	            		   break;
	            	   case TYPE_3_SHARE_VIDEO2GROUP:
	            		   loadFeedPage(feed, 3);// 3 is for video
	            		   break;
	            	   case TYPE_6_CREATE_STORY:
	            		   openCommentFeed(feed, 8);
	            		   break;
	            	   default:
	            		   break;
	            	   }
	               }else{
	            	   pendingAction = 1;
	       			messageDialog.setMessage(new StringBuilder(String.valueOf(SpriiingStrings.joinThisGroupLabel)).append("?").toString());
	       			messageDialog.show();
	               }
	           }
            	break;
            case TYPE_7_CHANGE_PROFILE_PICTURE:
            	if(view1 instanceof ImageView && !flag2){
            		if(flag1)
            			ActivityLauncher.openChat(this, feed.getId());
            		else{
            			pendingAction = 2;
            			pendingUserId = feed.getId();
            			messageDialog.setMessage(SpriiingStrings.addAsFriendPrompt);
             			messageDialog.show();
            		}
                }else if(view1 instanceof LinearLayout){
                	// A tap on the row body shows the poster's picture in DialogImageActivity,
                	// keyed by "mem_id".
                	int mId = feed.getId();
					Intent intent = new Intent(this,DialogImageActivity.class);
					intent.putExtra("mem_id", mId);
					startActivity(intent);
                }
                break;
        	case TYPE_4_JOIN_GROUP:
        	case TYPE_5_CREATE_GROUP:
        		if(view1 instanceof ImageView && !flag2){
            		if(flag1)
            			ActivityLauncher.openChat(this, feed.getId());
            		else{
            			pendingAction = 2;
            			pendingUserId = feed.getId();
            			messageDialog.setMessage(SpriiingStrings.addAsFriendPrompt);
             			messageDialog.show();
            		}
               }
               else{
            	   String cGroupName = MemberDatabase.getGroupById(feed.getMemId()).getKey();
            	   if(cGroupName != null && SpringDatabase.hasGroupWithSpringCode(cGroupName)){
            		   ActivityLauncher.openGroup(this, MemberDatabase.getGroupById(feed.getMemId()));
                   }
            	   else{
                    	   pendingAction = 1;
                    	   messageDialog.setMessage(new StringBuilder(String.valueOf(SpriiingStrings.joinThisGroupLabel)).append("?").toString());
                    	   messageDialog.show();
                       }
                   }
            	 break;
            case TYPE_8_CHANGE_PROFILE_NAME:
            	if(view1 instanceof ImageView && !flag2){
            		if(flag1)
            			ActivityLauncher.openChat(this, feed.getId());
            		else{
            			pendingAction = 2;
            			pendingUserId = feed.getId();
            			messageDialog.setMessage(SpriiingStrings.addAsFriendPrompt);
             			messageDialog.show();
            		}
                }else if(view1 instanceof LinearLayout){
                	int mId = feed.getId();
                	// isMyself starts true and is cleared when the ids differ. It chooses
                	// ProfileActivity or ProfileContactActivity and is also passed as the
                	// "ismyself" extra.
                	if(myUser.getId() != feed.getId())
                		isMyself = false;
                	try{
                		Intent intent;
                		if(isMyself)
                			intent = new Intent(this,ProfileActivity.class);
                		else
                			intent = new Intent(this,ProfileContactActivity.class);
                		intent.putExtra("mem_id", mId);
                		intent.putExtra("ismyself", isMyself);
                		startActivity(intent);
                	}catch(Exception e){
                		String msg = "goToMyProfile error - " + e.toString();
                		MediaFileUtils.doNothing();
                	}
                }
                break;
            case TYPE_9_CHECK_IN:
            	if(view1 instanceof ImageView && !flag2){
            		if(flag1)
            			ActivityLauncher.openChat(this, feed.getId());
            		else{
            			pendingAction = 2;
            			pendingUserId = feed.getId();
            			messageDialog.setMessage(SpriiingStrings.addAsFriendPrompt);
             			messageDialog.show();
            		}
               }
               else{
                   // For check-ins, the score and weight fields carry latitude and longitude, and
                   // the description carries the map title.
                   double latitude = feed.getScore();
                   double longitude = feed.getWeight();
                   String s1 = feed.getDescription();
            	   Intent intent = new Intent(this,MapsActivity.class);
                   intent.putExtra(LocationKey.LAT.toString(), latitude);
                   intent.putExtra(LocationKey.LONG.toString(),longitude);
                   intent.putExtra(LocationKey.TITLE.toString(), s1);
                   intent.putExtra(LocationKey.BUTTON_NAME.toString(), getResources().getString(R.string.back));
                   startActivity(intent);
               }
               break;
            case TYPE_1_PERSONAL_MESSAGE:
            	// Any tap on another member's personal message opens a chat or the friend prompt;
            	// the tapped view is not checked.
            	if(!flag2){//if not an owner
            		if(flag1)
            			ActivityLauncher.openChat(this, feed.getId());
            		else{
            			pendingAction = 2;
            			pendingUserId = feed.getId();
            			messageDialog.setMessage(SpriiingStrings.addAsFriendPrompt);
             			messageDialog.show();
            		}
            	}
                break;
            case TYPE_10_ADDED_AS_FRIEND:
            	// Code -1 targets the member in feed.getSize() and -2 targets the poster. For any
            	// other code neither is set, so targetIsFriend stays false and pendingUserId keeps
            	// its earlier value.
            	if(actionCode == -1){
            		targetIsFriend = SpringDatabase.isActiveMember(feed.getSize());
            		pendingUserId = feed.getSize();
            	}else if(actionCode == -2){
            		targetIsFriend = SpringDatabase.isActiveMember(feed.getId());
            		pendingUserId = feed.getId();
            	}
				if(database.getMyMemberId() != pendingUserId){//skip when the target is the current user
    				if(targetIsFriend){
    					ActivityLauncher.openChat(this, pendingUserId);
    				}else if(targetIsFriend == false){
    					pendingAction = 2;
	                    messageDialog.setMessage(SpriiingStrings.addAsFriendPrompt);
	         			messageDialog.show();
    				}
    			}
				break;
            default:
            	break;
            }
        }	
    }

	/**
	 * Every binary packet just posts CommentNotifyTask to the UI thread; its arguments are
	 * ignored.
	 */
	@Override
	public final void onPacket(String s, String s1, int j, byte abyte0[])
    {
        runOnUiThread(new CommentNotifyTask(this));
    }
    
    /**
     * Reads "pID" and "status". Status 0 is handled by packet id, and any other status posts
     * CommentHideTask. Afterwards the finish dialog is posted when status is 104 or when a 4212
     * reply carried ownerID 0. A missing key or any other exception is printed and the message is
     * dropped.
     */
    @Override
    public final void onJsonMessage(String responseKey, JSONObject jsonobj)
    {
        try
        {
        	int packetId = jsonobj.getInt("pID");
        	if(packetId != 4000 && !registry.containsKey(responseKey))
        		return;
            int status = jsonobj.getInt("status");
            boolean flag = true;
            if(status == 0)//success
            {
            	switch(packetId)
                {
                
                // For type 6, asks for up to 50 comments starting from the id of comment 0 and
                // registers that request. The first load in onResume passes -1 in that position
                // instead.
                case 4000:
                	int feedId = jsonobj.getInt("type");
                	if(feedId == 6){
	                    Comment stuff = feed.getCommentAt(0);
	                    int commentId = stuff.getCommentId();
	                    int j = commentId;
	                    String s1 = manager.requestComments(database.getMyMemberId(), feed, false, j, 50, 6, 1);
	                    registry.put(s1, s1);
                	}
                    break;
                case 3212:
                	// Action 1 also shows the confirm dialog; CommentDismissTask is posted for
                	// every 3212 reply.
                	int k4 = jsonobj.getInt("action");
                    switch(k4)
                    {
                    case 1:
                    	runOnUiThread(new CommentConfirmDialogTask(this));
                        break;
                    default:
                        break;
                    }
                    runOnUiThread(new CommentDismissTask(this));
                    break;
                case 4002:
                	try{
                		// Type 8 repeats the stored-item lookup. Types other than 1 and 3 copy the
                		// timestamp and the decoded title texts from the first returned entry into
                		// the feed and refresh. Types 1 and 3 close the progress dialog, store the
                		// returned content under the feed's index and call loadFeedPage again.
                		if(pendingType == 8){
                			openCommentFeed(feed, pendingType);
                			break;
                		}
                		if(pendingType != 3 && pendingType != 1){
                			JSONObject feedObj = jsonobj.getJSONArray("feeds").getJSONObject(0);
                			feed.setServerTimestamp(feedObj.getLong("timestamp"));
                			feed.setTitle2(manager.decodeText(feedObj.getString("content1")));
                			feed.setSubtitle(manager.decodeText(feedObj.getString("content2")));
                			runOnUiThread(new CommentRefreshTask(this));
                			break;
                		}
                		if(progressDialog != null)
                			progressDialog.dismiss();
                		try{
                			JSONObject feedObj = jsonobj.getJSONArray("feeds").getJSONObject(0);
                			int ownerId = feedObj.getInt("ownerID");
                			int groupId = feedObj.getInt("groupID");
                			int type = feedObj.getInt("type");
                			String fileName = feedObj.getString("fileName");
                			long timestamp = feedObj.getLong("timestamp");
                			// A JSON null content2 is stored as an empty string.
                			String content2 = !feedObj.isNull("content2") ? feedObj.getString("content2") : "";
                			MemberDatabase.addGroupContent(feed.getIndex(), ownerId, groupId, type, content2, fileName, timestamp);
                		}catch(JSONException e){
                			e.printStackTrace();
                		}
                		loadFeedPage(feed, pendingType);
                	}catch(Exception e){
                		getClass().getName();
                		e.getMessage();
                		MediaFileUtils.doNothing();
                		e.printStackTrace();
                	}
                	break;
                case 4202:
                	runOnUiThread(new CommentAddTask(this, jsonobj));
                    break;
                //for contentbased and member based
                case 4212:
	                // A present ownerID of 0 skips the comments and, through flag, makes the
	                // finish dialog appear; a missing ownerID is treated as normal.
	                if(!jsonobj.isNull("ownerID") && jsonobj.getInt("ownerID") == 0){
	                	flag = false;
	                	break;
	                }
	                // The array is read on the calling thread, so a missing "comments" key throws
	                // before anything is posted.
	                final JSONArray array = jsonobj.getJSONArray("comments");
	                // The comments are the list's data, so they are added on the UI thread, which
	                // redraws the list.
	                runOnUiThread(new Runnable() {
	                	public void run() {
	                try{
	                int n1 = array.length();
	                for(int o1 = 0; o1 < n1; o1++)
	                {
	                    JSONObject jsoncomobj = array.getJSONObject(o1);
	                    FeedCommentActivity.this.feed.parseComment(manager, jsoncomobj);
	                }
                	//registering comments
	                FeedPage feedpage = feed;
	                // Every comment now in the feed is saved, not only the ones just parsed, with
	                // 0 and null in two fixed slots.
	                for(int p1 = 0; p1 < feedpage.getCommentCount(); p1++)
	                {
	                    Comment comment1 = feedpage.getCommentAt(p1);
	                    String s22 = String.valueOf(feedpage.getFeedId());
	                    int pp = comment1.getType();
	                    String s = String.valueOf(feedpage.getTypeCode());
	                    int i3 = comment1.getCommentId();
	                    int i4 = comment1.getOwner().getId();
	                    String s4 = comment1.getOwner().getName();
	                    String s5 = comment1.getContent();
	                    String s6 = String.valueOf(comment1.getPageSize());
	                    int cLikeCount = comment1.getPageIndex();
	                    int cSelfFeeling = comment1.getSelfFeeling();
	                    long l1 = comment1.getTimestamp();
	                    String s7 = null;
	                    database.saveComment(s22,pp, s, i3, i4, 0, s4, s5, s6, cLikeCount, cSelfFeeling, l1, s7);
	
	                }
	                // Cleared only when parsing and saving both succeed, which lets
	                // refreshIfNeeded start refreshing.
	                initialLoad = false;
	                }catch(Exception e){
	                	e.printStackTrace();
	                }
	                // Run directly, since it is already on the UI thread; the progress dialog
	                // closes even when parsing failed.
	                new CommentProgressDismissTask(FeedCommentActivity.this).run();
	                	}
	                });
                	break;
                case 4302:
					if(lastRequestId.equals(responseKey))
						runOnUiThread(new CommentDeleteTask(this));
					break;
					
                case 6202:
                    	runOnUiThread(new CommentErrorDialogTask(this));
                	break;
                case 8002:
                    runOnUiThread(new CommentUpdateTask(this, jsonobj));
                    break;
                default:
                	break;
                }
            } else {
                runOnUiThread(new CommentHideTask(this));
            }
            
            
            // Status 104 finishes for any accepted packet, even when the earlier dispatch was
            // skipped.
            if(!flag || status == 104)
                runOnUiThread(new ActivityFinishDialogTask(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	/**
	 * Before closing, it stores false at index 0 and stops listening, ignoring any error on
	 * removal.
	 */
	@Override
	public void finish() {
        PreferenceStore.putBooleanIndexed(this,false,0);
        try{
        	manager.removeConnectionListener(this);
        }catch(Exception ex){}
        getClass().getName();
        MediaFileUtils.doNothing();
        super.finish();
    }

	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
        // The request code is not checked; the emoticon dialog is the only activity this screen
        // starts for a result.
        super.onActivityResult(i, j, intent);
        // The picker is expected to put an "imgTag" extra in the result.
        if(j == RESULT_OK)
            inputPanel.insertHtml(intent.getStringExtra("imgTag").toString());
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuitem)
    {
        // The list shows two rows before the first comment, so selected position 2 is comment 0.
        // The delete entry removes the comment locally, through config, and the panel is redrawn
        // straight away. The other entry asks to add the comment's author as a friend.
        Comment comment = feed.getCommentAt(commentPanel.getSelectedPosition() - 2);
        // Entries are told apart by comparing title text, so any title other than the
        // add-as-friend prompt deletes.
        if(String.valueOf(SpriiingStrings.addAsFriendPrompt).equals(String.valueOf(menuitem.getTitle()))){
        	pendingAction = 2;
        	pendingUserId = comment.getOwner().getId();
        	messageDialog.setMessage(SpriiingStrings.addAsFriendPrompt);
        	messageDialog.show();
        }else{
        	database.deleteComment(comment.getCommentId());
        	refreshPanel();
        }
        return super.onContextItemSelected(menuitem);
    }
	
    /**
     * The intent must carry a "feed" extra, since feed is used unchecked at the end of this
     * method. "group" and "story" are read from the same extras.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        activity = this;
        // The feature must be requested before setContentView, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The keyboard does not open on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.feed_comment);
        manager.addConnectionListener(this);
        if(getIntent().getExtras() != null)
        {
            feed = (FeedPage)getIntent().getExtras().getSerializable("feed");
            group = (ChatGroup)getIntent().getExtras().getSerializable("group");
            story = (FeedItem)getIntent().getExtras().getSerializable("story");
            byte abyte0[] = getIntent().getExtras().getByteArray(profilePicKey);
            if(abyte0 != null)
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // An inSampleSize of 1 decodes the header picture at full size.
                headerPic = BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length, options);
            }
        	if(MediaFileUtils.isExistingPath(feed.getFileUrl())){
        		feedPic = BitmapFactory.decodeFile(feed.getFileUrl());
        	}
        }
        myUser = database.hasDataValueFifteen();
        //adding portrait and landscape support
        int screenstatus = PreferenceStore.getInt(this,"304",0);
		if(screenstatus == 1)
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if(screenstatus == 2)
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR);	
        // Yes goes to CommentDialogClickListener and no to CommentEmptyClickListener; each prompt
        // sets pendingAction before showing.
        messageDialog = new DialogBuilder(this).create();
        messageDialog.setButton(SpriiingStrings.yesLabel, new CommentDialogClickListener(this));
        messageDialog.setButton2(SpriiingStrings.noLabel, new CommentEmptyClickListener(this));
        
        // Overwrites the shared static panel, so the newest instance owns it.
        FeedCommentActivity.commentPanel = (ListCommentFeedPanel)findViewById(R.id.listViewCommentFeedPanel);
        commentPanel.setReturnDataListener(this);
        commentPanel.setOnTouchListener(new CommentTouchListener(this));
        commentPanel.setOnItemClickListener(new CommentItemClickListener(this));
        inputPanel = (InputPanel)findViewById(R.id.linearLayoutInputpanel);
        inputPanel.setOnPanelClickListener(this);
        manager.sendRequestWithCodes(0, 1, 3, 0, feed.getTypeCode());
    }

    /**
     * The menu is cleared and rebuilt on each open with the delete entry and the add-as-friend
     * entry, which onContextItemSelected tells apart by title.
     */
    @Override
    public void onCreateContextMenu(ContextMenu contextmenu, View view, android.view.ContextMenu.ContextMenuInfo contextmenuinfo)
    {
        super.onCreateContextMenu(contextmenu, view, contextmenuinfo);
        contextmenu.clearHeader();
        contextmenu.clear();
        contextmenu.setHeaderTitle(SpriiingStrings.optionLabel);
        contextmenu.add(SpriiingStrings.deleteFeedLabel);
        contextmenu.add(SpriiingStrings.addAsFriendPrompt);
    }
    
    /**
     * Left empty; the panel's item clicks go to the CommentItemClickListener set in onCreate.
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    }

    
    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
    	boolean selectflag = false;
        // In selection mode the first BACK only leaves selection mode and is
        // not passed on.
        if(keyevent.getKeyCode() == KeyEvent.KEYCODE_BACK)
        	if(commentPanel.isSelectionMode()){
        		commentPanel.disableSelectionMode();
        		commentPanel.notifyDataChanged();
        		selectflag = false;
        	}else
        		selectflag = super.onKeyDown(i, keyevent);
        else
        	selectflag = super.onKeyDown(i, keyevent);
        return selectflag;
    }

    
	@Override
	protected void onPause() {
		super.onPause();
        // Replies that arrive while paused are not received; onResume registers again.
        manager.removeConnectionListener(this);
    }

	@Override
	protected void onDestroy() {
		// The static panel is cleared only if it is still this instance's view, so a newer
		// instance keeps its own panel.
		if(commentPanel == findViewById(R.id.listViewCommentFeedPanel))
			commentPanel = null;
		super.onDestroy();
	}

    
    /**
     * Registers again and takes back the static panel on every resume. Only the first resume asks
     * for up to 50 comments, starting at -1, and shows a cancellable progress dialog after closing
     * any one already showing. The panel is then redrawn with whatever the feed holds, which stays
     * the entry's earlier comments until the 4212 reply arrives, and all notifications are
     * cancelled.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        boolean flag1 = true;
        manager.addConnectionListener(this);
        FeedCommentActivity.commentPanel = (ListCommentFeedPanel)findViewById(R.id.listViewCommentFeedPanel);
        if(pendingFeedRequest == null)
        {
            //request the feed's comments
            pendingFeedRequest = manager.requestComments(database.getMyMemberId(), feed, false, -1, 50, 6, 1);
            registry.put(pendingFeedRequest, pendingFeedRequest);
            if(progressDialog != null)
            	if(progressDialog.isShowing())
            		progressDialog.dismiss();
			progressDialog = ProgressDialog.show(this,
					getString(R.string.msg_please_wait),
					getString(R.string.msg_loading));
            progressDialog.setCancelable(flag1);
        }
        refreshPanel();
    	NotificationHelper.cancelAll();
    }

}

/*
 * Runs the screen for one chat group, with five tabs selected by tabMode: 0 chat, 1 pictures, 2
 * videos, 3 members and 4 stories. onCreate reads the group from the intent, builds the input
 * panel, chat list, typing strip, member list and story adapter, then starts a three-second poll
 * timer; onResume registers with the connection manager again and switchTab re-inflates the layout
 * for the current tab. Server replies come back through onJsonMessage and onPacket, are matched
 * against stored request ids, and any view work is passed to runOnUiThread or the handler. Much
 * state is static (group, groupId, chatPanel, messageIndexMap, the progress dialogs) and the many
 * helper classes reach private state through static accessors that take the instance, so onCreate
 * must run before any of them.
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
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirotec.viewlog.Viewlistlogfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.Vector;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.emoticon.EmoticonDialog;
import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.ContentElement;
import brirotec.ad.spring.ui.GridGroupContentPanel;
import brirotec.ad.spring.ui.GroupChatElement;
import brirotec.ad.spring.ui.GroupMemberElement;
import brirotec.ad.spring.ui.GroupTopicElement;
import brirotec.ad.spring.ui.GroupTopicListAdapter;
import brirotec.ad.spring.ui.InputPanel;
import brirotec.ad.spring.ui.ListGroupChatPanel;
import brirotec.ad.spring.ui.ListGroupContactPanel;
import brirotec.ad.spring.ui.TextHtmlView;

import unnamed.SpringDatabase;
import unnamed.BooleanCallback;
import unnamed.ButtonMoreListener;
import unnamed.CacheType;
import unnamed.DismissClickListener;
import unnamed.IgnoreClickListener;
import unnamed.GroupSubCloseClickListener;
import unnamed.ChatGroup;
import unnamed.GroupSubImageTagRunnable;
import unnamed.SpriiingStrings;
import unnamed.RefreshGroupTaskAlt;
import unnamed.ConnectionListener;
import unnamed.ServiceManager;
import unnamed.FeedItem;
import unnamed.MemberDatabase;
import unnamed.JoinGroupClickListener;
import unnamed.ApproveMemberClickListener;
import unnamed.GroupSubMemberRequestListener;
import unnamed.DialogBuilder;
import unnamed.DisplayResources;
import unnamed.DismissProgressRefreshTask;
import unnamed.DismissProgressTask;
import unnamed.ElementCallback;
import unnamed.FeedParser;
import unnamed.GroupDismissClickListener;
import unnamed.GroupScrollListener;
import unnamed.GroupSubActionClickListener;
import unnamed.GroupSubTitleDialogClickListener;
import unnamed.GroupSubBitmapSaveRunnable;
import unnamed.GroupSubChatOrActionClickListener;
import unnamed.ResetGroupClickListener;
import unnamed.GroupSubDialogDismissListener;
import unnamed.GroupSubFetchRunnable;
import unnamed.GroupSubImageProcessRunnable;
import unnamed.GroupSubListUpdateRunnable;
import unnamed.GroupSubLoadRunnable;
import unnamed.GroupSubRefreshClickListener;
import unnamed.GroupSubPictureTabClickListener;
import unnamed.GroupSubPollTask;
import unnamed.GroupSubReloadRunnable;
import unnamed.GroupSubRemoveItemClickListener;
import unnamed.GroupSubShowDialogRunnable;
import unnamed.ToggleStoryClickListener;
import unnamed.GroupSubUpdateRunnable;
import unnamed.GroupSubUploadProgressRunnable;
import unnamed.GroupSubVideoProcessRunnable;
import unnamed.GroupSubVideoTabClickListener;
import unnamed.GroupSubViewSetupRunnable;
import unnamed.HideKeyboardTouchListener;
import unnamed.HidePictureProgressTask;
import unnamed.HideStoryProgressTask;
import unnamed.HideStoryThenRefreshTask;
import unnamed.HideVideoProgressTask;
import unnamed.RedrawViewTask;
import unnamed.ShowRetryDialog;
import unnamed.MembersUpdater;
import unnamed.MessageCache;
import unnamed.ApplyStringTask;
import unnamed.MessageDialogTask;
import unnamed.GroupSubListRefreshRunnable;
import unnamed.NotificationType;
import unnamed.AlertType;
import unnamed.OpenGroupDetailListener;
import unnamed.PictureContent;
import unnamed.PokeDialogRunnable;
import unnamed.SettingKey;
import unnamed.PreviewContent;
import unnamed.RefreshGroupTask;
import unnamed.GroupSubRetryClickListener;
import unnamed.ShowAlertTask;
import unnamed.ShowFinishDialog;
import unnamed.ShowInfoDialog;
import unnamed.ShowUpdateDialogTask;
import unnamed.StoryContent;
import unnamed.ReloadGroupTask;
import unnamed.StringCallback;
import unnamed.ApplyGroupTask;
import unnamed.MemberCancelListener;
import unnamed.MediaFileUtils;
import unnamed.ViewCallback;
import unnamed.Visibility;

public class GroupSubActivity extends SpriiingActivity implements
		StringCallback, BooleanCallback, ViewCallback,
		AdapterView.OnItemLongClickListener, ElementCallback,
		ConnectionListener {
	/**
	 * Chosen in onCreate from the display width: at least 800 gives 7, 600 gives 6, 480 gives 5,
	 * 320 gives 4, 240 gives 3; narrower screens keep the previous value, which starts at 0.
	 */
	public static int screenTier = 0;
	/**
	 * Set to the newest activity at the start of onCreate; getInstance returns null until then.
	 */
	private static GroupSubActivity instance;
	public static int screenHeight = 0;
	public static int tempCounter = 0;

	/**
	 * Shared by every instance; onCreate replaces it only when the intent carries a "group" extra,
	 * so a relaunch without that extra keeps the previous group.
	 */
	public static ChatGroup group;
	public static GroupSubActivity getInstance() {
		return instance;
	}


	/**
	 * The static getters and setters that take an instance give helper classes outside this class
	 * access to its private fields; they do nothing beyond reading or writing that field.
	 */
	public static Hashtable getPendingUploads(GroupSubActivity instance) {
		return instance.pendingUploads;
	}

	public static AlertDialog getDefaultDialog(GroupSubActivity instance) {
		return instance.defaultDialog;
	}

	public static AlertDialog getOptionsDialog(GroupSubActivity instance) {
		return instance.optionsDialog;
	}

	public static Vector getSelectedItems(GroupSubActivity instance) {
		return instance.selectedItems;
	}

	public static int getPendingIndex(GroupSubActivity instance) {
		return instance.pendingIndex;
	}

	public static GridGroupContentPanel getContentPanel(
			GroupSubActivity instance) {
		return instance.contentPanel;
	}

	/**
	 * Always resolves to the same "image.tmp" file in a folder named after the package on external
	 * storage, creating the folder when missing. Context item 37 hands this path to the camera and
	 * result 22 reads it back, so each capture overwrites the one before.
	 */
	private static File getImageTempFile(Context context) {
		File cacheDir = new File(Environment.getExternalStorageDirectory(),
				context.getPackageName());
		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}
		return new File(cacheDir, "image.tmp");
	}

	/**
	 * Copies the bytes of the item whose feed id is in selectedItemIndex (set by onItemLongClick)
	 * into a fixed folder on external storage, adding ".jpg" for type 1, ".3gp" for type 3 and
	 * nothing for other types. Example: stored path "/d/x/123" with type 1 becomes
	 * "<external>/.../123.jpg". Returns the written path, or "" when storage is not mounted for
	 * writing, the save fails, or anything throws.
	 */
	private String copyMediaToStorage(int contentType, boolean showToast) {
		String ext = "";
		if (contentType == 1) {
			ext = ".jpg";
		} else if (contentType == 3) {
			ext = ".3gp";
		}

		String path = MemberDatabase.getContentPath(selectedItemIndex);
		String desc = "";

		desc = "Path - " + path;
		MediaFileUtils.doNothing();

		try {
			Vector logData = new Vector();
			logData.add(MediaFileUtils.readFileBytes(path));

			String mediaPath = "";
			String state = Environment.getExternalStorageState();

			// Only the read-write mounted state sets mediaPath; the read-only and unmounted
			// branches just show a toast, so the length check below returns "".
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				String message = "Media Mounted:" + '\n'
						+ Environment.getExternalStorageDirectory().getPath();
				mediaPath = Environment.getExternalStorageDirectory().getPath();
			} else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
				Toast.makeText(
						this,
						"Media (Read Only) Mounted:" + '\n'
								+ Environment.getExternalStorageDirectory().getPath(),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "No Media Mounted!\n", Toast.LENGTH_SHORT)
						.show();
			}

			if (mediaPath.length() > 0) {
				mediaPath = mediaPath + "/spriiingfile/";
				String fileName = path.substring(path.lastIndexOf('/') + 1);
				if (MediaFileUtils
						.saveChunks(mediaPath, fileName + ext,
								logData)) {
					final String filePath = mediaPath
							+ path.substring(path.lastIndexOf('/') + 1) + ext;
					if (showToast) {
						Toast.makeText(this, SpriiingStrings.fileSavedNotice,
								Toast.LENGTH_SHORT).show();
					}
					return filePath;

				}
				Toast.makeText(this, SpriiingStrings.fileCorruptedNotice,
						Toast.LENGTH_SHORT).show();
				return "";
			}
			return "";

		} catch (Exception ex) {
			return "";
		}

	}

	/**
	 * Starts an upload of the file named by the "path" extra, splitting it after the last '/':
	 * "/sd/a/b.jpg" becomes directory "/sd/a/" and name "b.jpg". The returned request id goes into
	 * uploadRequestId and pendingUploads so handleChatResponse can find this intent when the
	 * server answers. A missing path or any other failure ends in the alert task.
	 */
	private void startRemoteUpload(int mediaType, Intent data) {
		String localPath = "";
		String desc = "";

		localPath = data.getStringExtra("path");
		desc = data.getStringExtra("desc");
		try {

			mediaProgress = ProgressDialog.show(this,
					SpriiingStrings.pleaseWaitLabel,
					SpriiingStrings.shareContentLabel, true);
			mediaProgress.setCancelable(true);

			int split = localPath.lastIndexOf('/') + 1;
			uploadRequestId = manager.uploadContent(
					localPath.substring(0, split),
					localPath.substring(split),
					mediaType, desc, groupId);

			// handleChatResponse reads this back with a default of 1, so the content type must be
			// stored before the intent is kept.
			data.putExtra("ctype", mediaType);

			pendingUploads.put(uploadRequestId, data);
			mediaProgress
					.setOnCancelListener(new MemberCancelListener(this));

		} catch (Exception ex) {
			String error = "getRemote Error - " + ex.toString();
			runOnUiThread(new ShowAlertTask(this));
			MediaFileUtils.doNothing();
		}
	}

	/**
	 * Swaps one chat row for its fresh database copy, using messageIndexMap to find the row;
	 * nothing happens if either the message or its index is missing. smoothScrollToPosition exists
	 * only from API level 8, so the three Eclair levels and special devices rebuild the adapter
	 * instead of scrolling to the end.
	 */
	public static void refreshMessage(int senderId, String messageKey) {

		Object[] updatedMessage = database.getGroupChatMessage(senderId,
				messageKey);
		if (updatedMessage != null && messageIndexMap.get(messageKey) != null) {
			Vector rows = chatPanel.getItems();
			rows.set(((Integer) messageIndexMap.get(messageKey))
					.intValue(), updatedMessage);
			chatPanel.setData(rows, database.getMyMemberId());
			if (!chatVisible) {
				chatPanel.refresh();
			} else {
				// refresh and move focus
				if (!SpringService.specialDevice
						&& (Build.VERSION.SDK_INT != Build.VERSION_CODES.ECLAIR && Build.VERSION.SDK_INT != Build.VERSION_CODES.ECLAIR_0_1 && Build.VERSION.SDK_INT != Build.VERSION_CODES.ECLAIR_MR1)) {
					chatPanel.refresh();
					try {
						chatPanel.setSmoothScrollbarEnabled(true);
						chatPanel.smoothScrollToPosition(rows.size());

					} catch (Exception e) {
					}
				} else {
					// reapply adapter
					chatPanel.reapplyAdapter();
				}
			}
		}

	}

	public static void setMediaProgress(ProgressDialog mediaProgress) {
		GroupSubActivity.mediaProgress = mediaProgress;
	}

	/**
	 * Static so the helper tasks can dismiss them; loadingProgress is created unshown at the end
	 * of onCreate, and showLoading and sendGroupRequest call isShowing on it, so they need
	 * onCreate to have finished.
	 */
	private static ProgressDialog mediaProgress = null;
	private static ProgressDialog loadingProgress = null;

	/**
	 * Deletes any stored rows for each item before saving it, so fetching the same feed again
	 * replaces entries instead of adding duplicates.
	 */
	private static void saveMediaItems(Vector mediaItems) {

		for (Iterator i = mediaItems.iterator(); i.hasNext();) {
			FeedItem content = (FeedItem) i.next();
			if (MemberDatabase.contentExists(content)) {
				MemberDatabase.deleteContentRows(content);
			}

			database.saveContent(content);
		}

	}

	/**
	 * Maps a message key to its row position in chatPanel's items; filled by reloadChatMessages
	 * and by the send path, and read by refreshMessage to replace a row in place.
	 */
	private static Hashtable messageIndexMap = new Hashtable();

	private static ListGroupChatPanel chatPanel = null;
	public static int myUserId = -1;
	private static TextHtmlView typingView = null;
	private static RelativeLayout typingContainer = null;

	public static void refreshTypingIndicator(GroupSubActivity instance) {
		instance.updateTypingText();
	}

	/**
	 * Set from outside through setChatVisible; refreshMessage uses it to decide whether to scroll
	 * the list to the newest row.
	 */
	private static boolean chatVisible = false;

	public static void setPageNumber(GroupSubActivity instance, int pageNumber) {
		instance.pageNumber = pageNumber;
	}

	/**
	 * typingUsers holds, per member id string, an array of {id, status, time in ms, name}. An
	 * unknown member is added whatever the status; a known member with status 1 gets a new
	 * timestamp; a known member with any other status is removed. Example: member 42 sends 1 then
	 * 0, so it is added and then dropped. A null or empty name changes nothing, but the text is
	 * still redrawn.
	 */
	public static void updateTypingUser(GroupSubActivity instance,
			int memberId, String memberName, int typing) {

		String[] a = new String[4];
		if (memberName != null) {
			try {
				if (memberName.length() > 0) {
					String strTyping = "" + typing;
					String strMemberId = "" + memberId;
					if (!instance.typingUsers.containsKey(strMemberId)) {
						a[0] = strMemberId;
						a[1] = strTyping;
						a[2] = "" + System.currentTimeMillis();
						a[3] = memberName;

						instance.typingUsers.put(strMemberId, a);

					} else if (Integer.parseInt(strTyping) == 1) {
						a[0] = strMemberId;
						a[1] = strTyping;
						a[2] = "" + System.currentTimeMillis();
						a[3] = memberName;

						instance.typingUsers.put(strMemberId, a);
					} else {
						instance.typingUsers.remove(strMemberId);
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		instance.updateTypingText();
	}

	public static void setPendingRequestId(GroupSubActivity instance,
			String requestId) {
		instance.pendingRequestId = requestId;

	}

	/**
	 * Rebuilds memberList and memberIndexMap from the server list. Each row is {memberId, decoded
	 * name, decoded status, friend status, key, isMyself, hasPhoto}; missing fields fall back to
	 * 0, "" or false, and memberIndexMap maps member id to list position. A JSONException from
	 * getJSONObject is not caught and leaves the list partly filled.
	 */
	public static void loadMembersFromJson(GroupSubActivity instance,
			JSONArray list) throws JSONException {
		instance.memberList.removeAllElements();
		instance.memberIndexMap.clear();

		for (int i = 0; i < list.length(); i++) {

			JSONObject it = list.getJSONObject(i);

			int memberId;
			try {
				memberId = it.getInt("memID");
			} catch (JSONException e) {
				e.printStackTrace();
				memberId = 0;
			}
			String name = "";
			try {
				if (it.getString("memName") != null) {
					name = it.getString("memName");
				}
			} catch (Exception e) {
			}

			String springKey = "";
			try {
				if (it.getString("sKey") != null) {
					springKey = it.getString("sKey");
				}
			} catch (Exception e) {
			}

			String status = "";
			try {
				if (it.getString("personalMsg") != null) {
					status = it.getString("personalMsg");
				}
			} catch (Exception e) {
			}
			int isFriendStatus = 0;
			try {
				isFriendStatus = it.getInt("contactStatus");
				// The own member is marked -1, which showMemberMenu and onCreateContextMenu treat
				// as the profile case.
				if (memberId == database.getMyMemberId()) {
					isFriendStatus = -1;
				}
			} catch (Exception e) {
			}

			boolean isMyself;
			try {
				if (memberId == database.getMyMemberId()) {
					isMyself = true;
				} else {
					isMyself = false;
				}
			} catch (Exception e) {
				isMyself = false;
			}

			boolean hasPhoto = false;
			try {
				hasPhoto = it.getBoolean("profilePic");

			} catch (Exception e) {
			}

			instance.memberList.addElement(new Object[] { memberId,
					manager.decodeText(name), manager.decodeText(status),
					isFriendStatus, springKey, isMyself, hasPhoto });
			instance.memberIndexMap.put(memberId, i);

		}
	}

	public static void setChatVisible(boolean chatVisible) {
		GroupSubActivity.chatVisible = chatVisible;
	}

	/**
	 * Container for the current tab's content; switchTab looks it up again after every
	 * setContentView because the old view is thrown away.
	 */
	private LinearLayout contentLayout;
	/**
	 * Static copy of the current group's id, taken from group in onCreate and read by the static
	 * helpers.
	 */
	private static int groupId;
	public String groupCode;

	public static int getGroupId() {
		return groupId;
	}

	public static Hashtable getPendingRequests(GroupSubActivity instance) {
		return instance.pendingRequests;
	}

	public static String getPendingRequestId(GroupSubActivity instance) {
		return instance.pendingRequestId;
	}

	private ImageView tabGroupIcon, bellIcon;
	private ImageView pictureAlertIcon, videoAlertIcon, storyAlertIcon,
			chatAlertIcon;
	private View moreButton;
	private LinearLayout chatTab, pictureTab, videoTab, storyTab, memberTab;

	public static ListGroupChatPanel getChatPanel() {
		return chatPanel;
	}

	private LinearLayout tabContainer;

	public static int getPageNumber(GroupSubActivity instance) {
		return instance.pageNumber;
	}

	public static RelativeLayout getTypingContainer() {
		return typingContainer;
	}

	public static ProgressDialog getLoadingDialog() {
		return loadingProgress;
	}

	public static ProgressDialog getMediaProgress() {
		return mediaProgress;
	}

	/**
	 * Loaded in onCreate and used as the prefix of the exported chat log name in options item 5.
	 */
	private String groupKey = "";

	/**
	 * Loads the chat rows for this group starting at chatSequence and takes the first row's column
	 * 8 as the new chatSequence. The list is then positioned at loadedCount minus currentCount;
	 * for example 50 rows loaded while 20 were shown selects row 30.
	 */
	public static void reloadChatMessages(GroupSubActivity instance) {

		int currentCount = chatPanel.getCount();
		Vector data = database.getGroupChatMessages(groupId, instance.chatSequence);
		int loadedCount = data.size();

		// Build index map
		messageIndexMap.clear();
		Object[] item;
		for (int i = 0; i < data.size(); i++) {
			item = (Object[]) data.elementAt(i);
			if (i == 0) {
				instance.chatSequence = ((Integer) item[8]).intValue();
			}
			// Rows of type 7 are keyed by column 0; all others by column 5, which holds the
			// message id, matching how the send path fills its new row.
			if (((Integer) item[7]).intValue() == 7) {
				messageIndexMap.put((String) item[0], i);
			} else {
				messageIndexMap.put((String) item[5], i);
			}

		}
		chatPanel.setData(data, database.getMyMemberId());
		chatPanel.refresh();

		chatPanel.setSelection(loadedCount - currentCount);
	}

	private boolean firstLoad = true;
	/**
	 * Sequence value from column 8 of the first row loaded by reloadChatMessages; passed back to
	 * the database on the next load.
	 */
	public int chatSequence = 0;
	private Bitmap backgroundBitmap = null;

	public static Hashtable getMessageIndexMap() {
		return messageIndexMap;
	}

	public static InputPanel getInputPanel(GroupSubActivity instance) {
		return instance.inputPanel;
	}

	public static boolean isChatVisible() {
		return chatVisible;
	}

	public static boolean loadStories(GroupSubActivity instance) {
		return instance.requestStories();
	}

	public static String getVideoRequestId(GroupSubActivity instance) {
		return instance.videoRequestId;
	}

	private String bellSetting;

	public static LinearLayout getContentLayout(GroupSubActivity instance) {
		return instance.contentLayout;
	}

	/**
	 * All five tab labels use the H6 font size; it must run after each layout inflation because
	 * the label views are new each time.
	 */
	private void updateTabTextSizes() {
		TextView chatText = (TextView) findViewById(R.id.textViewChat);
		TextView storyText = (TextView) findViewById(R.id.textViewStory);
		TextView pictureText = (TextView) findViewById(R.id.textViewPicture);
		TextView videoText = (TextView) findViewById(R.id.textViewVideo);
		TextView memberText = (TextView) findViewById(R.id.textViewMember);

		chatText.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager
				.getFontSize(SettingKey.FONT_SIZE_H6));

		storyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager
				.getFontSize(SettingKey.FONT_SIZE_H6));

		pictureText.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager
				.getFontSize(SettingKey.FONT_SIZE_H6));

		videoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager
				.getFontSize(SettingKey.FONT_SIZE_H6));

		memberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager
				.getFontSize(SettingKey.FONT_SIZE_H6));
	}

	/**
	 * Holds unsent input text while the layout is rebuilt; switchTab passes it to a relaunched
	 * instance through the "TextFS" extra.
	 */
	private String draftText = "";
	private HashMap typingUsers = null;

	/**
	 * Builds "name , name , " from typingUsers and adds " is typing"; for one user "Ann" the view
	 * shows "Ann ,  is typing". Entries older than 3000 ms are removed through the iterator, but
	 * their names still appear in this pass and drop out on the next call. With no names left the
	 * view is set to a single space.
	 */
	private void updateTypingText() {

		String result = "";

		try {
			if (typingUsers.size() > 0) {
				Iterator keys = typingUsers.keySet().iterator();
				result = "";

				String key;

				while (keys.hasNext()) {
					key = (String) keys.next();
					String[] entry = (String[]) typingUsers.get(key);
					result += entry[3] + " , ";
					long dur = Long.parseLong(entry[2]);
					// drop users whose last typing notice is older than 3 seconds
					if ((System.currentTimeMillis() - dur) > 3000) {
						keys.remove();
					}

				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		if (result.length() > 0) {
			typingView.setHtmlText(result + " is typing");
		} else {

			typingView.setHtmlText(" ");
		}

	}

	/**
	 * Uses the group's new-item counts: index 1 drives the chat icon, 2 the picture icon and 3 the
	 * video icon; the story icon is not touched here. A null or empty array returns early, so the
	 * new flag is then not cleared for tabMode.
	 */
	public static void updateAlertIcons(GroupSubActivity instance) {

		int[] newCounts = MemberDatabase.getGroupNewCounts(groupId);
		if (newCounts == null) {
			return;
		}
		if (newCounts.length == 0) {
			return;
		}
		// chat
		if (newCounts[1] > 0) {
			instance.chatAlertIcon.setVisibility(View.VISIBLE);
		} else {
			instance.chatAlertIcon.setVisibility(View.INVISIBLE);
		}
		// picture
		if (newCounts[2] > 0) {
			instance.pictureAlertIcon.setVisibility(View.VISIBLE);
		} else {
			instance.pictureAlertIcon.setVisibility(View.INVISIBLE);
		}
		// video
		if (newCounts[3] > 0) {
			instance.videoAlertIcon.setVisibility(View.VISIBLE);
		} else {
			instance.videoAlertIcon.setVisibility(View.INVISIBLE);
		}

		MemberDatabase.clearNewFlag(groupId, instance.tabMode);

	}

	public static Hashtable getMemberIndexMap(GroupSubActivity instance) {
		return instance.memberIndexMap;
	}

	/**
	 * Always switches tabMode to 4, but sends a story fetch only when no story request is open and
	 * the network is connected. Within this class storyRequestId is cleared only in onResume, so
	 * each resume on the story tab sends at most one fetch. Content type 8 is the one refreshTab
	 * and switchTab read stories from.
	 */
	private boolean requestStories() {
		boolean requested = false;
		tabMode = 4;

		if (storyRequestId == null && MediaFileUtils.isNetworkConnected(this)) {
			storyRequestId = manager.requestGroupContent(groupId, database
					.getMyMemberId(), 8, 0, 1, 50);

			pendingRequests.put(storyRequestId, storyRequestId);

			requested = true;
		}

		return requested;
	}

	public static Vector getMemberList(GroupSubActivity instance) {
		return instance.memberList;
	}

	public static ListGroupContactPanel getMemberPanel(GroupSubActivity instance) {
		return instance.memberPanel;
	}

	public static int getManagerId(GroupSubActivity instance) {
		return instance.managerId;
	}

	public static int getTopicOwnerId(GroupSubActivity instance) {
		return instance.topicOwnerId;
	}

	public static int getTopicId(GroupSubActivity instance) {
		return instance.topicId;
	}

	public static AlertDialog getConfirmDialog(GroupSubActivity instance) {
		return instance.confirmDialog;
	}

	public static int getPanelHeight(GroupSubActivity instance) {
		return instance.panelHeight;
	}

	public static Handler getHandler(GroupSubActivity instance) {
		return instance.handler;
	}

	public static String getUploadRequestId(GroupSubActivity instance) {
		return instance.uploadRequestId;
	}

	public static int getSelectedMemberId(GroupSubActivity instance) {
		return instance.selectedMemberId;
	}

	public static int getTabMode(GroupSubActivity instance) {
		return instance.tabMode;
	}

	/**
	 * Sends a typing notice on counts 1, 3, 6 and 9 and resets at 9, so every nine input events
	 * send four notices; the tenth event starts again at 1 and sends. 6520 is the same code
	 * onJsonMessage handles for other members' typing.
	 */
	@Override
	public final void onEvent() {

		typingCounter++;

		if (typingCounter == 1 || typingCounter == 3 || typingCounter == 6
				|| typingCounter == 9) {
			// send typing
			manager.sendTyping(database.getMyMemberId(), groupId, 6520, 1);
		}

		if (typingCounter >= 9) {
			typingCounter = 0;
		}

	}

	@Override
	public final void onEvent(int event) {
		try {
			inputMode = event;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Dispatches view events by code: 10, 12 and 18 send the input text, 11 opens the emoticon
	 * picker, 23 prepares the chat context menu, 51 handles a tapped member and 60 a tapped story
	 * topic.
	 */
	@Override
	public final void onEvent(View source, View target, int event) {
		switch (event) {
		// Case 12 focuses the input and then falls through to send, like 10 and 18.
		case 12:
			inputPanel.focusInput();
			// falls through to send the message
		case 10:
		case 18: {
			// Empty input sends nothing but still resets the typing state and sends a typing-off
			// notice below.
			String text = inputPanel.getInputText().trim();
			if (!text.equals("")) {
				// Underline tags are removed before storing. The row is added to the list and
				// index map right away, so it shows before the server answers; column 5 holds the
				// new message id, the key refreshMessage later uses.
				String message = text.replace("<u>", "").replace("</u>", "");
				MemberDatabase.updateGroupSeq(groupId, "D");
				String timestamp = "" + new Date().getTime();
				String messageId = SpringService.generateSessionId();
				Object[] row = { database.getMyMemberId(), userKey, message,
						timestamp, -14925706, messageId, 0, 0 };
				Vector rows = chatPanel.getItems();
				rows.addElement(row);
				messageIndexMap.put(messageId, rows.size() - 1);
				// The server gets plain text: emoticons are turned into tags and all HTML is
				// stripped, while the database keeps the tagged message as UTF-8.
				String plainText = Html.fromHtml(manager.convertEmoticonsToTags(message))
						.toString();
				// replyMode is set by context items 32 and 33; the reply goes to selectedSenderId
				// and the flag is cleared so only one message is sent as a reply.
				if (replyMode) {
					replyMode = false;
					try {
						database.addGroupChatMessage(database.getMyMemberId(),
								userKey, groupId, messageId,
								message.getBytes("UTF-8"), 0, timestamp);
						database.updateMemberKey(database.getMyMemberId(), userKey);
						pendingRequestId = manager.sendReply(groupId,
								messageId, plainText, selectedSenderId);
						pendingRequests.put(pendingRequestId, pendingRequestId);
					} catch (Exception e) {
						String error = "getRemote Error - " + e.toString();
						MediaFileUtils.doNothing();
					}
				} else {
					try {
						database.addGroupChatMessage(database.getMyMemberId(),
								userKey, groupId, messageId,
								message.getBytes("UTF-8"), 0, timestamp);
						database.updateMemberKey(database.getMyMemberId(), userKey);
						pendingRequestId = manager.sendGroupMessage(groupId,
								userKey, messageId, plainText, "0");
						pendingRequests.put(pendingRequestId, pendingRequestId);
					} catch (Exception e) {
						String error = "getRemote Error - " + e.toString();
						MediaFileUtils.doNothing();
					}
				}
				inputPanel.clearText();
				runOnUiThread(new GroupSubListRefreshRunnable(this));
			}
			// Resets typing state after each send; the status 0 notice tells other members typing
			// has stopped.
			inputMode = 15;
			typingCounter = 0;
			manager.sendTyping(database.getMyMemberId(), groupId, 6520, 0);
			break;
		}
		case 11:
			try {
				startActivityForResult(new Intent(this, EmoticonDialog.class), 0);
			} catch (Exception e) {
				e.toString();
				MediaFileUtils.doNothing();
			}
			break;
		// Long press on a chat message: saves its text, id and sender and builds a quote ('@name
		// "text"') and a mention prefix ('@name <<') for context items 32 and 33, then registers
		// the view so the context menu can open.
		case 23:
			selectedMessageText = ((GroupChatElement) target).getMessage();
			selectedMessageId = ((GroupChatElement) target).getMsgID();
			quoteText = "@" + ((GroupChatElement) target).getNameHtml()
					+ " \"" + ((GroupChatElement) target).getMessageHtml().trim()
					+ "\"";
			replyPrefix = "@" + ((GroupChatElement) target).getNameHtml()
					+ " <<";
			selectedSenderId = ((GroupChatElement) target).getMemID();
			contextMenuView = target;
			registerForContextMenu(target);
			break;
		// lastActorId is set to the own id here; onCreateContextMenu shows the member menu only
		// when that equals managerId. In selection mode only the manager gets the kick
		// confirmation, and other members get nothing.
		case 51:
			selectedMemberId = (Integer) ((GroupMemberElement) target)
					.getData("mem_id");
			selectedFriendState = (Integer) ((GroupMemberElement) target)
					.getData("is_friend");
			lastActorId = database.getMyMemberId();
			selectedMemberIds = new int[] { selectedMemberId };
			if (memberPanel.isSelectionMode()) {
				if (managerId == myUserId) {
					confirmDialog = new DialogBuilder(this).create();
					confirmDialog.setTitle(SpriiingStrings.kickMemberLabel);
					confirmDialog.setMessage(SpriiingStrings.areYouSureCaps);
					confirmDialog.setButton("YES",
							new GroupSubRetryClickListener(this));
					confirmDialog.setButton2("NO",
							new GroupSubCloseClickListener(this));
					confirmDialog.show();
				}
				break;
			}
			showMemberMenu(selectedFriendState);
			break;
		// The adapter's loading mode is started by options item 11 and ended by back; outside it a
		// tap opens the comments screen with request code 9 unless the group-comment alert is on,
		// and inside it the tap asks to delete the story.
		case 60: {
			topicId = ((GroupTopicElement) target).getData().getTypeCode();
			topicOwnerId = ((GroupTopicElement) target).getData().getOwnerId();
			if (!topicAdapter.isLoading()) {
				if (!manager.isSettingEnabled(AlertType.GROUP_COMMENT)) {
					Intent intent = new Intent(instance,
							GroupTopicCommentActivity.class);
					intent.putExtra("mcn_ref_id", Integer.valueOf(topicId));
					intent.putExtra("groupname", group.getName());
					intent.putExtra("group_ref_id", Integer.valueOf(groupId));
					intent.putExtra("mgr_type", group.getVisibility().getValue());
					instance.startActivityForResult(intent, 9);
				}
				break;
			}
			AlertDialog dialog = new DialogBuilder(instance).create();
			dialog.setTitle(SpriiingStrings.deleteStoryLabel);
			dialog.setButton(SpriiingStrings.yesLabel,
					new GroupSubMemberRequestListener(this));
			dialog.setButton2(SpriiingStrings.noLabel,
					new IgnoreClickListener(this));
			dialog.show();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Handles actions from grid items and story rows. A grid item asks to delete its photo or
	 * video. For story rows data[0] selects the action: 4001 opens comments, 4301 asks to delete,
	 * and 8002 sends a like.
	 */
	@Override
	public final void onEvent(View source, View target, Object[] data) {
		if (target instanceof ContentElement) {
			FeedItem content = (FeedItem) data[1];
			String title = content instanceof PictureContent ? getString(R.string.delete_this_photo)
					: getString(R.string.delete_this_video);
			confirmDialog = new DialogBuilder(this).create();
			confirmDialog.setTitle(title);
			confirmDialog.setMessage(getString(R.string.are_you_sure));
			confirmDialog.setButton("YES", new JoinGroupClickListener(this,
					content));
			confirmDialog.setButton2("NO",
					new DismissClickListener(this));
			confirmDialog.show();
		} else if (target instanceof ImageView
				|| target instanceof LinearLayout) {
			StoryContent story = (StoryContent) data[1];
			topicOwnerId = story.getOwnerId();
			if (((Integer) data[0]).intValue() == 4001) {
				Intent intent = new Intent(instance,
						GroupTopicCommentActivity.class);
				intent.putExtra("story", story);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				startActivity(intent);
			} else if (((Integer) data[0]).intValue() == 4301) {
				// optionsDialog is shared with the chat menu; setButton here replaces the YES
				// listener set in onCreate, and the replacement stays for later shows.
				optionsDialog.setTitle(SpriiingStrings.deleteStoryLabel);
				optionsDialog.setMessage(SpriiingStrings.areYouSureCaps);
				optionsDialog.setButton(SpriiingStrings.yesLabel,
						new ApproveMemberClickListener(this, story));
				optionsDialog.setButton2(SpriiingStrings.noLabel,
						new GroupDismissClickListener(this));
				optionsDialog.show();
			} else if (((Integer) data[0]).intValue() == 8002) {
				int storyTopicId;
				int likeCount;
				int storyGroupId;
				int recordId;
				int likeStatus;
				// Longer arrays carry the like fields at fixed positions (group 1, topic 2, count
				// 4, record 5, status 6); otherwise they come from the story object.
				if (data.length > 2) {
					storyTopicId = (Integer) data[2];
					likeCount = (Integer) data[4];
					storyGroupId = (Integer) data[1];
					likeStatus = (Integer) data[6];
					recordId = (Integer) data[5];
				} else {
					StoryContent likedStory = (StoryContent) data[1];
					storyTopicId = likedStory.getTypeCode();
					likeCount = likedStory.getPageIndex();
					storyGroupId = likedStory.getGroupId();
					likeStatus = likedStory.getSelfFeeling();
					recordId = likedStory.getTypeCode();
				}
				try {
					MemberDatabase.updateLikeCount(recordId, likeCount, likeStatus);
					// The server is sent the count plus one: a story with 4 likes sends 5. The
					// local row is written with the old count first, and the tab is refreshed
					// afterwards in either case.
					pendingRequestId = manager.sendFeedAction(likeCount + 1, 8, -1,
							storyGroupId, storyTopicId);
				} catch (Exception e) {
					String error = "groupMemberRequest e - " + e.toString();
					MediaFileUtils.doNothing();
				}
				refreshTab(tabMode);
			}
		}
	}

	@Override
	public final void onResult(String id) {
		handler.post(new RefreshGroupTaskAlt(this));
	}

	/**
	 * Stores downloaded images for requests this screen made; an empty payload or unknown id is
	 * ignored. 3121 and 3122 ids starting with "c" are decoded and saved rounded as "ppc_" plus
	 * the number after the first character, so "c17" becomes "ppc_17"; other 3121/3122 ids and
	 * codes 4001/4002 get a "pp_" prefix, and any other code uses the id as is.
	 */
	@Override
	public final void onPacket(String sender, String id, int code,
			byte[] data) {
		if (data != null && data.length != 0 && id != null
				&& pendingRequests.contains(id)) {
			if (3122 != code && 3121 != code) {
				if (4002 != code && 4001 != code) {
					MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, id, data, 10.0F);
				} else {
					MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "pp_" + id, data,
							10.0F);
				}
			} else if (id.indexOf("c") < 0) {
				MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "pp_" + id, data, 10.0F);
			} else {
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
						data.length);
				String memberPart = id.substring(1);
				MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir, "ppc_"
						+ Integer.parseInt(memberPart), bitmap, 10.0F);
			}
			runOnUiThread(new RedrawViewTask(this));
		}
		// On the story tab every packet, matched or not, reloads the group.
		if (tabMode == 4) {
			runOnUiThread(new ReloadGroupTask(this));
		}
	}

	public static void setPendingIndex(GroupSubActivity instance,
			int pendingIndex) {
		instance.pendingIndex = pendingIndex;
	}

	public static void setPictureRequestId(GroupSubActivity instance,
			String requestId) {
		instance.pictureRequestId = requestId;

	}

	public static void setTabMode(GroupSubActivity instance, int mode) {
		instance.tabMode = mode;
	}

	public static void setVideoRequestId(GroupSubActivity instance,
			String requestId) {
		instance.videoRequestId = requestId;
	}

	public static void placeholder() {
	}

	/**
	 * Needs loadingProgress from onCreate; the fetch itself is handed to the UI thread.
	 */
	public final void showLoading() {
		if (!loadingProgress.isShowing()) {
			loadingProgress.show();
		}
		runOnUiThread(new GroupSubFetchRunnable(this));
	}

	/**
	 * Reloads one tab from the database: 0 posts a list update, 4 reloads stories (content type
	 * 8), 1 and 2 reload pictures (type 1) or videos (type 3); any other value does nothing.
	 * Stories show the wizard layout when there are none and the adapter otherwise.
	 */
	private void refreshTab(int type) {

		if (type == 0) {
			handler.post(new GroupSubListUpdateRunnable(
					this));
		} else if (type == 4) {
			pageNumber = 0;
			storyItems = database.hasContent(8, groupId);
			contentLayout.removeAllViews();

			switch (storyItems.size()) {
			case 0:
				LayoutInflater.from(this).inflate(
						R.layout.group_topic_wizard, contentLayout, true);
				break;
			default:
				contentLayout.addView(topicAdapter);
				break;
			}

			topicAdapter.setData(storyItems);
			topicAdapter.refresh();
		} else if (type == 1 || type == 2) {

			pageNumber = 0;

			int oldMediaItemsSize, resourceId, contentType, newMediaItemsSize;
			oldMediaItemsSize = mediaItems.size();

			if (type == 1) {
				contentType = 1;
				resourceId = R.id.svPictureWizard;
			} else {
				contentType = 3;
				resourceId = R.id.svVideoWizard;
			}
			mediaItems = database.hasContent(contentType, groupId);
			newMediaItemsSize = mediaItems.size();
			// Going from none to some removes the wizard and re-adds the grid; going from some to
			// none removes the grid and inflates the share wizard in its place.
			if (oldMediaItemsSize == 0 && newMediaItemsSize > oldMediaItemsSize) {
				// first item arrived: replace the wizard with the grid
				tabContainer.removeView(tabContainer.findViewById(resourceId));
				tabContainer.removeView(contentPanel);
				tabContainer.addView(contentPanel);
			} else if (oldMediaItemsSize > 0 && newMediaItemsSize == 0) {
				// last item gone: show the wizard again
				tabContainer.removeView(contentPanel);
				LayoutInflater.from(this);
				LayoutInflater
						.from(this)
						.inflate(
								(type == 1 ? R.layout.picture_share_wizard
										: R.layout.video_share_wizard),
								tabContainer, true);
			}
			contentPanel.setData(mediaItems);
			contentPanel.refreshAdapter();

			// Whenever the count grows, for example 3 to 5, the grid is moved to the end of the
			// container and its adapter reloaded.
			if (newMediaItemsSize > oldMediaItemsSize) {
				tabContainer.removeView(contentPanel);
				tabContainer.addView(contentPanel);
				contentPanel.reloadAdapter();
			}

			if (newMediaItemsSize > 0) {
				findViewById(R.id.wizard_background)
						.setVisibility(View.GONE);
			}
		}
	}

	public static void refreshTabFor(GroupSubActivity instance, int type) {
		instance.refreshTab(type);
	}

	public static void runRefresh(GroupSubActivity instance) {
		instance.runOnUiThread(instance.refreshRunnable);
	}

	/**
	 * Sends group action 9 for selectedMemberIds in this group; the id is kept in
	 * pendingRequestId, which the 6202 handler compares replies against. It is not added to
	 * pendingRequests.
	 */
	public final void sendGroupRequest() {
		if (!loadingProgress.isShowing()) {
			loadingProgress.show();
		}
		try {
			pendingRequestId = manager.sendGroupRequest(groupIdArray,
					null, null, 0, null,
					selectedMemberIds,
					9);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * setContentView throws away every view, so this looks up and wires all header views and tab
	 * listeners again before building the chosen tab. The draft text is read first because the
	 * input panel belongs to the old layout.
	 */
	private void switchTab(int mode) {
		if (inputPanel != null) {
			draftText = inputPanel.getInputText();
		}
		setContentView(R.layout.groupsubhead);
		findViewById(R.id.pgStory).setVisibility(View.GONE);
		findViewById(R.id.pgPicture).setVisibility(View.GONE);
		findViewById(R.id.pgVideo).setVisibility(View.GONE);

		if (contentLayout != null) {
			contentLayout.removeAllViews();
		}

		contentLayout = (LinearLayout) findViewById(R.id.llList);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		params.weight = 1;

		contentLayout.setLayoutParams(params);
		contentPanel = (GridGroupContentPanel) findViewById(R.id.gridContent);
		contentPanel.setGroup(group);
		contentPanel.setCustomEventListener(this);
		groupNameView = (TextView) findViewById(R.id.textViewGroupName);
		groupNameView.setText(group.getName());
		groupNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager
				.getFontSize(SettingKey.FONT_SIZE_H6));
		headNameLayout = (LinearLayout) findViewById(R.id.layoutHeadName);
		headNameLayout.setOnClickListener(new OpenGroupDetailListener(
				this));

		tabGroupIcon = (ImageView) findViewById(R.id.imageTabGroup);
		bellIcon = (ImageView) findViewById(R.id.imageBell);
		chatTab = (LinearLayout) findViewById(R.id.linearLayoutChat);
		pictureTab = (LinearLayout) findViewById(R.id.linearLayoutPicture);
		videoTab = (LinearLayout) findViewById(R.id.linearLayoutVideo);
		storyTab = (LinearLayout) findViewById(R.id.linearLayoutStory);
		memberTab = (LinearLayout) findViewById(R.id.linearLayoutMember);

		chatAlertIcon = (ImageView) findViewById(R.id.imageChatAlert);
		chatAlertIcon.setVisibility(View.INVISIBLE);
		storyAlertIcon = (ImageView) findViewById(R.id.imageStoryAlert);
		storyAlertIcon.setVisibility(View.INVISIBLE);
		pictureAlertIcon = (ImageView) findViewById(R.id.imagePictureAlert);
		pictureAlertIcon.setVisibility(View.INVISIBLE);
		videoAlertIcon = (ImageView) findViewById(R.id.imageVideoAlert);
		videoAlertIcon.setVisibility(View.INVISIBLE);

		// The bell shows unless the group's notify flag is "Y".
		bellSetting = SpringDatabase.getNotifyFlag("" + groupId);
		if (bellSetting.equalsIgnoreCase("Y")) {
			bellIcon.setVisibility(View.INVISIBLE);
		} else {
			bellIcon.setVisibility(View.VISIBLE);
		}

		// tab text sizes
		updateTabTextSizes();

		// get picture
		byte[] pg = MediaFileUtils.readFileBytes(SpringDatabase.imageDir + "pg" + "_"
				+ groupId);
		// A missing group picture file starts a download whose request id is the group id as a
		// string, registered so onPacket accepts the reply.
		if (pg == null) {
			try {
				String req = "http://service.example/cgi/app/profilepicGet.ashx?memID="
						+ database.getMyMemberId() + "&groupID=" + groupId
						+ "&dssID=1";
				String requestId = "" + groupId;
				manager.downloadBinary(requestId, req);
				pendingRequests.put(requestId, requestId);
			} catch (Exception e) {
			}
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 1 decodes the picture at full size.
			options.inSampleSize = 1;
			Bitmap icon = BitmapFactory.decodeByteArray(pg, 0, pg.length,
					options);
			if (icon != null) {
				tabGroupIcon.setImageBitmap(icon);
			}
		}

		moreButton = findViewById(R.id.btnMore);
		moreMenu = new ButtonMoreListener(this, this, bellIcon,
				manager, getIntent().getExtras());
		moreButton.setOnClickListener(moreMenu);

		chatTab.setOnClickListener(new ResetGroupClickListener(
				this));

		storyTab.setOnClickListener(new ToggleStoryClickListener(
				this));

		videoTab.setOnClickListener(new GroupSubVideoTabClickListener(
				this));

		pictureTab
				.setOnClickListener(new GroupSubPictureTabClickListener(
						this));

		memberTab.setOnClickListener(new GroupSubRefreshClickListener(
				this));
		LayoutInflater inflater = LayoutInflater.from(this);

		tabContainer = (LinearLayout) findViewById(R.id.linearLayoutGroupsubTabContainer);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		ImageView resID = (ImageView) findViewById(R.id.wizard_background);
		resID.setVisibility(View.GONE);

		switch (mode) {
		case 0:

			MemberDatabase.clearNewFlag(groupId, 0);
			findViewById(R.id.linearLayoutChat).setBackgroundResource(
					R.drawable.bg_groupsub_inactive);

			tabContainer.removeView(findViewById(R.id.gridContent));

			// Tabs 1 to 4 set inputPanel to null, so returning to chat relaunches this activity
			// with the group id, name, owner and draft, then finishes. The relaunch has no "group"
			// extra, so onCreate keeps the static group and reads the draft from "TextFS".
			if (inputPanel == null) {
				Intent intent = new Intent(this, GroupSubActivity.class);
				intent.putExtra("mgr_id", groupId);
				intent.putExtra("mgr_name", group.getName());
				intent.putExtra("mem_id", managerId);
				intent.putExtra("TextFS", draftText);

				startActivity(intent);
				finish();
				draftText = "";
			} else {

				runOnUiThread(new GroupSubViewSetupRunnable(this));

			}

			break;
		case 1:
		case 2:

			if (mode == 1) {
				findViewById(R.id.linearLayoutPicture).setBackgroundResource(
						R.drawable.bg_groupsub_inactive);
				MemberDatabase.clearNewFlag(groupId, 1);
				mediaItems = database.hasContent(1, groupId);
			} else if (mode == 2) {
				findViewById(R.id.linearLayoutVideo).setBackgroundResource(
						R.drawable.bg_groupsub_inactive);
				MemberDatabase.clearNewFlag(groupId, 3);
				mediaItems = database.hasContent(3, groupId);
			}
			// The list container is removed so the grid takes the tab area.
			tabContainer.removeView(contentLayout);

			// The try absorbs the case where inputPanel is already null.
			try {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(inputPanel.getWindowToken(), 0);

			} catch (Exception e) {
			}

			try {
				// With no items the wizard background shows a tips image; otherwise the grid gets
				// long-click handling for the delete/save/share menu.
				if (mediaItems.size() == 0) {
					if (mode == 1) {
						resID.setImageResource(R.drawable.pic_tips);
						resID.setVisibility(View.VISIBLE);
					} else {
						resID.setImageResource(R.drawable.vdo_tips);
						resID.setVisibility(View.VISIBLE);
					}

				} else {
					contentPanel.setOnItemLongClickListener(this);
					contentPanel.setData(mediaItems);
					contentPanel.refreshAdapter();

				}
				inputPanel = null;
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 3:

			findViewById(R.id.linearLayoutMember).setBackgroundResource(
					R.drawable.bg_groupsub_inactive);
			tabContainer.removeView(findViewById(R.id.gridContent));

			try {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(inputPanel.getWindowToken(), 0);

			} catch (Exception e) {
			}

			try {
				// Shows the member list and asks the server for the group's members, registering
				// the request id.
				contentLayout.addView(memberPanel);
				runOnUiThread(new GroupSubShowDialogRunnable(this));
			} catch (Exception e) {
				e.printStackTrace();

			}

			try {

				String memberRequestId = manager.requestGroupMembers(groupId);
				pendingRequests.put(memberRequestId, memberRequestId);

			} catch (Exception ex) {
				String desc = "groupMemberRequest e - " + ex.toString();
				MediaFileUtils.doNothing();
			}

			inputPanel = null;

			break;
		case 4:

			findViewById(R.id.linearLayoutStory).setBackgroundResource(
					R.drawable.bg_groupsub_inactive);

			tabContainer.removeView(findViewById(R.id.gridContent));
			// Stories come from content type 8; the wizard layout replaces the adapter when there
			// are none, and the adapter always leaves loading mode here.
			storyItems = database.hasContent(8, groupId);

			if (storyItems.size() == 0) {
				inflater.inflate(R.layout.group_topic_wizard, contentLayout,
						true);
			} else {
				topicAdapter.setData(storyItems);
				topicAdapter.setGroupOwnerID(group.getOwnerId());
				topicAdapter.stopLoading();
				topicAdapter.refresh();
				contentLayout.addView(topicAdapter);

			}
			inputPanel = null;
			break;
		default:
			break;
		}

		runOnUiThread(new GroupSubUpdateRunnable(this));

	}

	public static void switchTabFor(GroupSubActivity instance, int mode) {
		instance.switchTab(mode);
	}

	private boolean isFriend = false;

	/**
	 * Friend states 0, 3, 6 and 7 offer chat and poke, -1 (the own member) opens the own profile,
	 * and every other value offers add-friend and poke; onCreateContextMenu groups the states the
	 * same way.
	 */
	private void showMemberMenu(int friendStatus) {

		if (friendStatus == 0 || friendStatus == 3 || friendStatus == 6
				|| friendStatus == 7) {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

			alertbox.setItems(new CharSequence[] { SpriiingStrings.goToChatLabel,
					SpriiingStrings.pokeLabel },
					new GroupSubChatOrActionClickListener(this));
			alertbox.create().show();
		} else if (friendStatus == -1) {
			Intent intent = new Intent(this, ProfileActivity.class);
			intent.putExtra("mem_id", selectedMemberId);
			intent.putExtra("ismyself", true);
			startActivity(intent);
		} else {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

			alertbox.setItems(new CharSequence[] {
					SpriiingStrings.addAsFriendPrompt, SpriiingStrings.pokeLabel },
					new GroupSubTitleDialogClickListener(this));
			alertbox.create().show();
		}

	}

	private int selectedMemberId = -1;
	private int selectedFriendState = -2;
	private int lastActorId = -1;

	/**
	 * Default input mode, restored after every send.
	 */
	private int inputMode = 15;
	private boolean replyMode = false;

	/**
	 * Created and started in onCreate and cancelled in finish, so finish relies on onCreate having
	 * run.
	 */
	private Timer pollTimer = null;

	/**
	 * Only status 0 is handled; any other status shows the alert. The sender id picks the branch:
	 * picture and video fetches store the parsed feed and hide that tab's progress, a story fetch
	 * only hides progress, and an upload builds a local content record.
	 */
	private void handleChatResponse(String sender, JSONObject response)
			throws JSONException {
		if (response.getInt("status") == 0) {

			if (sender.equals(pictureRequestId)) {
				saveMediaItems(FeedParser.parseFeeds(manager, response));
				if (tabMode == 1) {
					runOnUiThread(new HidePictureProgressTask(this));
				}

			} else if (sender.equals(videoRequestId)) {
				saveMediaItems(FeedParser.parseFeeds(manager, response));
				if (tabMode == 2) {
					runOnUiThread(new HideVideoProgressTask(this));
				}
			} else if (sender.equals(storyRequestId)) {
				if (tabMode == 4) {
					runOnUiThread(new HideStoryProgressTask(this));
				}

			} else if (sender.equals(uploadRequestId)) {

				// The intent saved by startRemoteUpload supplies path, description and type; the
				// server adds the feed id and timestamp, and the stored path is the item's title
				// plus file URL.
				Intent data = (Intent) pendingUploads.get(sender);
				String localPath = data.getStringExtra("path");
				String message = data.getStringExtra("desc");
				int ctype = data.getIntExtra("ctype", 1);

				FeedItem content = FeedItem.create(ctype);
				int id = response.getInt("feedID");
				content.setFeedId(id);

				content.setServerTimestamp(response.getLong("serverTimestamp"));
				content.setFileUrl(localPath);

				MemberDatabase.addGroupContent(id, database.getMyMemberId(),
						groupId, ctype, message, content.getTitle()
								+ content.getFileUrl(),
						content.getServerTimestamp());

				BitmapFactory.Options options = new BitmapFactory.Options();

				options.inSampleSize = 2;

				MediaFileUtils.backupFile(localPath, content);
				runOnUiThread(new DismissProgressRefreshTask(this));
			}
		} else {
			runOnUiThread(new ShowAlertTask(this));
		}
	}

	private String pictureRequestId;
	public static String getPictureRequestId(GroupSubActivity instance) {
		return instance.pictureRequestId;
	}

	/**
	 * 0 chat, 1 pictures, 2 videos, 3 members, 4 stories; set by switchTab callers, requestStories
	 * and the tab listeners.
	 */
	private int tabMode = 0;
	private String videoRequestId;
	private int typingCounter = 0;

	/**
	 * Routes server messages by "pID". 9000 acknowledges a sent message by id; 6101, 6201, 4111,
	 * 4001 and 1 are passed over; the rest go through the switch. View work goes through
	 * runOnUiThread or the handler, and any exception, including a missing pID, dismisses the
	 * progress dialogs.
	 */
	@Override
	public final void onJsonMessage(String id, JSONObject resp) {

		try {
			int code = resp.getInt("pID");
			if (!resp.isNull("status")) {
				try {
					resp.getInt("status");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (code == 9000) {
				String messageId = resp.getString("msgID");

				handler.post(new ApplyStringTask(this,
						messageId));
			} else if (code != 6101 && code != 6201 && code != 4111
					&& code != 4001 && code != 1) {
				switch (code) {
				// Acts only on a successful reply to the request in pendingRequestId.
				case 3212:
					try {
						if (id.equalsIgnoreCase(pendingRequestId)
								&& resp.getInt("status") == 0) {
							if (mediaProgress != null
									&& mediaProgress.isShowing()) {
								mediaProgress.dismiss();
							}
							runOnUiThread(new ShowUpdateDialogTask(this));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// Replies for the picture or video fetch go to handleChatResponse; any other id is
				// treated as a story reply.
				case 4002:
					try {
						if (!id.equals(pictureRequestId)
								&& !id.equals(videoRequestId)) {
							runOnUiThread(new HideStoryThenRefreshTask(this));
						} else {
							handleChatResponse(id, resp);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 4112:
				case 90013:
					try {
						handleChatResponse(id, resp);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// For picture and video deletes, each selected item still in mediaItems is removed
				// from the selection and the database, and its file and preview file are deleted
				// if present.
				case 4302:
					try {
						int messageType = resp.getInt("contentType");
						if (messageType == 1 || messageType == 3) {
							for (Iterator i = mediaItems.iterator(); i.hasNext();) {
								FeedItem content = (FeedItem) i.next();
								if (selectedItems.contains(content)) {
									selectedItems.removeElement(content);

									MemberDatabase.deleteContent(content.getFeedId());
									File file = new File(content.getTitle()
											+ content.getFileUrl());
									if (file.exists()) {
										file.delete();
									}

									File preview = new File(content.getTitle()
											+ ((PreviewContent) content)
													.getPreviewKey());
									if (preview.exists()) {
										preview.delete();
									}
								}
							}
						}
						if (loadingProgress != null && loadingProgress.isShowing()) {
							loadingProgress.dismiss();
						}
						runOnUiThread(new RefreshGroupTask(this));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 6102:
					try {
						if (resp.getInt("status") == 0) {
							runOnUiThread(new MembersUpdater(this, resp));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 6201:
					try {
						int joinStatus = resp.getInt("status");
						if (joinStatus == 400 || joinStatus == 401
								|| joinStatus == 402 || joinStatus == 403
								|| joinStatus == 255) {
							if (loadingProgress != null
									&& loadingProgress.isShowing()) {
								loadingProgress.dismiss();
							}
							runOnUiThread(new ShowInfoDialog(this));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 6202:
					try {
						int groupStatus = resp.getInt("status");
						if (groupStatus == 0) {
							int subAct;
							try {
								subAct = resp.getInt("action");
							} catch (Exception e) {
								subAct = 0;
							}

							if (subAct == 9) {
								// Action 9 is handled only for our own request or the more-menu's
								// last request; it lowers the group's friend count by one in the
								// database (5 becomes 4) and shows the retry dialog.
								if (!pendingRequestId.equals(id)
										&& !id.equals(moreMenu.getLastResult())) {
									return;
								}
								try {
									int friendNum = MemberDatabase
											.getFriendCount(groupId);
									Vector rows = new Vector();
									Hashtable row = new Hashtable();
									row.put("MGR_ID", groupId);
									row.put("FRIEND_NUM", friendNum - 1);
									rows.addElement(row);
									MemberDatabase.addOrSetGroups(rows);
								} catch (Exception e) {
									e.printStackTrace();
								}
								runOnUiThread(new ShowRetryDialog(this));
								return;
							}
							// Actions 8 and 3 for our own request delete the group locally and
							// show the finish dialog; 12 shows the poke dialog; every other action
							// is ignored.
							if (subAct != 8 && subAct != 3) {
								if (subAct == 12) {
									if (loadingProgress != null
											&& loadingProgress.isShowing()) {
										loadingProgress.dismiss();
									}
									runOnUiThread(new PokeDialogRunnable(this));
								}
								return;
							}
							if (!pendingRequestId.equals(id)
									&& !id.equals(moreMenu.getLastResult())) {
								return;
							}
							MemberDatabase.deleteGroup(groupId);
							runOnUiThread(new ShowFinishDialog(this));
							return;
						}
						// Status 250 shows the server's "desc" text.
						if (groupStatus == 250) {
							String desc = resp.getString("desc");
							if (loadingProgress != null
									&& loadingProgress.isShowing()) {
								loadingProgress.dismiss();
							}
							runOnUiThread(new MessageDialogTask(this, desc));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 6500:
				case 6514:
					// refreshTab(0) only posts to the handler, so views are not touched from here.
					refreshTab(0);
					break;
				case 6520:
					try {
						String typingName = resp.getString("srcMemberName");
						// Typing notices for other groups are dropped; the update itself is posted
						// to the handler.
						if (resp.getInt("groupID") == groupId) {
							int typingId = resp.getInt("srcID");
							int typingStatus = resp.getInt("status");
							handler.post(new ApplyGroupTask(this,
									typingId, typingName, typingStatus));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 8002:
					try {
						int feedId = resp.getInt("feedID");
						// A like acknowledgment is followed by the same request shape
						// onActivityResult sends for an existing topic, using the feed id.
						manager.sendRequestWithCodes(groupId, 21, 3, 8, feedId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}

		} catch (Exception e) {
			runOnUiThread(new DismissProgressTask(this));

			e.printStackTrace();
		}

	}

	@Override
	public final void onResult(boolean shown) {

	}



	/**
	 * Replaces the static loadingProgress with a newly shown, cancelable dialog.
	 */
	public final void createLoadingDialog() {
		loadingProgress = ProgressDialog.show(this, "",
				SpriiingStrings.pleaseWaitLabel, true);
		loadingProgress.setCancelable(true);
	}

	public int[] selectedMemberIds;

	private ProgressDialog spareDialog = null;

	private Vector storyItems = null;

	/**
	 * Overwritten in onCreate from the screen width tier.
	 */
	private int panelHeight = 440;

	/**
	 * Also runs when switchTab relaunches the chat tab. Marks the group sequence "D" as sending
	 * does, stops listening to the manager, clears the open flag, cancels the poll timer and
	 * empties the grid before removing the group's cache entry.
	 */
	@Override
	public void finish() {
		try {
			String desc = "Finish " + this.getClass().getSimpleName();
			MemberDatabase.updateGroupSeq(groupId, "D");
		} catch (Exception ex) {
		}
		try {
			manager.removeConnectionListener(this);
		} catch (Exception ex) {
		}
		this.getClass().getName();
		MediaFileUtils.doNothing();
		SpringService.groupActivityOpen = false;
		pollTimer.cancel();
		mediaItems.removeAllElements();
		if (this.contentPanel != null) {
			this.contentPanel.refreshAdapter();
		}

		MessageCache.removeEntry(CacheType.GROUP, "" + groupId);

		super.finish();
	}

	private int managerId = -1;
	private Vector memberList = null;
	/**
	 * Request code that, on a non-OK result, makes onActivityResult reload the group.
	 */
	private final int refreshRequestCode = 21;
	private final int requestCodeA = 10;
	private final int requestCodeB = 11;
	private final String mcnRefIdKey = "mcn_ref_id";
	private GridGroupContentPanel contentPanel = null;
	private ListGroupContactPanel memberPanel = null;
	private Vector mediaItems = new Vector();

	private Vector selectedItems = new Vector();

	/**
	 * pageNumber starts at 99 and refreshTab sets it to 0; selectedItemIndex holds a feed id, not
	 * a list position.
	 */
	private int pendingIndex = -1, selectedSenderId = 0, selectedItemIndex = -1,
			pageNumber = 99;
	private InputPanel inputPanel;
	private View contextMenuView;
	private AlertDialog optionsDialog, confirmDialog, defaultDialog;
	/**
	 * pendingRequestId starts as "0" so the equals calls in the 6202 handler never run on null.
	 */
	private String pendingRequestId = "0", storyRequestId, uploadRequestId,
			userKey = "", selectedMessageText = "", selectedMessageId = "",
			quoteText = "", replyPrefix = "";
	/**
	 * pendingUploads maps an upload request id to its picker intent and is created in onCreate.
	 */
	private Hashtable pendingUploads, memberIndexMap = new Hashtable();
	public int[] groupIdArray;
	private ButtonMoreListener moreMenu;
	private TextView groupNameView;
	private LinearLayout headNameLayout = null;
	/**
	 * Request code for creating a story; onActivityResult sends a topic request when it comes
	 * back.
	 */
	private final int topicRequestCode = 8;

	private Handler handler;
	private Hashtable pendingRequests = new Hashtable();
	private Runnable refreshRunnable = new GroupSubLoadRunnable(this);
	private GroupTopicListAdapter topicAdapter = null;

	private int topicId = -1;

	private int topicOwnerId = -1;

	/**
	 * Deletes the group's stored chat and reloads the chat tab.
	 */
	public static void reloadGroupChat(GroupSubActivity instance) {
		if (groupId != -1) {
			// clear messages
			MemberDatabase.deleteGroupChat(groupId);
			// reload
			instance.refreshTab(0);
		}
	}

	/**
	 * On any result other than RESULT_OK only request 21 triggers a reload, and super
	 * is called only for RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int reqID, int result, Intent response) {
		if (result != RESULT_OK) {
			// check for refresh
			if (reqID == refreshRequestCode) {
				runOnUiThread(new GroupSubReloadRunnable(this));
			}

		} else {
			// Request 50 returns a new group name in "Name", which updates both the group and the
			// header.
			if (reqID == 50) {
				String name = response.getStringExtra("Name");
				group.setName(name);
				groupNameView.setText(name);

			} else if (tabMode == 0) {

				runOnUiThread(new GroupSubImageTagRunnable(this, response));

			} else if (tabMode == 1 || tabMode == 2) {

				// 22 is the camera capture saved to the temp file, 1 a picked image and 3 or 23 a
				// picked or recorded video; the heavy work runs on new threads after a progress
				// dialog is shown.
				if (reqID == 22) {

					runOnUiThread(new GroupSubUploadProgressRunnable(this));

					File temp = getImageTempFile(this);
					new Thread(new GroupSubBitmapSaveRunnable(this, temp)).start();
				} else if (reqID == 1) {

					runOnUiThread(new GroupSubUploadProgressRunnable(this));

					new Thread(new GroupSubImageProcessRunnable(this, response)).start();
				} else if (reqID == 3 || reqID == 23) {
					mediaProgress = ProgressDialog
							.show(this, SpriiingStrings.pleaseWaitLabel,
									SpriiingStrings.uploadingShareVideo, true);
					mediaProgress.setCancelable(true);

					new Thread(new GroupSubVideoProcessRunnable(this, response)).start();
				} else if (reqID == 20) {
					if (tabMode == 1) {
						startRemoteUpload(1, response);
					} else if (tabMode == 2) {
						startRemoteUpload(3, response);
					}

				} else if (reqID == 80) {
					String destinationPath = "";
					destinationPath = response.getStringExtra("PATH");
					String desc = "Path - " + destinationPath;
					MediaFileUtils.doNothing();

					String srcPath = MemberDatabase.getContentPath(selectedItemIndex);
					try {
						Vector data2 = new Vector();

						data2.add(MediaFileUtils.readFileBytes(srcPath));

						if (MediaFileUtils.saveChunks(
								destinationPath.substring(0, destinationPath
										.lastIndexOf('/') + 1), destinationPath
										.substring(destinationPath
												.lastIndexOf('/') + 1), data2)) {
							Toast.makeText(this, SpriiingStrings.fileSavedNotice,
									Toast.LENGTH_SHORT).show();

						} else {
							Toast.makeText(this,
									SpriiingStrings.fileCorruptedNotice,
									Toast.LENGTH_SHORT).show();
						}

					} catch (Exception ex) {
					}

				} else if (reqID == topicRequestCode) {

					// A positive topicId sends code 3 with that id; otherwise code 1 with 0.
					if (topicId > 0) {

						pendingRequestId = manager.sendRequestWithCodes(groupId,
								21, 3, 8, topicId);
					} else {

						pendingRequestId = manager.sendRequestWithCodes(groupId,
								21, 1, 8, 0);

					}

				}
			}
			super.onActivityResult(reqID, result, response);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onRetainNonConfigurationInstance();
	}

	/**
	 * Group 0 items come from the chat and media menus and group 3 from the member menu; super is
	 * called for every item.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getGroupId() == 0) {
			if (item.getItemId() == 40) {

				selectedMemberId = ((GroupChatElement) contextMenuView)
						.getMemID();

				// isFriend was set when the menu was built: a friend opens one-to-one chat, anyone
				// else is sent member action 1, the item labelled add-as-friend.
				if (!isFriend) {
					if (selectedMemberId != -1) {

						try {

							int[] memIds = new int[] { selectedMemberId };
							pendingRequestId = manager.sendMemberAction(null,
									memIds, 1);

							pendingRequests
									.put(pendingRequestId, pendingRequestId);

						} catch (Exception ex) {
							try {
								String desc = "getRemote Error - "
										+ ex.toString();
								MediaFileUtils.doNothing();
							} catch (Exception ex2) {
								String desc = "getRemote Error - "
										+ ex2.toString();
								MediaFileUtils.doNothing();
							}
						}
					}
				} else {

					try {
						Intent intent = new Intent(this, ChatActivity.class);
						intent.putExtra("mem_id", selectedMemberId);
						startActivity(intent);

					} catch (Exception ex) {

						String desc = "agentEvent Exception - " + ex.toString();
						MediaFileUtils.doNothing();
					}
				}
			}

			if (item.getItemId() == 41) {

				try {

					// Resends the selected message with its original id and text.
					manager.sendGroupMessage(groupId, userKey,
							selectedMessageId, selectedMessageText, "0");

					inputPanel.requestFocus();

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (item.getItemId() == 31) {

				ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setText(selectedMessageText);
				inputPanel.requestFocus();

			} else if (item.getItemId() == 32) {
				// Items 32 and 33 prefill a quote or a mention and set replyMode, so the next send
				// goes through sendReply.
				replyMode = true;
				inputPanel.setHtmlText(quoteText + " ");
				inputPanel.requestFocus();
				inputPanel.focusInputAtEnd();

			} else if (item.getItemId() == 33) {

				replyMode = true;
				inputPanel.setHtmlText(replyPrefix + " ");
				inputPanel.requestFocus();
				inputPanel.focusInputAtEnd();

			} else if (item.getItemId() == 36) {
				Intent intent2 = new Intent(
						"android.intent.action.PICK");
				intent2.setType("image/*");
				startActivityForResult(intent2, 1);
			} else if (item.getItemId() == 80) {
				closeContextMenu();
			} else if (item.getItemId() == 38) {
				Intent intent2 = new Intent(
						"android.intent.action.PICK");
				intent2.setType("video/*");
				startActivityForResult(intent2, 3);
			} else if (item.getItemId() == 37) {
				Intent cameraIntent = new Intent(
						"android.media.action.IMAGE_CAPTURE");
				cameraIntent.putExtra("output",
						Uri.fromFile(getImageTempFile(this)));
				// The camera writes to the temp file, which request 22 picks up.
				startActivityForResult(cameraIntent, 22);
			} else if (item.getItemId() == 39) {
				Intent mIntent = new Intent(
						"android.media.action.VIDEO_CAPTURE");
				startActivityForResult(mIntent, 23);
			} else if (item.getItemId() == 10) {
				// Deletes the item's file and its "t" and "c" companions in the data folder, named
				// after the file with a trailing "_": "/d/abc" also removes dataDir + "t/abc_" and
				// "c/abc_". Then the row is deleted by feed id and the tab refreshed.
				String path = MemberDatabase.getContentPath(selectedItemIndex);
				try {
					File media = new File(path);
					media.delete();
					String tPath = SpringDatabase.dataDir + "t"
							+ path.substring(path.lastIndexOf("/")) + "_";
					File tMedia = new File(tPath);
					tMedia.delete();

					String cPath = SpringDatabase.dataDir + "c"
							+ path.substring(path.lastIndexOf("/")) + "_";
					File cMedia = new File(cPath);
					cMedia.delete();
				} catch (Exception ex) {

				}

				lastActorId = database.getMyMemberId();

				MemberDatabase.deleteContent(selectedItemIndex);

				refreshTab(tabMode);

			} else if (item.getItemId() == 11) {
				// The video tab saves as type 3; the picture tab passes tabMode, 1.
				copyMediaToStorage(tabMode == 2 ? 3 : tabMode, true);
			} else if (item.getItemId() == 12) {
				// Shares a silent copy saved as a jpg; nothing opens if the copy failed.
				String path = copyMediaToStorage(1, false);
				if (path.length() > 0) {
					File file = new File(path);

					Uri imageUri = Uri.fromFile(file);
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("image/jpg");
					share.putExtra(Intent.EXTRA_STREAM, imageUri);

					startActivity(Intent.createChooser(share,
							SpriiingStrings.sharePhotoLabel));
				}
			}

		} else if (item.getGroupId() == 3) {
			if (item.getItemId() == 34) {

				AlertDialog dialog = new DialogBuilder(
						this).create();
				dialog.setMessage(SpriiingStrings.kickMemberQuestion);
				dialog.setButton(SpriiingStrings.yesLabel,
						new GroupSubRemoveItemClickListener(this));
				dialog.setButton2(SpriiingStrings.noLabel,
						new GroupSubDialogDismissListener(this, dialog));

				dialog.show();
			} else if (item.getItemId() == 35) {
				showMemberMenu(selectedFriendState);
			}

		}

		return super.onContextItemSelected(item);
	}

	/**
	 * The order matters: instance, handler and the manager listener are set before any view work,
	 * and the poll timer starts with no delay, so its first run can begin before the rest of
	 * onCreate has finished.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		instance = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		this.handler = new Handler();
		manager.addConnectionListener((ConnectionListener) this);
		setContentView(R.layout.groupsubhead);

		backgroundImage = (ImageView) findViewById(R.id.bgmain);
		tabGroupIcon = (ImageView) findViewById(R.id.imageTabGroup);
		bellIcon = (ImageView) findViewById(R.id.imageBell);
		chatTab = (LinearLayout) findViewById(R.id.linearLayoutChat);
		pictureTab = (LinearLayout) findViewById(R.id.linearLayoutPicture);
		videoTab = (LinearLayout) findViewById(R.id.linearLayoutVideo);
		storyTab = (LinearLayout) findViewById(R.id.linearLayoutStory);
		memberTab = (LinearLayout) findViewById(R.id.linearLayoutMember);
		findViewById(R.id.pgStory).setVisibility(View.GONE);
		findViewById(R.id.pgPicture).setVisibility(View.GONE);
		findViewById(R.id.pgVideo).setVisibility(View.GONE);
		pendingUploads = new Hashtable();
		contentLayout = (LinearLayout) findViewById(R.id.llList);
		manager.setAlertEnabled(AlertType.GROUP_COMMENT, false);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		screenHeight = display.getHeight();

		// Example: a width of 540 gives tier 5 and a panel height of 440.
		if (width >= 800) {
			screenTier = 7;
			panelHeight = 650;
		} else if (width >= 600) {
			screenTier = 6;
			panelHeight = 650;
		} else if (width >= 480) {
			screenTier = 5;
			panelHeight = 440;
		} else if (width >= 320) {
			screenTier = 4;
			panelHeight = 300;
		} else if (width >= 240) {
			screenTier = 3;
			panelHeight = 200;
		}

		Display display2 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// Set the Screen Dimension
		DisplayResources.setScreenSize(display2.getWidth(),
				display2.getHeight());
		if (SpringService.specialDevice) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		typingUsers = new HashMap();
		defaultDialog = new DialogBuilder(this).create();

		pollTimer = new Timer();

		pollTimer.schedule(new GroupSubPollTask(this), 0L, 3000L);

		Bundle extras = this.getIntent().getExtras();

		// Without extras, groupId, managerId and groupIdArray keep their earlier values.
		if (extras != null) {
			ChatGroup cg = (ChatGroup) extras
					.getSerializable("group");
			if (cg != null) {
				group = cg;
			}
			groupId = group.getId();
			groupCode = group.getKey();
			try {

				managerId = group.getOwnerId();
				draftText = extras.getString("TextFS");

				groupIdArray = new int[] { groupId };
				MessageCache.removeEntry(CacheType.GROUP, "" + groupId);


			} catch (Exception ex) {

				ex.printStackTrace();

			}
		}
		myUserId = database.getMyMemberId();

		// Marks this group as the current chat group; onDestroy sets the value back to "0".
		manager.setAlertValue(AlertType.CHATGROUP, "" + groupId);

		// Default buttons; the 4301 story path replaces the YES listener.
		optionsDialog = new DialogBuilder(this).create();
		optionsDialog.setButton(SpriiingStrings.yesLabel,
				new GroupSubActionClickListener(
						this));
		optionsDialog.setButton2(SpriiingStrings.noLabel,
				new GroupDismissClickListener(this));

		userKey = MemberDatabase.getMemberName(database
				.getMyMemberId());
		groupKey = MemberDatabase.getGroupKey(groupId);

		inputPanel = new InputPanel(this, false);

		inputPanel.setOnPanelClickListener(this);
		inputPanel.setOnSoftKeyboardShown(this);
		inputPanel.setFocusable(true);
		inputPanel.setFocusableInTouchMode(true);

		// Restores a draft handed over by a relaunch and clears it so it is used once.
		if (draftText != null) {
			if (draftText.length() > 0) {
				inputPanel.setHtmlText(draftText);
			}
			draftText = "";
		}

		// CHAT PANEL
		chatPanel = new ListGroupChatPanel(this);
		chatPanel.setOnViewEventListener(this);
		chatPanel.setOnScrollListener(new GroupScrollListener(
				this));
		chatPanel.setOnTouchListener(new HideKeyboardTouchListener(
				this));

		// typing view
		LinearLayout sep = new LinearLayout(this);
		sep.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 5));
		sep.setBackgroundColor(0xFF231F20);

		typingView = new TextHtmlView(this);
		typingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		typingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager
				.getFontSize(SettingKey.FONT_SIZE_H5));

		typingView.setGravity(Gravity.RIGHT);
		typingView.setPadding(0, 0, 2, 0);
		typingView.setTextColor(0xffffffff);
		typingView.setMaxLines(1);

		typingContainer = new RelativeLayout(this);
		typingContainer.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		typingContainer.setBackgroundResource(R.drawable.bg_group_typing);
		typingContainer.setGravity(Gravity.RIGHT);
		typingContainer.addView(typingView);

		// MEMBER LIST

		memberList = new Vector();
		memberPanel = new ListGroupContactPanel(this);
		memberPanel.setOnViewEventListener(this);

		// TOPICS
		storyItems = new Vector();
		topicAdapter = new GroupTopicListAdapter(this);
		topicAdapter.setReturnDataListener(this);
		topicAdapter.setOwnerId(managerId);

		// ALERT ICONS

		chatAlertIcon = (ImageView) findViewById(R.id.imageChatAlert);
		chatAlertIcon.setVisibility(View.INVISIBLE);
		storyAlertIcon = (ImageView) findViewById(R.id.imageStoryAlert);
		storyAlertIcon.setVisibility(View.INVISIBLE);
		pictureAlertIcon = (ImageView) findViewById(R.id.imagePictureAlert);
		pictureAlertIcon.setVisibility(View.INVISIBLE);
		videoAlertIcon = (ImageView) findViewById(R.id.imageVideoAlert);
		videoAlertIcon.setVisibility(View.INVISIBLE);

		// tab text sizes
		updateTabTextSizes();

		// load chat
		refreshTab(0);

		loadingProgress = new ProgressDialog(instance);
		loadingProgress.setMessage(SpriiingStrings.loadingLabel);

	}

	/**
	 * Rebuilds the menu from scratch. The member menu needs lastActorId equal to managerId on tab
	 * 3; on the media tabs longPressed picks delete/save(/share) for a long-pressed item or
	 * capture/choose for the share option; otherwise the chat menu is built for the long-pressed
	 * message.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.clearHeader();
		menu.clear();
		if (lastActorId == managerId && tabMode == 3) {
			menu.setHeaderTitle(SpriiingStrings.optionsLabel);

			if (selectedFriendState == 0 || selectedFriendState == 3
					|| selectedFriendState == 6 || selectedFriendState == 7) {
				menu.add(3, 34, 0, SpriiingStrings.kickMemberLabel);
				menu.add(3, 35, 0, SpriiingStrings.goToChatLabel);
			} else if (selectedFriendState == -1) {
				menu.add(3, 35, 0, SpriiingStrings.profileLabel);
			} else {
				menu.add(3, 34, 0, SpriiingStrings.kickMemberLabel);
				menu.add(3, 35, 0, SpriiingStrings.addFriendToGroupLabel);
			}

		} else if (tabMode == 1) {
			try {

				menu.setHeaderTitle(SpriiingStrings.optionsLabel);
				if (longPressed) {

					menu.add(0, 10, 0, SpriiingStrings.deleteContentLabel);
					menu.add(0, 11, 0, SpriiingStrings.saveContentLabel);
					menu.add(0, 12, 0, SpriiingStrings.sharePhotoLabel);

				} else {

					menu.add(0, 37, 0, getString(R.string.context_take_photo));
					menu.add(0, 36, 0, getString(R.string.context_choose_existing));
					menu.add(0, 80, 0, getString(R.string.cancel));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tabMode == 2) {
			if (longPressed) {

				menu.add(0, 10, 0, SpriiingStrings.deleteContentLabel);
				menu.add(0, 11, 0, SpriiingStrings.saveContentLabel);
			} else {
				menu.add(0, 39, 0, getString(R.string.context_record_video));
				menu.add(0, 38, 0, getString(R.string.context_choose_existing));
				menu.add(0, 80, 0, getString(R.string.cancel));
			}

		} else {
			menu.setHeaderTitle(SpriiingStrings.optionsLabel);


			// Another member's message offers chat or add-friend, labelled with the mention
			// prefix, and sets isFriend for onContextItemSelected; an own message offers copy plus
			// resend when its sent status is 0.
			if (database.getMyMemberId() != selectedSenderId) {
				if (SpringDatabase.isActiveMember(selectedSenderId)) {
					isFriend = true;
					menu.add(
							0,
							40,
							0,
							(SpriiingStrings.goToChatLabel + " : " + Html
									.fromHtml(replyPrefix)));
				} else {
					isFriend = false;
					menu.add(
							0,
							40,
							0,
							(SpriiingStrings.addAsFriendPrompt + " : " + Html
									.fromHtml(replyPrefix)));

				}

				menu.add(0, 31, 0, SpriiingStrings.copyTextLabel);
				menu.add(0, 32, 0, SpriiingStrings.reSpriiingLabel);
				menu.add(0, 33, 0, SpriiingStrings.mentionLabel);

			} else {

				menu.add(0, 31, 0, SpriiingStrings.copyTextLabel);

				if (((GroupChatElement) v).getSentStatus() == 0) {
					menu.add(0, 41, 0, SpriiingStrings.resendLabel);
				}
			}

		}

	}

	private ImageView backgroundImage = null;

	@Override
	public void onDestroy() {
		backgroundImage.setImageBitmap(null);
		manager.setAlertValue(AlertType.CHATGROUP, "0");
		manager.removeConnectionListener(this);
		super.onDestroy();
		MessageCache.removeEntry(CacheType.GROUP, "" + groupId);

	}

	/**
	 * Stores the item's feed id for the delete/save/share items; returning false leaves the long
	 * press unconsumed so the list goes on to open the context menu.
	 */
	@Override
	public boolean onItemLongClick(AdapterView parent, View v, int position, long rowId) {

		selectedItemIndex = ((ContentElement) v).getContent()
				.getFeedId();
		longPressed = true;

		registerForContextMenu(contentLayout);

		return false;
	}

	/**
	 * Back first leaves story delete mode, then member selection mode, then grid delete mode; only
	 * when none is active does the default back run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			if (topicAdapter.isLoading()) {
				topicAdapter.stopLoading();
				topicAdapter.refresh();
				return false;
			} else if (memberPanel.isSelectionMode()) {
				memberPanel.disableSelectionMode();
				memberPanel.refresh();
				return false;
			} else if (contentPanel != null) {
				if (contentPanel.isDeletable()) {
					contentPanel.setDeleable(false);
					contentPanel.refreshAdapter();
					return false;
				}
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Group Mode
		if (tabMode == 0) {
			// In chat, 4 asks to delete all conversations, 5 exports the chat log and then asks
			// the same, and 6 opens the log viewer for the lowercased group key.
			switch (item.getItemId()) {
			case 4: {
				optionsDialog.setTitle(SpriiingStrings.deleteAllConversationsLabel);
				optionsDialog.show();
			}
				break;

			case 5: {
				Vector messages = database.loadGroupChat(groupId);
				File logFile = new File(Environment.getExternalStorageDirectory()
						+ "/spriiinglog/");
				if (!logFile.exists()) {
					logFile.mkdirs();
				}

				Date currentDate = Calendar.getInstance().getTime();

				// The log name is the group key followed by day, month, year, hour, minute and
				// second joined by "_", with ".txt"; each exported line is "name : ", a 0 byte,
				// the text, a 1 byte and CRLF, and rows of type 7 are left out.
				logFile = new File(Environment.getExternalStorageDirectory()
						+ "/spriiinglog/", groupKey + "_"
						+ Calendar.getInstance().getTime().getDate() + "_"
						+ (Calendar.getInstance().getTime().getMonth() + 1)
						+ "_" + Calendar.getInstance().get(Calendar.YEAR) + "_"
						+ currentDate.getHours() + "_"
						+ currentDate.getMinutes() + "_"
						+ currentDate.getSeconds() + ".txt");
				Object[] currentData;
				byte[] sep = new byte[1];
				byte[] sep2 = new byte[1];
				sep[0] = (byte) 0;
				sep2[0] = (byte) 1;
				String data = "";
				for (int i = 0; i < messages.size(); i++) {
					currentData = (Object[]) messages.elementAt(i);
					if (((Integer) currentData[7]).intValue() != 7) {
						data += currentData[1] + " : "
								+ EncodingUtils.getAsciiString(sep) + currentData[2] +
								EncodingUtils.getAsciiString(sep2) + "\r\n";
					}
				}

				OutputStream output = null;
				try {
					output = new FileOutputStream(logFile);
					output.write(data.getBytes("UTF-8"));
					output.flush();
					output.close();

					optionsDialog.setTitle(SpriiingStrings.deleteAllConversationsLabel);

					optionsDialog.show();

				} catch (Exception e) {
					String error = "Save Chat - " + e.toString();
					try {
						if (output != null) {
							output.close();
						}
					} catch (Exception ex2) {
					}
					MediaFileUtils.doNothing();
				}

			}
				break;

			case 6: {
				Intent newIntent = new Intent(this, Viewlistlogfile.class);

				newIntent.putExtra("spriiingkey", MemberDatabase.getGroupKey(groupId).toLowerCase());
				startActivity(newIntent);
			}

				break;

			default:
				break;
			}
			// Picture Share Mode
		} else if (tabMode == 1 || tabMode == 2) {
			switch (item.getItemId()) {

			// Item 0 opens the capture/choose menu when external storage is readable, else shows a
			// storage toast; item 1 puts the grid in delete mode.
			case 0:
				if (MediaFileUtils.isExternalStorageReadable()) {

					if (tabMode == 1 || tabMode == 2) {

						try {
							longPressed = false;

							registerForContextMenu(contentPanel);
							openContextMenu(contentPanel);

						} catch (Exception ex) {

							ex.printStackTrace();
						}
					}
				} else {

					if (tabMode == 1) {
						Toast.makeText(this,
								SpriiingStrings.sdCardRequiredAlt,
								Toast.LENGTH_SHORT).show();
					} else if (tabMode == 2) {
						Toast.makeText(this,
								SpriiingStrings.sdCardRequiredAlt2,
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 1:
				contentPanel.setDeleable(true);
				contentPanel.refreshAdapter();
				break;
			default:
				break;

			}
			// Story Mode
		} else if (tabMode == 4) {
			switch (item.getItemId()) {

			// Item 10 creates a story with topicRequestCode; item 11 starts the adapter's loading
			// mode, which turns topic taps into delete requests.
			case 10:

				Intent photoIntent = new Intent(instance,
						CreateTopicActivity.class);
				photoIntent.putExtra("mgr_id", groupId);
				photoIntent.putExtra("mgr_name", group.getName());
				photoIntent.putExtra("mem_id", myUserId);
				photoIntent.putExtra("mcn_ref_id", -1);

				startActivityForResult(photoIntent, topicRequestCode);

				break;

			case 11:
				if (!topicAdapter.isLoading()) {
					topicAdapter.startLoading();
					topicAdapter.refresh();

				}
				break;
			default:
				break;

			}

			// Members
		} else if (tabMode == 3) {
			switch (item.getItemId()) {

			// Item 7 opens add-friend-to-group; item 8 starts member selection, in which a tap
			// asks to kick.
			case 7:
				Intent nIntent = new Intent(this,
						AddFriendToGroupActivity.class);
				nIntent.putExtra("page", 1);
				nIntent.putExtra("groupid", groupId);
				startActivity(nIntent);
				break;
			case 8:
				if (!memberPanel.isSelectionMode()) {
					memberPanel.enableSelectionMode();
					memberPanel.refresh();
				}
				break;
			default:
				break;

			}

		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onPause() {
		super.onPause();
		manager.removeConnectionListener(this);

	}

	/**
	 * Item ids match onOptionsItemSelected. Delete items appear only when there is content; on the
	 * member tab, add needs a public group or being the manager, and remove needs being the
	 * manager.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		menu.clear();

		if (tabMode == 0) {

		} else if (tabMode == 1) {
			menu.add(0, 0, 0, getString(R.string.menu_share)).setIcon(
					R.drawable.share_pic);

			if (mediaItems != null) {
				if (mediaItems.size() > 0) {
					menu.add(0, 1, 0, getString(R.string.menu_delete))
							.setIcon(R.drawable.delete_pic);
				}
			}
		} else if (tabMode == 2) {

			menu.add(0, 0, 0, getString(R.string.menu_share)).setIcon(
					R.drawable.share_vdo);

			if (mediaItems != null) {
				if (mediaItems.size() > 0) {
					menu.add(0, 1, 0, getString(R.string.menu_delete))
							.setIcon(R.drawable.delete_vdo);
				}
			}

		} else if (tabMode == 4) {

			menu.add(0, 10, 0, SpriiingStrings.addStoryLabel).setIcon(
					R.drawable.add_story);

			if (storyItems.size() > 0) {
				menu.add(0, 11, 0, getString(R.string.menu_delete)).setIcon(
						R.drawable.delete_story);
			}
		} else if (tabMode == 3) {
			if (group.getVisibility() == Visibility.PUBLIC
					|| managerId == myUserId) {
				menu.add(0, 7, 0, getString(R.string.menu_add)).setIcon(
						R.drawable.add_member);
			}

			if (managerId == myUserId) {
				menu.add(0, 8, 0, getString(R.string.menu_delete)).setIcon(
						R.drawable.delete_member);
			}

		}

		return super.onPrepareOptionsMenu(menu);
	}



	/**
	 * Registers again because onPause unregisters, and rebuilds the current tab. On the first
	 * resume inputPanel is still the one built in onCreate, so switchTab(0) sets up the chat views
	 * instead of relaunching.
	 */
	@Override
	public void onResume() {
		super.onResume();
		manager.addConnectionListener((ConnectionListener) this);

		switchTab(tabMode);

		updateTabTextSizes();

		if (tabMode == 0) {
			try {

				String bgFile = SpringDatabase.imageDir + "bgimage_.jpg";
				// An OutOfMemoryError while decoding the background is caught, and the chat is
				// still loaded after it.
				if (MediaFileUtils.isExistingPath(bgFile)) {
					if (backgroundBitmap != null) {
						backgroundBitmap.recycle();
						backgroundBitmap = null;
					}
					// try loading
					try {

						backgroundBitmap = BitmapFactory.decodeFile(bgFile);
						backgroundImage = (ImageView) findViewById(R.id.bgmain);
						backgroundImage.setImageBitmap(backgroundBitmap);
						backgroundImage.setScaleType(ImageView.ScaleType.CENTER);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
						System.gc();
					}
					backgroundBitmap = null;
				}

				Vector data = database.loadGroupChat(groupId);

				chatPanel.setData(data, database.getMyMemberId());
				chatPanel.refresh();
			} catch (Exception e) {

				e.printStackTrace();

			}

		} else {
			backgroundImage = (ImageView) findViewById(R.id.bgmain);
			backgroundImage.setImageBitmap(null);
		}

		// Clears the story request id so requestStories can fetch again.
		if (tabMode == 4) {
			storyRequestId = null;
			requestStories();
		}

	}

	/**
	 * True after a long click on a grid item, false after choosing share; picks which media menu
	 * onCreateContextMenu builds.
	 */
	private boolean longPressed = false;
}

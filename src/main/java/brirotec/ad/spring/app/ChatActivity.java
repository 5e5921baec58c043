/*
 * Runs the one-to-one chat screen for the member whose id arrives in the "mem_id" extra, or, when
 * there are no extras, the id saved under preference key "105". Messages are 12-slot Object arrays
 * held in the list panel's Vector, and the static messageIndex map points each message key at its
 * position, so later database reloads and server events can replace rows in place. Outgoing text,
 * picked media, voice and locations are appended to the list, stored through chatDb and handed to
 * manager for posting or upload. Incoming JSON events and binary packets reach the views through
 * uiHandler or runOnUiThread tasks. The menuMode field decides which context menu is built and how
 * its items act, and the launching and leaving flags decide whether onStop closes the screen.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirotec.ad.intent.BrowserActivity;
import com.brirotec.ad.intent.DownloadFileActivity;
import com.brirotec.ad.intent.ImageViewActivity;
import com.brirotec.viewlog.Viewlistlogfile;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.emoticon.EmoticonDialog;
import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.ChatElimentXML;
import brirotec.ad.spring.ui.InputPanel;
import brirotec.ad.spring.ui.ListChatPanel;
import brirotec.ad.spring.ui.TextHtmlView;
import brirotec.ad.spring.ui.newHeaderElement;
import brirotec.ad.spring.wink.Wink;

import unnamed.LocationField;
import unnamed.LocationKey;
import unnamed.CommentRecord;
import unnamed.FeedItem;
import unnamed.PictureContent;
import unnamed.UserInfo;
import unnamed.VideoContent;
import unnamed.VoiceContent;
import unnamed.StoragePaths;
import unnamed.SpringDatabase;
import unnamed.MemberDatabase;
import unnamed.PreferenceStore;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.BooleanCallback;
import unnamed.ViewCallback;
import unnamed.ElementCallback;
import unnamed.MediaFileUtils;
import unnamed.ImageExtra;
import unnamed.MapTileGenerator;
import unnamed.MapType;
import unnamed.HttpUtil;
import unnamed.ContentType;
import unnamed.ServiceManager;
import unnamed.AlertType;
import unnamed.ConnectionListener;
import unnamed.AppSettings;
import unnamed.MessageCache;
import unnamed.CacheType;
import unnamed.ActivityLauncher;
import unnamed.ServiceConnector;
import unnamed.ServiceEventListener;
import unnamed.ChatMessageCounter;
import unnamed.ChatPrimaryClickListener;
import unnamed.ChatSecondaryClickListener;
import unnamed.ChatToggleListener;
import unnamed.ChatContextMenuListener;
import unnamed.ChatVoiceRecordListener;
import unnamed.ChatFileAttachListener;
import unnamed.ChatHtmlResetListener;
import unnamed.ChatOverflowMenuListener;
import unnamed.ChatAttachmentMenuListener;
import unnamed.ChatLocationListener;
import unnamed.ChatPollTimerTask;
import unnamed.ChatSaveLogDialogTask;
import unnamed.ChatHideLayoutTask;
import unnamed.ChatAlertTask;
import unnamed.ChatSetModeTask;
import unnamed.ChatShowHtmlTask;
import unnamed.ChatClearAndResetTask;
import unnamed.ChatSetStringTask;
import unnamed.ChatAgentEventTask;
import unnamed.ChatRefreshTask;
import unnamed.ChatSetImageTask;
import unnamed.ChatDialogOkListener;
import unnamed.ChatSetCoverTask;
import unnamed.ChatSaveLogTask;
import unnamed.ChatCancelListener;
import unnamed.ChatChoiceListener;
import unnamed.ChatNoOpDialogListener;
import unnamed.ChatRetryListener;
import unnamed.ChatDismissListener;
import unnamed.ChatShareLocationListener;
import unnamed.ChatScrollListener;
import unnamed.ChatHideKeyboardTouchListener;

public class ChatActivity extends SpriiingActivity implements BooleanCallback,
		ViewCallback, View.OnTouchListener, ElementCallback, Runnable, ConnectionListener,
		ServiceEventListener {

	/**
	 * Static, so it is shared by every instance; onDisconnected drops the connection and
	 * reconnects it with the application context.
	 */
	private static ServiceConnector remoteService = null;

	/**
	 * Static and assigned in onCreate; the static helpers such as refreshMessage, updateMessage
	 * and reloadMessages read it, so they depend on onCreate having run at least once.
	 */
	private static SpringDatabase chatDb = null;

	/**
	 * Static id of the member being chatted with; -1 means none, and clearChat does nothing in
	 * that case. A later onCreate of another instance overwrites it, which is what onResume
	 * detects through pendingMemberId.
	 */
	private static int memberId = -1;

	private int typeCode = 99;

	/**
	 * Static list panel whose message Vector is the one that messageIndex positions refer to.
	 */
	private static ListChatPanel chatListPanel = null;

	private AlertDialog confirmDialog;

	private AlertDialog optionDialog;

	private static TextHtmlView typingView = null;

	private static LinearLayout deleteChatLayout;

	private static Button deleteButton;

	/**
	 * Maps a message key to its position in chatListPanel.getMessages(). addPendingMessage,
	 * sendMessage and updateMessage add entries, deleteMessage removes one and clearChat empties
	 * it.
	 */
	private static Hashtable messageIndex = new Hashtable();

	private Animation showAnimation;

	private Animation hideAnimation;

	private RelativeLayout optionLayout;

	private LinearLayout optionShowLayout;

	public static int deviceType = 0;

	/**
	 * Current media item; openMedia and onPacket read getTitle() as the folder and getFileUrl() as
	 * the file name, so both must be set before either of them runs.
	 */
	private FeedItem currentMedia;

	/**
	 * Kept for the Toast calls in openFile and the download branch of onEvent.
	 */
	private ChatActivity self;

	private String currentFileKey;

	/**
	 * Created in onCreate, so the tasks posted from onJsonMessage run on the thread that created
	 * the screen.
	 */
	private Handler uiHandler;

	/**
	 * Set to 1 when a JSON message with op 5003 comes from the current member; read and written
	 * from outside through getState and setState.
	 */
	private int state = 1;

	/**
	 * Counts onEvent() calls so that sendTyping goes out at counts 1, 10 and 15; sending a message
	 * resets it to 0.
	 */
	private int pollCounter = 0;

	/**
	 * Static row read by run(); run() clears it before it starts the wink found in its text.
	 */
	private static Object[] pendingMessage = null;

	/**
	 * Set by the show/hide header menu item; while true, onResult leaves the header as the user
	 * chose instead of following the keyboard.
	 */
	private boolean headerHidden = false;

	/**
	 * Selects the context menu: 1, 5, 6, 7, 8 and 9 have their own item sets, and any other value,
	 * including the default -1, gives the text-message menu. onContextItemSelected resets it to -1
	 * after each choice.
	 */
	private int menuMode = -1;

	/**
	 * Record id (slot 7) of the first row from getRecentChatMessages; reloadMessages passes it to
	 * getChatHistory.
	 */
	private int lastIndex = 0;

	private int selectedIndex = 0;

	/**
	 * Built when a text row is tapped as "@" plus the header name and the row text in quotes, and
	 * sent by context item 33.
	 */
	private String quoteText = "";

	/**
	 * Extra name under which BrowserActivity receives an empty path in event 73.
	 */
	private final String pathKey = "PATH";

	private final String voiceFilePathKey = "voicefilepath";

	private AlertDialog pendingDialog = null;

	private TextView statusText = null;

	private LinearLayout rootLayout = null;

	private InputPanel inputPanel = null;

	private newHeaderElement headerView = null;

	private String memberName = "";

	private String memberAlias = "";

	private LinearLayout headerLayout = null;

	/**
	 * Member id taken from this instance's own intent. Because memberId is static, another
	 * instance can change it; onResume then finishes this screen and restarts the chat for
	 * pendingMemberId.
	 */
	private int pendingMemberId = -1;

	/**
	 * Handed to the header by onEvent(int) for events 14 and 15.
	 */
	private String pmInfo = "";

	/**
	 * True while a Wink activity started with request code 11 may still be open; the next sendWink
	 * first finishes it, and onResume clears the flag.
	 */
	private boolean winkPending = false;

	private String selectedText = "";

	/**
	 * Path of the map picture built for a chosen location; sendMessage attaches it to a type 9
	 * message and then clears it.
	 */
	private String locationImagePath = "";

	/**
	 * Content type of the row chosen in event 73, used only to pick the default file name offered
	 * by BrowserActivity.
	 */
	private int mediaType = -1;

	private Thread worker = null;

	/**
	 * Set before opening the map so onStop does not finish the screen; onActivityResult clears it.
	 */
	private boolean launchingMaps;

	/**
	 * Set before starting other screens or menus so onStop keeps the chat open; onResume clears
	 * it.
	 */
	private boolean launchingActivity = false;

	/**
	 * Text from the "TextFS" extra, put into the input panel once in onCreate and then emptied.
	 */
	private String initialText = "";

	/**
	 * Started in onCreate and cancelled in finish.
	 */
	private Timer pollTimer = null;

	/**
	 * While true, list updates call refresh() instead of notifyDataChanged().
	 */
	private boolean scrollLocked = false;

	/**
	 * True while the picture or video picker started from a camera result is open; a result other
	 * than RESULT_OK or request code 1 clears it.
	 */
	private boolean pickingMedia = false;

	private LinearLayout optionHiddenLayout = null;

	private LinearLayout sendLayout = null;

	/**
	 * Latitude and longitude stay at -1 when no location is attached; sendMessage sends a location
	 * message only when neither equals -1.
	 */
	private double latitude = -1;

	private double longitude = -1;

	private int spareCount = 0;

	/**
	 * Key of the tapped row, used by the delete and resend context items.
	 */
	private String selectedMsgId = "";

	/**
	 * Copied from getSent() of the tapped text row; true gives the menu with resend, false the one
	 * with change status.
	 */
	private boolean copyable = false;

	private ImageView backgroundView = null;

	/**
	 * Set when a media file is requested in context mode 8; onPacket then also writes the bytes to
	 * "sound" and refreshes the list, and clears the flag afterwards.
	 */
	private boolean pendingAudioSend = false;

	/**
	 * Set before handing a file to another app so onStop keeps the screen; onActivityResult clears
	 * it.
	 */
	private boolean leavingApp = false;

	/**
	 * Chat row data of the last tapped ChatElimentXML; the file name, URL and delete helpers read
	 * it.
	 */
	private CommentRecord selectedElement = null;

	private AlertDialog itemDialog = null;

	/**
	 * Registered for GPS and network updates in onCreate; onDestroy removes the listener.
	 */
	private LocationManager locationManager = null;

	private ChatLocationListener locationListener = null;

	/**
	 * Background picture decoded in onCreate; an older one is recycled before a new one is
	 * decoded.
	 */
	private Bitmap backgroundBitmap = null;

	/**
	 * Static accessors like this one take the activity as an argument so code outside the class
	 * can read and write a given screen's private fields.
	 */
	public static int getState(ChatActivity c) {
		return c.state;
	}

	/**
	 * Looks up the animation data for contentId and starts Wink for result 11. Slot 1 of the
	 * lookup is used as both the extra name and its value, and slots 2 to 4 must be a String, a
	 * String and an Integer or the casts throw.
	 */
	private void sendWink(String contentId) {
		// Closes a Wink that is still open so only one plays at a time.
		if (winkPending)
			finishActivity(11);
		Object[] results = DisplayResources.getAnimationInfo(this, contentId);
		Intent i = new Intent(this, Wink.class);
		i.putExtra((String) results[1],
				(String) results[1]);
		i.putExtra("offset", (String) results[2]);
		i.putExtra("length", (String) results[3]);
		i.putExtra("framerate", (Integer) results[4]);
		startActivityForResult(i, 11);
		winkPending = true;
	}

	// Message rows: 0 key, 1 text, 2 date, 3 direction, 4 content type, 5 status,
	// 6 selected, 7 record id, 8 media path, 9 latitude, 10 longitude, 11 html
	private void addPendingMessage(String key, String text, Date date, int type) {
		// Builds a local row for a picked media file; slot 5 gets the request code passed as type,
		// the same slot in which sendMessage keeps its content type, and slot 4 starts at 0.
		try {
			// The record id in slot 7 is what deleteMessage and deleteSelected later pass to
			// deleteChatMessages.
			int dId = chatDb.getNextChatId();
			Object[] message = new Object[12];
			message[0] = key;
			message[1] = text;
			message[2] = date;
			message[3] = "S";
			message[8] = "";
			message[11] = "";
			message[4] = 0;
			message[5] = type;
			message[6] = false;
			message[7] = dId;
			message[9] = latitude + "";
			message[10] = longitude + "";

			Vector messages = chatListPanel.getMessages();
			// Stores the size before appending, which is the new row's position: with 5 rows the
			// new key maps to 5.
			messageIndex.put(key, messages.size());
			messages.addElement(message);
			chatListPanel.refresh();

			chatDb.setMemberSequence(memberId, "D");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setState(ChatActivity c, int a) {
		c.state = a;
	}

	public static int getLastVisible(ChatActivity c) {
		return c.spareCount;
	}

	public static void setLoadLimit(ChatActivity c, int limit) {
		c.spareCount = limit;
	}

	/**
	 * Replaces a row with its stored version at the position recorded for its key. It returns
	 * without change when the database has no such message or the key was never indexed, and a
	 * failing set, such as a position past the end, is ignored.
	 */
	public static void refreshMessage(ChatActivity c, String key) {
		Object[] message = chatDb.loadMessage(key);
		if (message == null || messageIndex.get(key) == null)
			return;

		Vector messages = chatListPanel.getMessages();
		try {
			messages.set(((Integer) messageIndex.get(key)).intValue(), message);
			chatListPanel.setData(messages);
		} catch (Exception e) {
		}
		if (!c.scrollLocked)
			chatListPanel.notifyDataChanged();
		else
			chatListPanel.refresh();
	}

	public static void setScrollLocked(ChatActivity c, boolean locked) {
		c.scrollLocked = locked;
	}

	/**
	 * Static, so it acts on the delete button of the last created screen; the background shows
	 * whether the button is enabled.
	 */
	public static void setDeleteEnabled(boolean enabled) {
		deleteButton.setEnabled(enabled);

		if (enabled) {
			deleteButton.setBackgroundResource(R.layout.bgforgot);
		} else {
			deleteButton.setBackgroundResource(R.layout.bgdisable);
		}
	}

	/**
	 * Appends the message to the list, stores it and posts it through manager. An empty string
	 * returns at once, and send failures are printed while the input is still cleared and the list
	 * refreshed.
	 */
	private void sendMessage(String msg) {
		if (msg.equals("")) {
			return;
		}

		// Underline tags are dropped before storing and sending, so "<u>hi</u>" becomes "hi".
		msg = msg.replace("<u>", "").replace("</u>", "");

		try {
			Date then = new Date();
			long now = then.getTime();
			int dId = chatDb.getNextChatId();
			int cType = 0;
			String id = SpringService.generateSessionId();
			Object[] message = new Object[12];
			message[0] = id;
			message[1] = msg;
			message[2] = now;
			message[3] = "S";
			message[8] = "";
			message[11] = "";
			// With a chosen location, for example latitude 3.1 and longitude 101.6, the row
			// becomes type 9 and carries the map picture path in slot 8 and the text in slot 11.
			if (latitude != -1.0 && longitude != -1.0) {
				cType = 9;
				message[8] = locationImagePath;
				message[11] = msg;
			}
			message[4] = 0;
			message[5] = cType;
			message[6] = false;
			message[7] = dId;
			message[9] = latitude + "";
			message[10] = longitude + "";

			// Position is recorded before the append, so it matches the new row.
			Vector messages = chatListPanel.getMessages();
			messageIndex.put(id, messages.size());
			messages.addElement(message);

			try {
				if (latitude != -1.0 && longitude != -1.0) {
					chatDb.addOrSetMessage(memberId, id, cType,
							msg.getBytes("UTF-8"), 0, 'S', now + "",
							locationImagePath.getBytes("UTF-8"), latitude + "",
							longitude + "", msg);
				} else {
					chatDb.addOrSetMessage(memberId, id, cType,
							msg.getBytes("UTF-8"), 0, 'S', now + "",
							locationImagePath.getBytes("UTF-8"), latitude + "",
							longitude + "", "");
				}

				// The posted text turns emoticons into tags and then renders the HTML to plain
				// text; the raw msg goes along only as the extra text of a location post.
				String fullMessage = Html
						.fromHtml(manager.convertEmoticonsToTags(msg))
						.toString();

				chatDb.setMemberSequence(memberId, "D");

				if (latitude != -1 && longitude != -1) {
					manager.requestGroupPost(
							memberId,
							id,
							fullMessage,
							locationImagePath,
							9,
							latitude + "",
							longitude + "",
							msg);
					// Coordinates and map path are reset after a location post so the next plain
					// text is not sent as a location.
					latitude = -1.0;
					longitude = -1.0;
					locationImagePath = "";
				} else {
					manager.requestGroupPost(
							memberId,
							id,
							fullMessage,
							locationImagePath,
							0,
							latitude + "",
							longitude + "",
							" ");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			inputPanel.clearText();
			chatListPanel.refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after both try blocks, so the member's last message is updated even if storing or
		// posting failed.
		chatDb.updateMemberLastMessage(memberId, msg, 1);
	}

	/**
	 * Posts refreshTask through runOnUiThread, so it can be called from any thread.
	 */
	public static void refreshList(final ChatActivity c) {
		c.runOnUiThread(c.refreshTask);
	}

	private Runnable refreshTask = new ChatMessageCounter(this);

	public static void setMode(ChatActivity c, int mode) {
		c.typeCode = mode;
	}

	/**
	 * Syncs one row from the database after a server event. Type 7 rows are added or replaced
	 * whatever their direction; other rows not yet indexed are added only when received ("R") and
	 * may play a wink, and indexed rows are replaced in place.
	 */
	public static void updateMessage(ChatActivity c, String key) {
		Object[] message = chatDb.loadMessage(key);
		Vector messages = chatListPanel.getMessages();
		if (message == null)
			return;

		if (((Integer) message[5]).intValue() == 7) {
			if (messageIndex.get(key) == null) {
				messageIndex.put(key, messages.size());
				messages.addElement(message);
				if (!c.scrollLocked)
					chatListPanel.notifyDataChanged();
				else
					chatListPanel.refresh();
			} else {
				messages.setElementAt(message,
						((Integer) messageIndex.get(key)).intValue());
				chatListPanel.notifyDataChanged();
			}
		} else if (messageIndex.get(key) == null) {
			if (message[3].equals("R")) {
				messageIndex.put(key, messages.size());
				messages.addElement(message);
				if (!c.scrollLocked)
					chatListPanel.notifyDataChanged();
				else
					chatListPanel.refresh();

				// The text before the wink id is 10 characters long, so "<img src=\"w007\"/>"
				// gives x 0, ofs 10 and contentId "w007".
				String text = (String) message[1];
				int x = text.indexOf("<img src=\"w");
				if (x != -1) {
					int ofs = x + 10;
					String contentId = text.substring(ofs, ofs + 4);
					c.sendWink(contentId);
				}
			}
		} else {
			messages.setElementAt(message,
					((Integer) messageIndex.get(key)).intValue());
			chatListPanel.notifyDataChanged();
		}
	}

	/**
	 * Looks up the record id of the first row with this key and deletes that record; if no row
	 * matches, the one-slot array still holds 0. reloadChat then rebuilds the list from the
	 * database.
	 */
	private void deleteMessage(String key) {
		Vector messages = chatListPanel.getMessages();
		int[] deleted = new int[1];
		for (int x = 0; x < messages.size(); x++) {
			Object[] message = (Object[]) messages.elementAt(x);
			if (message[0].equals(key)) {
				deleted[0] = ((Integer) message[7])
						.intValue();
				messageIndex.remove(key);
				break;
			}
		}
		chatDb.deleteChatMessages(deleted);
		reloadChat();
	}

	/**
	 * Empties the stored chat and the key index, closes the option panel and reloads; nothing
	 * happens when no member is set.
	 */
	public static void clearChat(ChatActivity c) {
		if (memberId != -1) {
			chatDb.clearMemberChat(memberId);
			messageIndex.clear();

			c.hideOptions();
			c.reloadChat();
		}
	}

	public static void setHeaderId(ChatActivity c, int headerId) {
		c.selectedIndex = headerId;
	}

	public static void setLaunchingMaps(ChatActivity c) {
		c.launchingMaps = true;
	}

	public static void setMenuMode(ChatActivity c, int menuMode) {
		c.menuMode = menuMode;
	}

	/**
	 * Splits a path at its last "/". "/sdcard/a/b.jpg" gives folder "/sdcard/a/" and name "b.jpg";
	 * a name without "/" gives folder "" and itself; a null path throws inside the try and yields
	 * two empty strings.
	 */
	private static String[] splitPath(String path) {
		String[] result = new String[2];
		String name = "";
		String folder = "";

		try {
			String[] parts = path.split("/");
			int s = parts.length;
			name = parts[s - 1];
			for (int x = 0; x < s - 1; x++) {
				folder = folder + parts[x] + "/";
			}
		} catch (Exception e) {
		}
		result[0] = folder;
		result[1] = name;

		return result;
	}

	public static LocationManager getLocationManager(ChatActivity c) {
		return c.locationManager;
	}

	/**
	 * Opens the file with the app chosen for its extension's MIME type. leavingApp is set first so
	 * onStop keeps the screen; a missing file shows a toast, and a failure while building the
	 * intent shows the display-error toast.
	 */
	private void openFile(String path) {
		try {
			leavingApp = true;

			File myFile = new File(path);
			Uri uri = Uri.fromFile(myFile);
			String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					ext);
			if (myFile.exists()) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setDataAndType(uri, type);
				startActivity(intent);
			} else {
				Toast.makeText(self, "No file exist to show",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(self, SpriiingStrings.dataDisplayError, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Result 0 means the file was saved; any other value shows the corrupted-file notice.
	 */
	public static void showSaveResult(ChatActivity c, int result) {
		if (result == 0) {
			Toast.makeText(c, SpriiingStrings.fileSavedNotice, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(c, SpriiingStrings.fileCorruptedNotice,
					Toast.LENGTH_LONG).show();
		}
	}

	public static int getMode(ChatActivity c) {
		return c.typeCode;
	}

	public static TextHtmlView getTypingView() {
		return typingView;
	}

	/**
	 * True when the string contains a "/" before other text: "a/b" and "/x" give true, "b.jpg"
	 * gives false.
	 */
	private static boolean containsPath(String original) {
		String[] parts = original.split("/");
		return parts.length > 1;
	}

	/**
	 * Keeps the name when its extension maps to a known MIME type; otherwise rebuilds it as the
	 * selected row's id plus "." plus the last dot-separated part, so "report" with id "123"
	 * becomes "123.report". Errors are printed and the name returned unchanged.
	 */
	private String resolveFileName(String original) {
		String n = original;

		try {
			File x = new File(original);
			Uri u = Uri.fromFile(x);
			String ex = MimeTypeMap.getFileExtensionFromUrl(u.toString());
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					ex);
			if (ex != null && type != null) {
				return n;
			}

			String[] parts = n.split("\\.");
			int s = parts.length;
			n = "" + selectedElement.getId() + "." + parts[s - 1];

		} catch (Exception e) {
			e.printStackTrace();
		}

		return n;
	}

	public static ListChatPanel getChatList() {
		return chatListPanel;
	}

	/**
	 * Loads the history for lastIndex and selects position x2 - x1, the number of rows gained: 20
	 * rows before and 50 after selects row 30.
	 */
	public static void reloadMessages(ChatActivity c) {
		int x1 = chatListPanel.getCount();
		Vector messages = chatDb.getChatHistory(memberId, c.lastIndex);
		int x2 = messages.size();
		chatListPanel.setData(messages);
		chatListPanel.notifyDataChanged();
		chatListPanel.setSelection(x2 - x1);
	}

	public static LinearLayout getDeleteLayout() {
		return deleteChatLayout;
	}

	public static InputPanel getInputPanel(ChatActivity c) {
		return c.inputPanel;
	}

	public static SpringDatabase getDatabase() {
		return chatDb;
	}

	/**
	 * Collects the record ids of rows whose slot 6 is true. The array is sized to the whole list,
	 * so the unused tail holds zeros that are passed to deleteChatMessages with the rest.
	 */
	public static void deleteSelected(ChatActivity c) {
		Vector messages = chatListPanel.getMessages();
		int[] deleted = new int[messages.size()];
		int x1 = 0;
		for (int x = 0; x < messages.size(); x++) {
			Object[] message = (Object[]) messages.elementAt(x);
			if (((Boolean) message[6]).booleanValue()) {
				deleted[x1++] = ((Integer) message[7])
						.intValue();
			}
		}

		chatDb.deleteChatMessages(deleted);
		c.reloadChat();
	}

	public static int getMemberId() {
		return memberId;
	}

	public static void setLaunchingActivity(ChatActivity c) {
		c.launchingActivity = true;
	}

	/**
	 * Marks unread rows and then shows the recent messages. Each received row is reported through
	 * requestFriendList with its key and record id, its status is set to 3 and a wink in its text
	 * is played; a failure on one row is printed and the loop goes on.
	 */
	private void reloadChat() {
		// Member chat rows: 0 record id, 1 key, 2 direction, 3 text
		Vector messages = chatDb.getUnreadChatMessages(memberId);
		for (int x = 0; x < messages.size(); x++) {
			Object[] message = (Object[]) messages.elementAt(x);
			String key = (String) message[1];
			int recordId = ((Integer) message[0]).intValue();
			try {
				String direction = (String) message[2];
				if ((direction.equals("R"))) {
					manager.requestFriendList(key,
							chatDb.getMyMemberId(), recordId);
					chatDb.updateChatStatus(key, 3);
					String text = (String) message[3];
					int index = text.indexOf("<img src=\"w");
					if (index != -1) {
						int ofs = index + 10;
						String contentId = text
								.substring(ofs, ofs + 4);
						sendWink(contentId);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The first recent row's record id becomes lastIndex, the starting point later passed to
		// getChatHistory.
		messages = chatDb.getRecentChatMessages(memberId);
		if (messages.size() > 0)
			lastIndex = ((Integer) ((Object[]) messages.elementAt(0))[7])
					.intValue();
		chatListPanel.setUserID(chatDb.getMyMemberId());
		chatListPanel.setData(messages);
		if (!scrollLocked)
			chatListPanel.notifyDataChanged();
		else
			chatListPanel.refresh();
	}

	public static void hideOptionsNow(ChatActivity c) {
		c.sendText();
	}

	public static AlertDialog getConfirmDialog(ChatActivity c) {
		return c.confirmDialog;
	}

	/**
	 * Surrounding spaces are trimmed, so input of only spaces becomes empty and sendMessage does
	 * nothing.
	 */
	private void sendText() {
		String msg = inputPanel.getInputText().trim();
		MediaFileUtils.doNothing();
		sendMessage(msg);
	}

	public static Animation getShowAnimation(ChatActivity c) {
		return c.showAnimation;
	}

	/**
	 * View count 2 opens the file built from title plus file URL as audio in a viewer app; 3 goes
	 * to ActivityLauncher.openVideo; any other value does nothing beyond setting leavingApp.
	 */
	private void openMedia() {
		leavingApp = true;
		switch (currentMedia.getViewCount()) {
		case 2: {
			Uri path = Uri.fromFile(new File(currentMedia.getTitle()
					+ currentMedia.getFileUrl()));
			Intent audioIntent = new Intent();
			audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			audioIntent.setAction(Intent.ACTION_VIEW);
			audioIntent.setDataAndType(path, "audio/*");
			startActivity(audioIntent);
			break;
		}
		case 3:
			ActivityLauncher.openVideo(this, currentMedia);
		}
	}

	public static RelativeLayout getOptionLayout(ChatActivity c) {
		return c.optionLayout;
	}

	public static LinearLayout getOptionShowLayout(ChatActivity c) {
		return c.optionShowLayout;
	}

	/**
	 * Builds the download URL for the selected row from the shared binary URL, its summary as
	 * content id, its type, the own member id and the URL-encoded hash token and session key. If
	 * encoding fails, the URL is returned without the h and s parameters.
	 */
	private String buildMediaUrl() {
		String url = SpringService.sharedBinaryUrl;
		String summary = selectedElement.getSummary();
		url += "?contentID=";
		url += summary;
		url += "&mode=1&type=21&contentType=";
		url += selectedElement.getTypeId();
		url += "&memID=";
		url += chatDb.getMyMemberId();

		try {
			url += "&h=" + URLEncoder.encode(HttpUtil.getHashToken(), "UTF-8")
					+ "&s=" + URLEncoder.encode(
					AppSettings.getInstance(SpringApp.getAppContext())
							.getSessionKey(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return url;
	}

	public static LinearLayout getOptionHiddenLayout(ChatActivity c) {
		return c.optionHiddenLayout;
	}

	/**
	 * Builds the same URL as buildMediaUrl; the download branch of event 23 uses this one.
	 */
	private String buildFileUrl() {
		String url = SpringService.sharedBinaryUrl;
		String summary = selectedElement.getSummary();
		url += "?contentID=";
		url += summary;
		url += "&mode=1&type=21&contentType=";
		url += selectedElement.getTypeId();
		url += "&memID=";
		url += chatDb.getMyMemberId();

		try {
			url += "&h=" + URLEncoder.encode(HttpUtil.getHashToken(), "UTF-8")
					+ "&s=" + URLEncoder.encode(
					AppSettings.getInstance(SpringApp.getAppContext())
							.getSessionKey(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return url;
	}

	public static AlertDialog getOptionDialog(ChatActivity c) {
		return c.optionDialog;
	}

	/**
	 * Takes the row title up to " (", or the summary when the title is empty, so "photo.jpg (12
	 * KB)" gives "photo.jpg". For rows whose getSent() is false a path is cut to its file name
	 * before the extension check.
	 */
	private String getSelectionFileName() {
		String name = this.selectedElement.getTitle().split(" \\(")[0];
		if (name.equals("")) {
			name = selectedElement.getSummary().split(" \\(")[0];
		}
		if (containsPath(name) && !selectedElement.getSent()) {
			name = splitPath(name)[1];
		}
		return resolveFileName(name);
	}

	/**
	 * Also cuts at " <". A bare name becomes dataDir plus row id plus name with no separator, so
	 * id "55" and "doc.pdf" give dataDir + "55doc.pdf". As a side effect the folder part becomes
	 * currentMedia's title.
	 */
	private String resolveLocalPath() {
		String name = getSelectionFileName().split(" \\<")[0]
				.split(" \\(")[0];
		if (!containsPath(name)) {
			name = (chatDb.dataDir + selectedElement.getId())
					+ resolveFileName(name);
		}

		currentMedia.setTitle(splitPath(name)[0]);
		return name;
	}

	public static void reloadChatNow(ChatActivity c) {
		c.reloadChat();
	}

	/**
	 * Matches the "full_" picture written when a picked picture is sent, so the viewer can read it
	 * locally.
	 */
	private String fullImagePath() {
		String name = chatDb.imageDir
				+ "full_" + selectedElement.getId();
		return name;
	}

	public static void openMediaNow(ChatActivity c) {
		c.openMedia();
	}

	public static newHeaderElement getHeaderView(ChatActivity c) {
		return c.headerView;
	}

	/**
	 * launchingMaps is set before starting the map so onStop keeps the chat open.
	 */
	private void openMap() {
		launchingMaps = true;
		Intent i = new Intent(this, MapsActivity.class);
		i.putExtra(LocationKey.LAT.toString(), latitude);
		i.putExtra(LocationKey.LONG.toString(), longitude);
		startActivity(i);
	}

	public static String getMemberAlias(ChatActivity c) {
		return c.memberAlias;
	}

	public static String getMemberName(ChatActivity c) {
		return c.memberName;
	}

	public static void clearPendingAudio(ChatActivity c) {
		c.pendingAudioSend = false;
	}

	public static void openMapNow(ChatActivity c) {
		c.openMap();
	}

	/**
	 * Sends the typing call at counts 1, 10 and 15 and resets at 15, so successive calls send at
	 * 1, 10, 15, 16, 25, 30, 31 and so on.
	 */
	@Override
	public final void onEvent() {
		try {
			pollCounter++;
			if ((pollCounter == 1 || pollCounter == 10 || pollCounter == 15)) {
				if (pollCounter == 15)
					pollCounter = 0;

				manager.sendTyping(chatDb.getMyMemberId(), memberId,
						5003, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Events 14 and 15 both reapply pmInfo to the header; errors there are ignored.
	 */
	@Override
	public final void onEvent(int i) {

		switch (i) {
		case 14:
			try {
				headerView.setPM(pmInfo);
			} catch (Exception e) {
				MediaFileUtils.doNothing();
			}
			break;
		case 15:
			try {
				headerView.setPM(pmInfo);
			} catch (Exception e) {
				MediaFileUtils.doNothing();
			}
			break;
		}
	}

	@Override
	public final void onEvent(int type, int id, String action) {

	}

	/**
	 * Dispatches clicks from the header, input panel and list. When the clicked child is a chat
	 * row it first becomes selectedElement, and its id and type drive the cases below.
	 */
	@Override
	public final void onEvent(View view, View child, int i) {
		int contentType = -1;
		MediaFileUtils.doNothing();
		String id = null;
		if (child instanceof ChatElimentXML) {
			selectedElement = ((ChatElimentXML) child).getChatData();
			id = selectedElement.getId();
			contentType = selectedElement.getTypeId();
		}

		switch (i) {
		// Sends the text, then calls sendTyping with 0 and resets pollCounter, so the next
		// onEvent() call sends with 1 again.
		case 10:
		case 12:
			menuMode = 0;
			sendText();
			try {
				pollCounter = 0;
				manager.sendTyping(chatDb.getMyMemberId(), memberId,
						5003, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// The emoticon picker answers with request code 0, whose result inserts the returned image
		// tag.
		case 11:
			try {
				Intent i1 = new Intent(this, EmoticonDialog.class);
				startActivityForResult(i1, 0);
			} catch (Exception e) {
				e.toString();
				MediaFileUtils.doNothing();
				menuMode = -1;
			}
			break;
		// launchingActivity keeps onStop from finishing the chat while the profile is open.
		case 14:
			try {
				launchingActivity = true;
				Intent i2 = new Intent(this, ProfileContactActivity.class);
				i2.putExtra("mem_id", memberId);
				startActivity(i2);
			} catch (Exception e) {
				MediaFileUtils.doNothing();
			}
			break;
		// When slot 5 of the data values is 1 the key sends the text; otherwise it inserts a line
		// break into the input.
		case 18:
			if (chatDb.getDataValues()[5] == 1) {
				sendText();
			} else {
				inputPanel.insertHtml("&nbsp;<br/>");
			}
			break;
		case 22:
			String text = selectedElement.getTitle();
			int x = text.indexOf("<img src=\"w");
			String contentId = text.substring(x + 10, x + 10 + 4);
			sendWink(contentId);
			break;
		// Handles a tap on a row by type: 0 text, 1 picture, 2 and 3 voice or video, 4 file, 9
		// location. Each sets menuMode and selectedMsgId and registers the row for the matching
		// context menu, except type 4, which opens or downloads the file at once.
		case 23:
			switch (contentType) {
			case 0:
				// The text menu uses the default branch, so menuMode goes back to -1.
				selectedText = selectedElement.getTitle().trim();
				quoteText = "@" + headerView.getNameHtml() + " \""
						+ selectedText + "\"";
				menuMode = -1;
				registerForContextMenu(child);
				copyable = selectedElement.getSent();
				selectedMsgId = selectedElement.getId();
				break;
			case 1:
				menuMode = 9;
				selectedMsgId = selectedElement.getId();
				registerForContextMenu(child);
				break;
			case 2:
				currentMedia = FeedItem.create(2);
				break;
			case 3:
				currentMedia = FeedItem.create(3);
				break;
			// An existing local file opens directly. Otherwise DownloadFileActivity starts for
			// result 83 and gets the path and URL extras only when the file is still missing; its
			// OK result shows a toast and opens the file.
			case 4:
				String path = resolveLocalPath();
				File item = new File(path);
				if (item.exists()) {
					openFile(resolveLocalPath());
				} else {
					currentMedia.setFileUrl(resolveLocalPath());
					currentMedia.setTitle(SpringDatabase.dataDir);
					String p = resolveLocalPath();
					leavingApp = true;
					Intent i2 = new Intent(this, DownloadFileActivity.class);
					File f = new File(p);
					if (f.exists()) {
						Toast.makeText(self, "Download file success",
								Toast.LENGTH_SHORT).show();
					} else {
						i2.putExtra(ImageExtra.PATH.toString(), p);
						i2.putExtra(ImageExtra.URL.toString(),
								buildFileUrl());
					}
					startActivityForResult(i2, 83);
				}
				break;
			// Coordinates come from the row's extra fields; unparsable values fall back to -1, and
			// context item 52 then opens the map with them.
			case 9:
				try {
					latitude = Double
							.parseDouble(selectedElement.getExtra1());
					longitude = Double
							.parseDouble(selectedElement.getExtra2());
				} catch (Exception e) {
					latitude = -1;
					longitude = -1;
					e.printStackTrace();
				}
				menuMode = 7;
				selectedMsgId = selectedElement.getId();
				registerForContextMenu(child);
				break;
			}
			// For voice and video the FeedItem created above is kept for context mode 8, which
			// locates or downloads the file.
			if (contentType == 2 || contentType == 3) {
				menuMode = 8;
				selectedMsgId = selectedElement.getId();
				registerForContextMenu(child);
			}
			break;
		// The wink picker opens only when the input has no wink tag yet, so a message carries at
		// most one; its result (request 10) inserts the tag.
		case 25:
			text = inputPanel.getInputText().trim();
			if (text.indexOf("<img src=\"w") == -1) {
				Intent i2 = new Intent(this, WinkIconActivity.class);
				i2.putExtra("type", 0);
				startActivityForResult(i2, 10);
			}
			break;
		// Stores a status-2 row with the receiving label for the selected content and reloads,
		// provided external storage is readable.
		case 70:
			if (MediaFileUtils.isExternalStorageReadable()) {
				chatDb.addOrSetContentMessage(memberId, id,
						contentType, 2, SpriiingStrings.receivingLabel, null, "R");
				reloadChat();
			} else {
				Toast.makeText(this, SpriiingStrings.sdCardRequired,
						Toast.LENGTH_SHORT).show();
			}
			break;
		// Asks BrowserActivity for a save location with a default name picked from the row type,
		// such as "untitled.jpg" for 1; result 80 shows a toast and opens the file.
		case 73:
			launchingActivity = true;
			mediaType = selectedElement.getTypeId();
			Intent i2 = new Intent(this, BrowserActivity.class);
			i2.putExtra("type", 0);
			i2.putExtra("remember", true);
			i2.putExtra(pathKey, "");
			String fname = "untitled";
			switch (mediaType) {
			case 1:
				fname = "untitled.jpg";
				break;
			case 2:
				fname = "untitled.aac";
				break;
			case 3:
				fname = "untitled.3gp";
				break;
			case 4:
				fname = "untitled";
				break;
			default:
				fname = "untitled";
			}
			i2.putExtra("fname", fname);
			startActivityForResult(i2, 80);
			break;
		// Writes the stored binary chunks to a temporary file in dataDir named by type and opens
		// it with the matching MIME type; a null chunk list or a failed write shows the
		// display-error toast.
		case 74:
			launchingActivity = true;
			Vector pieces = chatDb.getChatBinaries(selectedElement
					.getId());
			boolean proceed = false;
			if (pieces != null) {
				String fileName = "openTemp.data";
				String mime = "*/*";

				switch (selectedElement.getTypeId()) {
				case 1:
					fileName = "openTemp.jpg";
					mime = "image/*";
					break;
				case 2:
					fileName = "openTemp.aac";
					mime = "audio/*";
					break;
				case 3:
					fileName = "openTemp.3gp";
					mime = "video/*";
					break;
				case 4:
					fileName = "openTemp.data";
					mime = "*/*";
					break;
				default:
				}

				proceed = MediaFileUtils.saveChunks(SpringDatabase.dataDir,
						fileName, pieces);
				if (proceed) {
					Intent audioIntent = new Intent();
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioIntent.setAction(Intent.ACTION_VIEW);
					audioIntent.setDataAndType(
							Uri.fromFile(new File(SpringDatabase.dataDir
									+ fileName)), mime);
					startActivity(audioIntent);
				} else {
					Toast.makeText(this, SpriiingStrings.dataDisplayError,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, SpriiingStrings.dataDisplayError,
						Toast.LENGTH_SHORT).show();
			}

			break;
		case 90:
			Intent i1 = new Intent(this, ProfileContactActivity.class);
			i1.putExtra("mem_id", memberId);
			startActivity(i1);
			break;
		}
	}

	/**
	 * Item slot 0 equal to 9 marks a location, with latitude and longitude as Doubles in slots 1
	 * and 2.
	 */
	@Override
	public final void onEvent(View button, View target, Object[] item) {
		if (((Integer) item[0]).intValue() == 9) {
			Intent i = new Intent(this, MapsActivity.class);
			i.putExtra(LocationKey.LAT.toString(),
					(Double) item[1]);
			i.putExtra(LocationKey.LONG.toString(),
					(Double) item[2]);
			startActivity(i);
		}
	}

	/**
	 * Stores downloaded bytes according to the current media. Pictures are saved as JPEG under
	 * title and file URL; voice and video are written to file, and for a pending request also to
	 * "sound" followed by a list refresh. Other packets are profile or cover pictures keyed by
	 * member id; empty or null content is ignored.
	 */
	@Override
	public final void onPacket(String action, String key, int op,
			byte[] content) {
		if (content != null && content.length != 0) {
			if (currentMedia instanceof PictureContent) {
				BitmapFactory.decodeByteArray(content, 0,
						content.length);
				MediaFileUtils.saveJpegToDir(content,
						currentMedia.getTitle(), currentMedia.getFileUrl()
								+ "", null);
			} else if ((currentMedia instanceof VideoContent)
					|| (currentMedia instanceof VoiceContent)) {
				if (pendingAudioSend) {
					try {
						MediaFileUtils.writeBytes(
								currentMedia.getTitle(),
								currentMedia.getFileUrl(), content);
						MediaFileUtils.writeBytes(currentMedia.getTitle(),
								"sound", content);
					} catch (Exception e) {
						e.printStackTrace();
					}
					runOnUiThread(new ChatRefreshTask(this));
				} else {
					MediaFileUtils.writeBytes(
							currentMedia.getTitle(),
							((VideoContent) currentMedia).getFileUrl(),
							content);
				}
				// Cleared after any voice or video packet so the next one follows the plain write
				// path.
				pendingAudioSend = false;
			} else {
				// Keys starting with "c" carry cover pictures, others profile pictures
				if (key.indexOf("c") < 0) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(content, 0,
							content.length);
					MediaFileUtils.saveRoundedPngToDir(chatDb.imageDir,
							"pp_" + key, bitmap, 10.0F);
					// Only the current member's picture updates the header; a key that is not a
					// number throws from parseInt after the file is saved.
					if (Integer.parseInt(key) == memberId) {
						runOnUiThread(new ChatSetImageTask(this, bitmap));
					}
				} else {
					Bitmap bitmap = BitmapFactory.decodeByteArray(content, 0,
							content.length);
					// The leading "c" is dropped, so key "c42" saves "ppc_42", the same file
					// onCreate looks for and the same key it requests with.
					String key2 = key.substring(1);
					MediaFileUtils.saveRoundedPngToDir(chatDb.imageDir,
							"ppc_" + Integer.parseInt(key2), bitmap, 10.0F);
					if (Integer.parseInt(key2) == memberId) {
						runOnUiThread(new ChatSetCoverTask(this, bitmap));
					}
				}
			}
		}
	}

	/**
	 * Dispatches on "pID". Op 4222 passes "status" to ChatSetModeTask; op 5003 shows the HTML view
	 * when it comes from the current member and otherwise clears and resets; op 9000 posts the
	 * message id and returns; op 5000 with status 0 records deviceType and posts an agent event. A
	 * missing field throws and the error is printed.
	 */
	@Override
	public final void onJsonMessage(String action, JSONObject payload) {
		try {
			int op = payload.getInt("pID");
			if (op == 4222) {
				int typing = payload.getInt("status");
				uiHandler.post(new ChatSetModeTask(this, typing));
			}
			if (op == 5003) {
				int memID = payload.getInt("srcID");
				if (memID == memberId) {
					uiHandler.post(new ChatShowHtmlTask(this));
					state = 1;
				} else {
					uiHandler.post(new ChatClearAndResetTask(this));
				}
			}
			if (op == 9000) {
				try {
					String key = payload.getString("msgID");
					uiHandler.post(new ChatSetStringTask(this, key));
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (op == 5000 && payload.getInt("status") == 0) {
				String key = payload.getString("msgID");
				int srcId = payload.getInt("srcID");
				int desId = payload.getInt("desID");
				// deviceType is static and falls back to 0 when the payload has it as null.
				if (payload.isNull("deviceType")) {
					deviceType = 0;
				} else {
					deviceType = payload.getInt("deviceType");
				}
				chatDb.loadMessage(key);
				runOnUiThread(new ChatAgentEventTask(this, key,
						desId, srcId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restarts the show animation and swaps the two toggle layouts, so only one of them is visible
	 * at a time; hideOptions is the reverse.
	 */
	public final void showOptions() {
		optionLayout.setVisibility(View.VISIBLE);
		showAnimation.reset();
		optionLayout.clearAnimation();
		optionLayout.startAnimation(showAnimation);
		optionShowLayout.setVisibility(View.INVISIBLE);
		optionHiddenLayout.setVisibility(View.VISIBLE);
	}

	public final void hideOptions() {
		hideAnimation.reset();
		optionLayout.clearAnimation();
		optionLayout.startAnimation(hideAnimation);
		optionLayout.setVisibility(View.INVISIBLE);
		optionHiddenLayout.setVisibility(View.INVISIBLE);
		optionShowLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts the remote service once connected; failures are ignored.
	 */
	@Override
	public final void onConnected() {
		try {
			remoteService.getService().startService();
		} catch (Exception e) {
			MediaFileUtils.doNothing();
		}
	}

	/**
	 * Reconnects by dropping the old connection first; errors are ignored.
	 */
	@Override
	public final void onDisconnected() {
		try {
			remoteService.disconnect();
			remoteService.connect(SpringApp.getAppContext());
		} catch (Exception e) {
		}
	}

	/**
	 * Hides the header while the soft keyboard is shown and brings it back afterwards, unless the
	 * user hid it through the options menu.
	 */
	@Override
	public final void onResult(boolean keyboardShown) {
		if (!headerHidden) {
			if (keyboardShown) {
				headerLayout.setVisibility(View.GONE);
			} else {
				headerLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shows a cancelable progress dialog and hands it to ChatSaveLogTask on a new thread;
	 * launchingActivity keeps onStop from closing the screen meanwhile.
	 */
	public final void showWaitDialog() {
		launchingActivity = true;
		String dTitle = SpriiingStrings.loadingLabel;
		String dMsg = SpriiingStrings.pleaseWaitLabel;
		ProgressDialog progressDialog = ProgressDialog
				.show(this, dTitle, dMsg, true);
		progressDialog.setCancelable(true);
		Thread saver = new Thread(new ChatSaveLogTask(this, progressDialog));
		saver.start();
	}

	/**
	 * Keeps sequence "A" when already set and otherwise writes "D", clears the last-message
	 * marker, updates the contact row and removes this connection listener, ignoring failures in
	 * the last two steps.
	 */
	@Override
	public void finish() {
		if (chatDb.getMemberSeq(memberId).equals("A")) {
			chatDb.setMemberSequence(memberId, "A");
		} else {
			chatDb.setMemberSequence(memberId, "D");
		}

		chatDb.updateMemberLastMessage(memberId, null, 0);
		try {
			ContactActivity.updateContactRow(memberId);
		} catch (Exception e) {
		}

		try {
			manager.removeConnectionListener(this);
		} catch (Exception e) {
		}

		MediaFileUtils.doNothing();
		SpringService.running = false;
		// Without cancel, the Timer thread would go on running the poll task after the screen
		// closes.
		pollTimer.cancel();
		super.finish();
	}

	/**
	 * Both flags are cleared for every result, and any result other than RESULT_OK ends here after
	 * clearing pickingMedia.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		launchingMaps = false;
		leavingApp = false;

		if (resultCode != RESULT_OK) {
			pickingMedia = false;
			return;
		}

		switch (requestCode) {
		// The emoticon dialog returns its tag under "imgTag".
		case 0:
			String text = data.getStringExtra("imgTag").toString();
			inputPanel.insertHtml(text);
			break;

		// Picture (1) and video (3) share the upload path; the request code doubles as the content
		// type stored with the row.
		case 1:
			pickingMedia = false;
			// falls through to the shared picture/video handling
		case 3:
			String mediaPath = MediaFileUtils.getFilePathFromUri(this,
					data.getData());
			String[] parts = splitPath(mediaPath);
			// Files that fail the size check only show the size notice; nothing is stored or
			// uploaded.
			if (MediaFileUtils.isFileSizeOk(mediaPath)) {
				final String id = SpringService.generateSessionId();
				addPendingMessage(id, mediaPath, new Date(), requestCode);
				chatDb.addOrSetContentMessage(memberId, id, requestCode, 0,
						"", mediaPath, "S");

				// Pictures also get a thumbnail and a large copy under the message id, the "full_"
				// file that fullImagePath reads.
				if (requestCode == 1) {
					MediaFileUtils.saveBitmap(
							chatDb.imageDir + "thumb_" + id,
							MediaFileUtils.decodeThumbnail(new File(
									mediaPath)));
					MediaFileUtils.saveBitmap(
							chatDb.imageDir + "full_" + id,
							MediaFileUtils.decodeLarge(mediaPath));
				}
				try {
					manager.uploadFileWithCaption(parts[0], parts[1],
							requestCode, "", memberId, id);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, SpriiingStrings.fileSize2MbNotice,
						Toast.LENGTH_SHORT).show();
			}
			hideOptions();
			break;
		// Builds a 3-digit wink id from the picked index plus one: index 6 gives "007" and the tag
		// "<img src=\"w007\"/>", followed by a second "wink" tag.
		case 10:
			int i = data.getIntExtra("index", 10);
			MediaFileUtils.doNothing();
			String imageId = "" + (i + 1);
			while (imageId.length() < 3) {
				imageId = "0" + imageId;
			}
			String imageTag = "<img src=\"w" + imageId + "\"/>";
			inputPanel.insertHtml(imageTag);
			imageTag = "<img src=\"wink\"/>";
			inputPanel.insertHtml(imageTag);
			break;

		// The map picture is cached under the name latitude_longitude, so 3.1 and 101.6 give
		// IMAGE_DIR + "3.1_101.6", and it is generated only when that file is missing. The address
		// text is then sent through sendMessage as a type 9 message.
		case 9:
			latitude = data.getDoubleExtra(LocationField.LAT.toString(),
					-1.1);
			longitude = data.getDoubleExtra(LocationField.LONG.toString(),
					-1.1);
			String desc = data.getStringExtra(LocationField.ADDRESS.toString());
			LocationField.ADDRESS.toString();
			File storageDirectory = new File(
					StoragePaths.IMAGE_DIR);
			if (!storageDirectory.exists()) {
				storageDirectory.mkdirs();
			}

			File exist = new File(
					StoragePaths.IMAGE_DIR + latitude + "_" + longitude);
			if (!exist.exists()) {
				MapTileGenerator map = new MapTileGenerator();
				Bitmap mapImage = map.generate(latitude, longitude, 10,
						100, 100, MapType.roadmap);
				if (mapImage != null) {
					try {
						FileOutputStream fout = new FileOutputStream(
								new File(StoragePaths.IMAGE_DIR + latitude + "_"
										+ longitude));
						mapImage.compress(Bitmap.CompressFormat.PNG, 90,
								fout);
						fout.flush();
						fout.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			locationImagePath = StoragePaths.IMAGE_DIR + latitude + "_"
					+ longitude;
			sendMessage(desc);
			hideOptions();
			break;

		// After a save location is chosen in BrowserActivity, the file is opened from its resolved
		// local path.
		case 80:
			Toast.makeText(this, SpriiingStrings.fileReceivedNotice,
					Toast.LENGTH_SHORT).show();
			openFile(resolveLocalPath());
			break;

		// Voice recordings arrive under "voicefilepath"; after the size check the list is
		// reloaded, the row added and stored, and the file uploaded with the voice content type.
		case 2:
			String path = data.getStringExtra("voicefilepath");
			if (MediaFileUtils.isFileSizeOk(path)) {
				final String key = SpringService.generateSessionId();
				reloadChat();
				final String[] voiceParts = splitPath(path);
				addPendingMessage(key, path, new Date(), requestCode);
				try {
					chatDb.addOrSetContentMessage(memberId, key, requestCode, 0,
							"", path, "S");
					manager.uploadFileWithCaption(voiceParts[0], voiceParts[1],
							ContentType.TYPE_2_VOICE.getCode(), "", memberId, key);
				} catch (Exception e) {
					MediaFileUtils.doNothing();
				}
			} else {
				Toast.makeText(this, SpriiingStrings.fileSize2MbNotice,
						Toast.LENGTH_SHORT).show();
			}
			hideOptions();
			break;

		// Arbitrary files: when the URI cannot be turned into a path, the encoded URI path is used
		// instead, then the file is stored and uploaded with the binary content type.
		case 4:
			try {
				Uri selectedImageUri = data.getData();
				String path1 = null;
				try {
					path1 = MediaFileUtils.getFilePathFromUri(
							this, selectedImageUri);
				} catch (Exception e1) {
					path1 = data.getData().getEncodedPath();
					e1.printStackTrace();
				}

				if (MediaFileUtils.isFileSizeOk(path1)) {
					currentMedia.setTitle(path1);
					final String key1 = SpringService.generateSessionId();
					reloadChat();
					try {
						String[] voiceParts2 = splitPath(path1);
						addPendingMessage(key1, path1, new Date(), requestCode);
						chatDb.addOrSetContentMessage(memberId, key1, requestCode, 0,
								"", path1, "S");
						manager.uploadFileWithCaption(voiceParts2[0], voiceParts2[1],
								ContentType.TYPE_4_BINARY.getCode(), "", memberId, key1);
					} catch (Exception e) {
						MediaFileUtils.doNothing();
					}
				} else {
					Toast.makeText(this, SpriiingStrings.fileSize2MbNotice,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			hideOptions();
			break;

		// After a photo capture (request 81) the picture picker opens with request 1, so the
		// chosen picture goes through the normal upload path.
		case 81:
			launchingActivity = true;
			pickingMedia = true;
			Intent photoPickerIntent = new Intent(
					"android.intent.action.PICK");
			photoPickerIntent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(photoPickerIntent, "select picture"),
					1);
			break;

		// After a video capture (request 82) the video picker opens with request 3.
		case 82:
			launchingActivity = true;
			pickingMedia = true;
			Intent videoIntent = new Intent("android.intent.action.PICK");
			videoIntent.setType("video/*");
			startActivityForResult(videoIntent, 3);
			break;

		case 83:
			Toast.makeText(this, SpriiingStrings.fileReceivedNotice,
					Toast.LENGTH_SHORT).show();
			openFile(resolveLocalPath());
			break;
		}
	}

	/**
	 * Acts on the item ids that onCreateContextMenu added for the same menuMode, then resets
	 * menuMode.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Mode 1 offers choosing a photo (10) or video (11), which need readable storage, and
		// taking a photo (12) or video (13), whose results open the pickers.
		if (menuMode == 1) {
			launchingActivity = true;
			if (item.getItemId() == 10) {
				if (MediaFileUtils.isExternalStorageReadable()) {
					Intent photoPickerIntent = new Intent(
							"android.intent.action.PICK");
					photoPickerIntent.setType("image/*");
					startActivityForResult(Intent.createChooser(
							photoPickerIntent, "select picture"), 1);
				} else {
					Toast.makeText(this, SpriiingStrings.sdCardRequired,
							Toast.LENGTH_SHORT).show();
				}
			} else if (item.getItemId() == 11) {
				launchingActivity = true;
				if (MediaFileUtils.isExternalStorageReadable()) {
					Intent videoIntent = new Intent(
							"android.intent.action.PICK");
					videoIntent.setType("video/*");
					startActivityForResult(videoIntent, 3);
				} else {
					Toast.makeText(this, SpriiingStrings.sdCardRequired,
							Toast.LENGTH_SHORT).show();
				}
			} else if (item.getItemId() == 12) {
				launchingActivity = true;
				Intent photoPickerIntent = new Intent(
						"android.media.action.IMAGE_CAPTURE");
				startActivityForResult(photoPickerIntent, 81);
			} else if (item.getItemId() == 13) {
				launchingActivity = true;
				Intent videoIntent = new Intent(
						"android.media.action.VIDEO_CAPTURE");
				startActivityForResult(videoIntent, 82);
			}
		} else if (menuMode == 5) {
			// Builds a log file name as alias_day_month_year_hour_minute_second.txt, with the
			// month plus one because getMonth counts from 0 and Calendar field 1 being the year.
			// The save dialog is shown through ChatSaveLogDialogTask.
			if (item.getItemId() == 51) {
				Date date = Calendar.getInstance().getTime();
				String filename = memberAlias
						+ "_" + Calendar.getInstance().getTime().getDate() + "_"
						+ (Calendar.getInstance().getTime().getMonth() + 1)
						+ "_" + Calendar.getInstance().get(1) + "_"
						+ date.getHours() + "_" + date.getMinutes() + "_"
						+ date.getSeconds() + ".txt";
				String path = Environment.getExternalStorageDirectory()
						+ "/spriiinglog/";
				LayoutInflater inflater1 = (LayoutInflater) getApplicationContext()
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater1.inflate(R.layout.dialog_save,
						(ViewGroup) findViewById(R.id.layout_root));
				((TextView) dialogView.findViewById(R.id.txtFileName))
						.setText(filename);
				((TextView) dialogView.findViewById(R.id.txtPath))
						.setText(path);
				runOnUiThread(new ChatSaveLogDialogTask(this, dialogView));
			} else if (item.getItemId() == 52) {
				// Creates the log folder if needed, then lists the logs for the member's
				// lowercased spring code.
				launchingActivity = true;
				File sdpath = new File(Environment.getExternalStorageDirectory()
						+ "/spriiinglog/");
				if (!sdpath.exists()) {
					sdpath.mkdirs();
				}

				Intent i = new Intent(this, Viewlistlogfile.class);
				i.putExtra("spriiingkey",
						chatDb.getMemberSpringCode(memberId)
								.toLowerCase());
				startActivity(i);
			}
		} else if (menuMode == 6) {
			if (item.getItemId() == 53) {
				runOnUiThread(new ChatHideLayoutTask(this));
			} else if (item.getItemId() == 54) {
				runOnUiThread(new ChatAlertTask(this));
			}
		} else if (menuMode == 7) {
			if (item.getItemId() == 52) {
				openMap();
			} else if (item.getItemId() == 38) {
				deleteMessage(selectedMsgId);
			}
		} else if (menuMode == 9) {
			// Shows the full-size picture from the local "full_" file when it exists and otherwise
			// from the download URL.
			if (item.getItemId() == 52) {
				currentMedia = FeedItem.create(1);
				currentMedia.setFileUrl(fullImagePath());
				leavingApp = true;
				Intent i2 = new Intent(this, ImageViewActivity.class);

				File f = new File(fullImagePath());
				if (f.exists()) {
					i2.putExtra(ImageExtra.PATH.toString(), fullImagePath());
				} else {
					i2.putExtra(ImageExtra.URL.toString(),
							buildMediaUrl());
				}

				startActivity(i2);
			} else if (item.getItemId() == 38) {
				deleteMessage(selectedMsgId);
			}
		} else if (menuMode == 8) {
			// Voice and video rows: a bare name is placed under videoDir with the row id before
			// the search below.
			if (item.getItemId() == 52) {
				String path = getSelectionFileName();
				if (!containsPath(path)) {
					path = (chatDb.videoDir + selectedElement
							.getId()) + resolveFileName(path);
				}

				currentMedia.setTitle(splitPath(path)[0]);
				currentMedia.setFileUrl(path);
				// Once the first guess is missing, every fallback folder is tried in turn
				// and the data folder is the one that ends up being used
				File myFile = new File(currentMedia.getTitle()
						+ currentMedia.getFileUrl());
				boolean exists;
				if (myFile.exists()) {
					exists = true;
				} else {
					myFile = new File("/mnt/sdcard/",
							currentMedia.getFileUrl());
					currentMedia.setTitle("/mnt/sdcard/");
					exists = false;
				}

				if (!myFile.exists() || !exists) {
					myFile = new File("/mnt/sdcard/DCIM/100ANDRO/",
							currentMedia.getFileUrl());
					currentMedia.setTitle("/mnt/sdcard/DCIM/100ANDRO/");
				}

				if (!myFile.exists() || !exists) {
					myFile = new File(
							Environment.getExternalStorageDirectory()
									.getAbsolutePath()
									+ "/",
							currentMedia.getFileUrl());
					currentMedia
							.setTitle(Environment
									.getExternalStorageDirectory()
									.getAbsolutePath()
									+ "/");
				}

				if (!myFile.exists() || !exists) {
					myFile = new File(chatDb.imageDir,
							currentMedia.getFileUrl());
					currentMedia.setTitle(chatDb.imageDir);
				}

				if (!myFile.exists() || !exists) {
					myFile = new File(chatDb.audioDir,
							currentMedia.getFileUrl());
					currentMedia.setTitle(chatDb.audioDir);
				}

				if (!myFile.exists() || !exists) {
					myFile = new File(chatDb.videoDir,
							currentMedia.getFileUrl());
					currentMedia.setTitle(chatDb.videoDir);
				}

				if (!myFile.exists() || !exists) {
					myFile = new File(SpringDatabase.dataDir,
							currentMedia.getFileUrl());
					currentMedia.setTitle(SpringDatabase.dataDir);
				}

				// When no folder holds the file, a loading message is shown and the file is
				// requested, with the row summary as content type or 0 if it is not a number. The
				// first request replaces the returned key with the file URL and sets
				// pendingAudioSend, and the key is recorded in registry.
				if (!myFile.exists()) {
					dismissProgressDialog();
					showCancelableMessage(
							getString(R.string.msg_please_wait),
							getString(R.string.msg_loading),
							new ChatCancelListener(this));
					MemberDatabase msd = null;
					try {
						SpringDatabase sp2 = SpringDatabase.getInstance(this);
						msd = (MemberDatabase) sp2;
					} catch (Exception e2) {
						MediaFileUtils.doNothing();
						e2.printStackTrace();
					}
					UserInfo u = msd.hasDataValueFifteen();
					try {
						this.currentMedia.setType(Integer
								.parseInt(selectedElement.getSummary()));
					} catch (Exception e) {
						currentMedia.setType(0);
					}
					currentFileKey = manager.requestContentFile(u, currentMedia, true);
					if (!pendingAudioSend) {
						currentFileKey = currentMedia.getFileUrl();
						pendingAudioSend = true;
					}
					registry.put(currentFileKey, currentFileKey);
				} else {
					openMedia();
				}
			} else if (item.getItemId() == 38) {
				deleteMessage(selectedMsgId);
			}
		} else {
			// Default text menu: 36 posts the text again under the same key with no location, 31
			// copies it, 38 deletes the row and 33 sends the quote as status.
			if (item.getItemId() == 36) {
				try {
					manager.requestGroupPost(memberId, selectedMsgId,
							selectedText, null, 0, "-1", "-1", "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (item.getItemId() == 31) {
				launchingActivity = true;
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(selectedText);
			} else if (item.getItemId() == 38) {
				deleteMessage(selectedMsgId);
			}

			if (item.getItemId() == 33) {
				try {
					manager.sendStatusMessage(quoteText);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Reset so the next menu falls back to the text menu unless a tap sets another mode.
		menuMode = -1;
		return super.onContextItemSelected(item);
	}

	/**
	 * Sets up the window, database, member, views, listeners and location updates. The header and
	 * member data are filled only when the database knows the member.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		self = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SpringService.running = true;
		// The keyboard stays hidden until the user focuses the input.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.chatmain);
		if (SpringService.specialDevice) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// A saved background picture is decoded if present; an OutOfMemoryError is caught so the
		// screen still opens without it.
		backgroundView = (ImageView) findViewById(R.id.cmain);
		try {
			String backgroundPath = chatDb.imageDir
					+ "bgimage_.jpg";
			if (backgroundBitmap != null) {
				backgroundBitmap.recycle();
				backgroundBitmap = null;
			}
			if (MediaFileUtils.isExistingPath(backgroundPath)) {
				try {
					backgroundBitmap = BitmapFactory.decodeFile(backgroundPath);
					backgroundView.setImageBitmap(backgroundBitmap);
				} catch (OutOfMemoryError e1) {
					e1.printStackTrace();
					System.gc();
				}
			}
		} catch (OutOfMemoryError e1) {
			e1.printStackTrace();
		}

		// Created here so the tasks posted from onJsonMessage run on this thread.
		uiHandler = new Handler();
		manager.addConnectionListener(this);
		pollTimer = new Timer();
		// The poll task starts at once and repeats every 1000 ms until finish cancels the timer.
		pollTimer.schedule(new ChatPollTimerTask(this), 0, 1000);
		try {
			chatDb = SpringDatabase.getInstance(SpringApp
					.getAppContext());
		} catch (Exception e) {
			Log.e("ChatActivityNew", "Database - " + e.getMessage());
		}

		// An id from the intent is saved under preference "105" and its cached chat entry removed,
		// so a later launch without extras reopens the same member.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			memberId = bundle.getInt("mem_id");
			MessageCache.removeEntry(CacheType.CHAT, memberId + "");
			initialText = bundle.getString("TextFS");
			pendingMemberId = memberId;
			PreferenceStore.putInt(this, "105", memberId);
		} else {
			memberId = PreferenceStore.getInt(this, "105",
					-1);
		}

		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		DisplayResources.setScreenSize(screenWidth, screenHeight);

		// Reports the open chat's member id; onDestroy sets it back to "0".
		manager.setAlertValue(AlertType.CHAT1_1, memberId + "");
		MediaFileUtils.doNothing();

		// Two reusable dialogs, each with an OK and a cancel handler.
		optionDialog = new AlertDialog.Builder(this).create();
		optionDialog.setButton(SpriiingStrings.okLabel,
				new ChatDialogOkListener(this));
		optionDialog.setButton2(SpriiingStrings.cancelLabel,
				new ChatNoOpDialogListener(this));

		confirmDialog = new AlertDialog.Builder(this).create();
		confirmDialog.setButton(SpriiingStrings.okLabel,
				new ChatRetryListener(this));
		confirmDialog.setButton2(SpriiingStrings.cancelLabel,
				new ChatDismissListener(this));

		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		rootLayout.setBackgroundColor(Color.WHITE);

		headerView = new newHeaderElement(this, false);

		headerLayout = (LinearLayout) findViewById(R.id.header);
		headerLayout.addView(headerView);

		headerView.setOnViewEventListener(this);
		inputPanel = (InputPanel) findViewById(R.id.inputPanel1);
		inputPanel.setWink(true);
		inputPanel.setOnPanelClickListener(this);
		inputPanel.setOnSoftKeyboardShown(this);

		inputPanel.setFocusable(true);
		inputPanel.setFocusableInTouchMode(true);

		// Text from the launching intent is placed once and then emptied.
		if (initialText != null) {
			if (initialText.length() > 0) {
				inputPanel.setHtmlText(initialText);
			}
			initialText = "";
		}

		sendLayout = (LinearLayout) findViewById(R.id.ll4);
		sendLayout.setOnClickListener(new ChatShareLocationListener(this));

		// The list reports clicks to this class, hides the keyboard on touch and tracks scrolling.
		chatListPanel = (ListChatPanel) findViewById(R.id.listChatPanel);

		chatListPanel.setOnViewEventListener(this);
		chatListPanel.setReturnDataListener(this);

		chatListPanel.setOnScrollListener(new ChatScrollListener(this));
		chatListPanel.setOnTouchListener(new ChatHideKeyboardTouchListener(this));

		chatListPanel.setFocusable(true);

		// The option panel starts hidden and the two toggle layouts open and close it with the
		// loaded animations.
		optionLayout = (RelativeLayout) findViewById(R.id.RLOption);
		showAnimation = AnimationUtils.loadAnimation(this, R.anim.friend_menu_rotate1);
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.friend_menu_rotate2);
		optionLayout.setVisibility(View.INVISIBLE);
		optionHiddenLayout = (LinearLayout) findViewById(R.id.llOptionHidden);
		optionHiddenLayout.setOnClickListener(new ChatPrimaryClickListener(this));
		optionShowLayout = (LinearLayout) findViewById(R.id.llOptionShow);
		optionShowLayout.setOnClickListener(new ChatSecondaryClickListener(this));
		// The delete bar stays hidden until the list enters selection mode; Back hides it again.
		deleteChatLayout = (LinearLayout) findViewById(R.id.llDeleteChat);
		deleteButton = (Button) findViewById(R.id.btnDelete);
		deleteButton.setOnClickListener(new ChatToggleListener(this));
		deleteChatLayout.setVisibility(View.GONE);

		Bitmap resendBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.friend_chat);
		ImageView resendView = new ImageView(this);
		resendView.setImageBitmap(resendBitmap);

		typingView = (TextHtmlView) findViewById(R.id.typing);

		LinearLayout typingLayout = new LinearLayout(this);
		typingLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		typingLayout.setBackgroundResource(R.layout.tab_friend);
		typingLayout.setGravity(Gravity.RIGHT);
		LinearLayout resendLayout = new LinearLayout(this);
		resendLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, resendBitmap.getHeight()));
		resendLayout.setBackgroundResource(R.layout.tab_friend);
		resendLayout.addView(resendView);

		// Toolbar icons for media, voice, file menu, nudge, saving the log and clearing it.
		ImageView fileImage = (ImageView) findViewById(R.id.imageSendMedia);
		fileImage.setOnClickListener(new ChatFileAttachListener(this));
		ImageView voiceImage = (ImageView) findViewById(R.id.imageSendVoice);
		voiceImage.setOnClickListener(new ChatVoiceRecordListener(this));
		ImageView sendFileImage = (ImageView) findViewById(R.id.imageSendFile);
		sendFileImage.setOnClickListener(new ChatContextMenuListener(this));
		ImageView htmlImage = (ImageView) findViewById(R.id.imageNudge);
		htmlImage.setOnClickListener(new ChatHtmlResetListener(this));
		ImageView logImage = (ImageView) findViewById(R.id.imageSaveChat);
		logImage.setOnClickListener(new ChatOverflowMenuListener(this));
		ImageView clearImage = (ImageView) findViewById(R.id.imageClearLog);
		clearImage.setOnClickListener(new ChatAttachmentMenuListener(this));

		// Starts as a video-type item; row taps and picked files replace or update it later.
		currentMedia = FeedItem.create(3);

		Object[] memberInfo = chatDb.loadMember(memberId);
		if (memberInfo != null) {
			// The header shows the saved profile picture when present. A download is requested
			// only when avatar ends up null, which happens when the saved file decodes to null or
			// the default bitmap is null.
			File photoFile = new File(chatDb.imageDir + "pp_" + memberId);
			Bitmap avatar = DisplayResources.displayDefaultBitmap;
			headerView.setImage(avatar);
			if (photoFile.exists()) {
				try {
					Bitmap bb = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
					avatar = bb;
					headerView.setImage(bb);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (avatar == null) {
				avatar = DisplayResources.displayDefaultBitmap;
				headerView.setImage(avatar);

				manager.downloadProfilePicture(memberId + "", memberId);
			}

			// Without a readable cover file, the default cover is shown and the cover is requested
			// with key "c" plus the id, which onPacket saves as "ppc_" plus the id.
			File coverFile = new File(chatDb.imageDir + "ppc_"
					+ memberId);
			Bitmap cover = null;
			if (coverFile.exists()) {
				try {
					cover = BitmapFactory.decodeFile(coverFile.getAbsolutePath());
					headerView.setImgCover(cover);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (cover == null) {
				Bitmap defaultCover = DisplayResources.coverBitmap;
				headerView.setImgCover(defaultCover);

				manager.requestCoverPics("c" + memberId, memberId);
			}

			// Member record slots: 0 name, 1 personal message, 6 location and 7 a Long time.
			memberName = (String) memberInfo[0];
			headerView.setName((String) memberInfo[0]);
			headerView.setPM((String) memberInfo[1]);
			headerView.setLocation((String) memberInfo[6]);
			headerView.setTime(((Long) memberInfo[7]).longValue());
			headerView.setllButton();
		}

		memberAlias = chatDb.getMemberSpringCode(memberId);

		// Dialog with view and delete choices, handled by ChatChoiceListener.
		CharSequence[] items = {SpriiingStrings.viewLabel, SpriiingStrings.deleteLabel};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(SpriiingStrings.optionsLabel);
		builder.setItems(items, new ChatChoiceListener(this));
		itemDialog = builder.create();

		// Updates come from both GPS and network with 0 ms and 0 m minimums, so every reported
		// change reaches the listener until onDestroy removes it.
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		locationListener = new ChatLocationListener(this);

		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L,
				0.0F, locationListener);
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
				0L, 0.0F, locationListener);
	}

	/**
	 * Builds the menu for menuMode; the item ids here must match those handled in
	 * onContextItemSelected.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.clearHeader();
		menu.clear();

		if (menuMode == 1) {
			launchingActivity = true;
			menu.setHeaderTitle(SpriiingStrings.optionsLabel);
			menu.add(0, 12, 0, getString(R.string.context_take_photo));
			menu.add(0, 13, 0, getString(R.string.context_take_video));
			menu.add(0, 10, 0, getString(R.string.context_choose_photo));
			menu.add(0, 11, 0, getString(R.string.context_choose_video));
		} else if (menuMode == 5) {
			launchingActivity = true;
			menu.setHeaderTitle(SpriiingStrings.optionsLabel);
			menu.add(0, 51, 0, SpriiingStrings.saveHistoryLabel);
			menu.add(0, 52, 0, SpriiingStrings.viewHistoryLabel);
		} else if (menuMode == 6) {
			launchingActivity = true;
			menu.setHeaderTitle(SpriiingStrings.optionsLabel);
			menu.add(0, 54, 0, SpriiingStrings.clearConversationLabel);
		} else if (menuMode == 7) {
			menu.add(0, 52, 0, SpriiingStrings.viewLabel);
			menu.add(0, 38, 0, SpriiingStrings.deleteLabel);
		} else if (menuMode == 8) {
			menu.add(0, 52, 0, SpriiingStrings.viewLabel);
			menu.add(0, 38, 0, SpriiingStrings.deleteLabel);
		} else if (menuMode == 9) {
			menu.add(0, 52, 0, SpriiingStrings.viewLabel);
			menu.add(0, 38, 0, SpriiingStrings.deleteLabel);
		} else {
			launchingActivity = true;
			menu.setHeaderTitle(SpriiingStrings.optionsLabel);
			// Rows with copyable false get copy, delete and change status; others get copy, resend
			// and delete.
			if (!copyable) {
				menu.add(0, 31, 0, SpriiingStrings.copyTextLabel);
				menu.add(0, 38, 0, SpriiingStrings.deleteLabel);
				menu.add(0, 33, 0, SpriiingStrings.changeStatusLabel);
			} else {
				menu.add(0, 31, 0, SpriiingStrings.copyTextLabel);
				menu.add(0, 36, 0, SpriiingStrings.resendLabel);
				menu.add(0, 38, 0, SpriiingStrings.deleteLabel);
			}
		}
	}

	/**
	 * Drops the background picture, resets the chat alert value and stops location updates before
	 * the screen goes away.
	 */
	@Override
	public void onDestroy() {
		backgroundView.setImageBitmap(null);
		backgroundBitmap = null;
		System.gc();
		manager.setAlertValue(AlertType.CHAT1_1, "0");
		if (locationListener != null) {
			locationManager.removeUpdates(locationListener);
		}
		super.onDestroy();
	}

	/**
	 * Back during multi-select leaves selection mode and restores the option toggles instead of
	 * leaving the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK && chatListPanel.isSelecting()) {
			deleteChatLayout.setVisibility(View.GONE);
			optionHiddenLayout.setVisibility(View.INVISIBLE);
			optionShowLayout.setVisibility(View.VISIBLE);
			chatListPanel.stopSelection();
			chatListPanel.notifyDataChanged();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Item 1 toggles the header and records the choice in headerHidden so keyboard changes leave
	 * it alone.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			if (headerLayout.getVisibility() == View.GONE) {
				headerHidden = false;
				headerLayout.setVisibility(View.VISIBLE);
			} else {
				headerHidden = true;
				headerLayout.setVisibility(View.GONE);
			}
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		SpringService.running = false;
		super.onPause();
		paused = true;
	}

	/**
	 * The menu is rebuilt each time it opens, so it always holds only the header toggle.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		menu.add(0, 1, 0, SpriiingStrings.showHideHeader);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Reports and marks the unread received rows, reloads the chat and sets running. If another
	 * screen changed the static memberId, this one finishes and a new chat opens for
	 * pendingMemberId.
	 */
	@Override
	public void onResume() {
		launchingActivity = false;
		paused = false;
		winkPending = false;

		Vector messages = chatDb.getUnreadChatMessages(memberId);
		for (int x = 0; x < messages.size(); x++) {
			Object[] message = (Object[]) messages.elementAt(x);
			String key = (String) message[1];
			int recordId = ((Integer) message[0]).intValue();
			try {
				String direction = (String) message[2];
				if ((direction.equals("R"))) {
					manager.requestFriendList(key,
							chatDb.getMyMemberId(), recordId);
					chatDb.updateChatStatus(key, 3);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		reloadChat();
		SpringService.running = true;

		if (pendingMemberId != memberId) {
			finish();
			manager.setAlertValue(AlertType.CHAT1_1, pendingMemberId + "");
			Intent i = new Intent(this, ChatActivity.class);
			i.putExtra("mem_id", pendingMemberId);
			startActivity(i);
		}
		super.onResume();
	}

	/**
	 * Finishes the chat when the user leaves it unless a picker, map, other screen or external
	 * file viewer was opened from here.
	 */
	@Override
	public void onStop() {
		SpringService.running = false;
		super.onStop();

		if (!pickingMedia && !launchingActivity && !launchingMaps && !leavingApp) {
			finish();
		}
	}

	/**
	 * Any touch closes the open option panel; returning false lets the touch go on to other
	 * handlers.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (optionHiddenLayout.getVisibility() == View.VISIBLE) {
			hideAnimation.reset();
			optionLayout.clearAnimation();
			optionLayout.startAnimation(hideAnimation);
			optionLayout.setVisibility(View.INVISIBLE);
			optionHiddenLayout.setVisibility(View.INVISIBLE);
			optionShowLayout.setVisibility(View.VISIBLE);
		}
		return false;
	}

	/**
	 * Waits 400 ms, then plays the wink found in pendingMessage's text unless slot 4 is "3",
	 * clearing pendingMessage first. Null text returns early, and other errors are ignored.
	 */
	@Override
	public void run() {
		try {
			Thread.sleep(400L);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		if (pendingMessage != null) {
			try {
				String text = (String) pendingMessage[1];
				if (text == null)
					return;

				if ((text.indexOf("<img src=\"w") != -1)
						&& pendingMessage[4] != null
						&& !((String) pendingMessage[4])
								.equals("3")) {
					pendingMessage = null;
					int x = text.indexOf("<img src=\"w");
					String contentId = text.substring(x + 10, x + 10 + 4);
					sendWink(contentId);
				}
			} catch (Exception e) {
			}
		}
	}
}

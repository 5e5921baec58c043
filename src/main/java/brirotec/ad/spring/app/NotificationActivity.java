/*
 * Shows the user's notification list, or the poke list when the intent carries "poke" as true, and
 * reacts to service traffic while it is open. onCreate registers the activity with the shared
 * ServiceConnector and the manager, builds the two confirmation dialogs and puts a shared list
 * adapter into the layout. onResume reloads the list from the database, and onPause marks the
 * screen as paused so that incoming chat messages also raise a system notification. Service events
 * and JSON replies are routed by numeric code to small task objects that run on the UI thread.
 * Those tasks, in other packages, reach the private state through the static get/set methods that
 * take the activity as an argument. finish and onDestroy remove the registrations again.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.NotificationListAdapter;

import unnamed.NotificationRetryListener;
import unnamed.EmptyNotificationRunnableA;
import unnamed.NotificationRefreshRunnableA;
import unnamed.EmptyNotificationRunnableB;
import unnamed.EmptyNotificationRunnableC;
import unnamed.EmptyNotificationRunnableD;
import unnamed.EmptyNotificationRunnableE;
import unnamed.NotificationRefreshRunnableB;
import unnamed.NotificationErrorRunnable;
import unnamed.PokeConfirmTask;
import unnamed.AcceptedNotifyTask;
import unnamed.EmptyClickListener;
import unnamed.DismissDialogTask;
import unnamed.ConfirmDialogTask;
import unnamed.ShowDialogTask;
import unnamed.ShowMessageDialogTask;
import unnamed.SafeRefreshTask;
import unnamed.ShowAlertDialogTask;
import unnamed.RemoteLoadClickListener;
import unnamed.NoOpClickListener;
import unnamed.ViewClickListener;
import unnamed.LogNumberTask;
import unnamed.IdleTask;
import unnamed.PlaceholderTask;
import unnamed.NotificationElementClickHandler;
import unnamed.FeedItem;
import unnamed.FeedPage;
import unnamed.ChatGroup;
import unnamed.ContentEvent;
import unnamed.SpringDatabase;
import unnamed.MemberDatabase;
import unnamed.PreferenceStore;
import unnamed.SpriiingStrings;
import unnamed.DialogBuilder;
import unnamed.Logger;
import unnamed.MediaFileUtils;
import unnamed.NotificationType;
import unnamed.AlertType;
import unnamed.SettingKey;
import unnamed.ConnectionListener;
import unnamed.NotificationHelper;
import unnamed.ActivityLauncher;
import unnamed.ServiceConnector;
import unnamed.ServiceEventListener;

public class NotificationActivity extends SpriiingActivity implements ConnectionListener, ServiceEventListener {
    /**
     * Public and static, and replaced in every onCreate, so it always points to a handler built
     * for the newest instance.
     */
    public static NotificationElementClickHandler receiver;
    private ProgressDialog loadingDialog;
    /**
     * Shared by all instances and set in onCreate. onConnected, onDisconnected, finish and
     * onDestroy all use it, and each of them wraps the calls in try/catch.
     */
    private static ServiceConnector connectionManager = null;
    private String currentUserId;
    private String targetUserId;
    private ChatGroup targetFeed;
    private int targetId;
    private NotificationActivity self;
    private ContentEvent currentItem;
    private AlertDialog dialog;
    private AlertDialog menuDialog;
    private AlertDialog deleteAllDialog;
    private Handler handler;
    /**
     * Static so the helper tasks can reach it through the static accessors. It is only created in
     * onCreate, and only when the network is up, so every dismiss path checks it for null first.
     */
    private static ProgressDialog progressDialog = null;
    /**
     * Its only use is the comparison with 14 in onCreateContextMenu, which decides whether the
     * delete entry is offered.
     */
    private static int listLimit = 20;
    /**
     * A value of -1 means no list row is selected. A fresh BACK press resets it to -1.
     */
    private static int selectedPosition = -1;
    /**
     * Taken from the intent extra "poke". It chooses the header text and is passed to
     * database.getNotifications to pick which set is listed.
     */
    private boolean pokeMode;
    private static NotificationListAdapter listAdapter = null;
    private static Vector notifications = new Vector();
    private LinearLayout deleteAllButton;

    /**
     * currentUserId starts as "0" until onCreate or a pID 10000 reply replaces it. targetUserId
     * and targetFeed stay null until helper tasks set them through the static setters.
     */
    public NotificationActivity() {
        loadingDialog = null;
        currentUserId = "0";
        targetUserId = null;
        targetFeed = null;
        targetId = 0;
        self = null;
    }

    /**
     * This accessor and the similar static ones below take the activity as an argument, so that
     * collaborator classes can read and write its private fields.
     */
    public static ContentEvent getCurrentItem(NotificationActivity notificationactivity) {
        return notificationactivity.currentItem;
    }

    public static void setProgressDialog(ProgressDialog progressdialog) {
        progressDialog = progressdialog;
    }

    /**
     * Takes the first entry of the reply's "feeds" array and stores it with addGroupContent under
     * currentItem.getCount(). It then fills the given FeedItem from currentItem and opens the
     * group comment screen.
     */
    private void updateFeedRecord(JSONObject jsonobject, FeedItem tempfilenamer) {
        try {
            JSONObject jsonobject1 = jsonobject.getJSONArray("feeds").getJSONObject(0);
            int i = jsonobject1.getInt("ownerID");
            int j = jsonobject1.getInt("groupID");
            int k = jsonobject1.getInt("type");
            String s = jsonobject1.getString("fileName");
            long l = jsonobject1.getLong("timestamp");
            // content2 stays empty when the key is JSON null or absent, because org.json's isNull
            // reports true in both cases.
            String s1 = "";
            if(!jsonobject1.isNull("content2"))
                s1 = jsonobject1.getString("content2");
            MemberDatabase.addGroupContent(currentItem.getCount(), i, j, k, s1, s, l);
        }
        catch(JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        // These lines sit outside the try block, so the comment screen still opens with
        // currentItem's values even when the reply could not be parsed.
        tempfilenamer.setType(currentItem.getCount());
        tempfilenamer.setMemId(currentItem.getTotal());
        tempfilenamer.setSelfFeeling(currentItem.getPriority());
        ActivityLauncher.openGroupComment(this, tempfilenamer);
    }

    public static void setTargetId(NotificationActivity notificationactivity, int i) {
        notificationactivity.targetId = i;
    }

    public static void setTargetFeed(NotificationActivity notificationactivity, ChatGroup chatgroup) {
        notificationactivity.targetFeed = chatgroup;
    }

    public static void setCurrentItem(NotificationActivity notificationactivity, ContentEvent contentevent) {
        notificationactivity.currentItem = contentevent;
    }

    public static void setDialog(NotificationActivity notificationactivity, AlertDialog alertdialog) {
        notificationactivity.dialog = alertdialog;
    }

    public static void setCurrentUserId(NotificationActivity notificationactivity, String s) {
        notificationactivity.currentUserId = s;
    }

    public static AlertDialog getDeleteAllDialog(NotificationActivity notificationactivity) {
        return notificationactivity.deleteAllDialog;
    }

    public static void setTargetUserId(NotificationActivity notificationactivity, String s) {
        notificationactivity.targetUserId = s;
    }

    public static int getSelectedPosition() {
        return selectedPosition;
    }

    public static NotificationActivity getSelf(NotificationActivity notificationactivity) {
        return notificationactivity.self;
    }

    public static ChatGroup getTargetFeed(NotificationActivity notificationactivity) {
        return notificationactivity.targetFeed;
    }

    public static ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public static int getTargetId(NotificationActivity notificationactivity) {
        return notificationactivity.targetId;
    }

    public static NotificationListAdapter getListAdapter() {
        return listAdapter;
    }

    public static AlertDialog getMenuDialog(NotificationActivity notificationactivity) {
        return notificationactivity.menuDialog;
    }

    /**
     * Empties the vector the adapter was last given, then fetches a new one for the current
     * pokeMode and hands it to the adapter before redrawing.
     */
    private void reloadNotifications() {
        notifications.removeAllElements();
        notifications = database.getNotifications(pokeMode);
        listAdapter.setData(notifications);
        listAdapter.refresh();
    }

    /**
     * A static wrapper so that helper tasks outside this class can trigger the private reload.
     */
    public static void refreshNotifications(NotificationActivity notificationactivity) {
        notificationactivity.reloadNotifications();
    }

    public static ProgressDialog getLoadingDialog(NotificationActivity notificationactivity) {
        return notificationactivity.loadingDialog;
    }

    public static AlertDialog getDialog(NotificationActivity notificationactivity) {
        return notificationactivity.dialog;
    }

    /**
     * Dispatches a service event by its code i. The sub-code j matters only for 4002 and 12002.
     * The Handler was created on the thread that ran onCreate, so every posted task runs there
     * rather than on the caller's thread.
     */
    @Override
    public final void onEvent(int i, int j, String s) {
        switch(i) {
        case 3102:
            handler.post(new LogNumberTask(this, s));
            break;

        case 4002:
            // The sub-code picks which PreferenceStore index is flagged. Unknown sub-codes do nothing.
            switch(j) {
            case 1:
                PreferenceStore.putBooleanIndexed(this, true, 0);
                handler.post(new EmptyNotificationRunnableC(this));
                return;

            case 2:
                PreferenceStore.putBooleanIndexed(this, true, 5);
                handler.post(new EmptyNotificationRunnableD(this));
                return;

            case 3:
                PreferenceStore.putBooleanIndexed(this, true, 6);
                handler.post(new EmptyNotificationRunnableE(this));
                return;

            default:
                return;
            }

        case 4212:
            handler.post(new NotificationRefreshRunnableB(this));
            break;

        // A chat message: flag index 1 is set and the screen is updated through the handler.
        case 5002:
            PreferenceStore.putBooleanIndexed(this, true, 1);
            handler.post(new IdleTask(this));
            // While paused, the message is shown as a system notification
            if(paused) {
                MediaFileUtils.doNothing();
                // The two message parts become the title and text of the notification. For
                // example, parts {"x", "hi"} give the combined line "x : hi".
                String as1[] = MemberDatabase.getChatMessageParts(s);
                Context context = getApplicationContext();
                NotificationHelper.showNotification(context, MemberDatabase.getMemberIdByMessage(s), (new StringBuilder(String.valueOf(as1[0]))).append(" : ").append(as1[1]).toString(), as1[0], as1[1], 0);
            }
            break;

        case 5102:
            // Only content types 1, 3, 4 and 5 are handled. Any other type, for example 2, leaves
            // the flag unset and shows nothing.
            int l = MemberDatabase.getContentType(s);
            if(l != 1 && l != 5 && l != 3 && l != 4)
                break;
            PreferenceStore.putBooleanIndexed(this, true, 1);
            handler.post(new PlaceholderTask(this));
            if(paused) {
                MediaFileUtils.doNothing();
                String as[] = MemberDatabase.getChatMessageParts(s);
                Context context = getApplicationContext();
                NotificationHelper.showNotification(context, MemberDatabase.getMemberIdByMessage(s), (new StringBuilder(String.valueOf(as[0]))).append(" : ").append(as[1]).toString(), as[0], as[1], 0);
            }
            break;

        case 6502:
            PreferenceStore.putBooleanIndexed(this, true, 2);
            handler.post(new EmptyNotificationRunnableA(this));
            break;

        case 10000:
            handler.post(new NotificationRefreshRunnableA(this));
            break;

        case 11902:
            PreferenceStore.putBooleanIndexed(this, true, 4);
            handler.post(new EmptyNotificationRunnableB(this));
            break;

        case 12002:
            // Both the sub-code and the text are passed on, so the error task can choose what to
            // report.
            handler.post(new NotificationErrorRunnable(this, j, s));
            break;

        default:
            break;
        }
    }

    /**
     * A packet with a null or empty payload is ignored. Otherwise the bytes are decoded as an
     * image and saved under imageDir as "pp_" plus s1, rounded with radius 10, which is the same
     * path the feed-comment branch of onJsonMessage reads. The list is refreshed only when
     * decoding produced a bitmap.
     */
    @Override
    public final void onPacket(String s, String s1, int i, byte abyte0[]) {
        if(abyte0 != null && abyte0.length != 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length);
            MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir, (new StringBuilder("pp_")).append(s1).toString(), bitmap, 10F);
            if(bitmap != null)
                runOnUiThread(new SafeRefreshTask(this));
        }
    }

    /**
     * Routes a JSON reply by its "pID". s identifies the user the reply concerns and is compared
     * with currentUserId or targetUserId. A JSONException from any getInt ends the handling at
     * that point.
     */
    @Override
    public final void onJsonMessage(String s, JSONObject jsonobject) {
        try {
            int i = jsonobject.getInt("pID");
            // For 6201 and 3211, status 400 to 403 or 255 stops the progress dialog and shows an
            // alert. Any other status is ignored.
            if(i == 6201 || i == 3211) {
                int l1 = jsonobject.getInt("status");
                if(l1 == 400 || l1 == 401 || l1 == 402 || l1 == 403 || l1 == 255) {
                    if(progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    runOnUiThread(new ShowAlertDialogTask(this));
                }
            } else
            if(i == 6202) {
                // A confirmation is shown only when the reply concerns the current user and
                // reports status 0.
                if(currentUserId.equals(s) && jsonobject.getInt("status") == 0)
                    runOnUiThread(new PokeConfirmTask(this));
            } else
            if(i == 3212) {
                if(s.equalsIgnoreCase(currentUserId) && jsonobject.getInt("status") == 0)
                    runOnUiThread(new AcceptedNotifyTask(this));
            } else
            if(i == 10000) {
                try {
                    int n = MemberDatabase.getMyMemberId();
                    currentUserId = manager.getUserIdAt(n);
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
            } else
            if(i == 10302) {
                if(jsonobject.getInt("status") == 0)
                    runOnUiThread(new DismissDialogTask(this));
            } else
            if(i == 10304) {
                // Unlike the other branches, every status is passed to the task, which decides
                // what to show.
                int i1 = jsonobject.getInt("status");
                runOnUiThread(new ConfirmDialogTask(this, i1));
            } else
            if(i == 10303 || i == 10301) {
                // These two pIDs react only to 400 to 403, not to 255.
                int j = jsonobject.getInt("status");
                if(j == 400 || j == 401 || j == 402 || j == 403)
                    runOnUiThread(new ShowDialogTask(this));
            } else
            if(i == 10010) {
                // 10010 reacts only to status 255, and it clears the progress dialog first, as the
                // 6201 branch does.
                if(jsonobject.getInt("status") == 255) {
                    if(progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    runOnUiThread(new ShowMessageDialogTask(this));
                }
            } else
            if(i == 4002) {
                // When the reply concerns the target user, every item of kind 8 in targetFeed
                // whose type equals targetId is opened, so several screens can open. targetFeed
                // must already be set, because only JSONException is caught here.
                if(s.equalsIgnoreCase(targetUserId)) {
                    Vector vector = database.hasContent(8, targetFeed.getId());
                    for(int k = 0; k < vector.size(); k++) {
                        FeedItem tempfilenamer = (FeedItem)vector.elementAt(k);
                        if(tempfilenamer.getType() == targetId)
                            ActivityLauncher.openGroupTopicComment(this, targetFeed, tempfilenamer);
                    }

                } else
                if(s.equalsIgnoreCase(currentUserId)) {
                    // For the current user, the kind of currentItem chooses the screen. Picture
                    // kinds build a FeedItem with create(1) and video kinds with create(3). Feed
                    // kinds open the feed comment screen with the owner's saved profile image, or
                    // null when no file exists.
                    switch(currentItem.getKind()) {
                    case TYPE_15_COMMENT_MY_PICTURE:
                    case TYPE_23_COMMENT_SAME_PICTURE:
                    case TYPE_27_LIKE_MY_PICTURE:
                    case TYPE_31_LIKE_SAME_PICTURE:
                        updateFeedRecord(jsonobject, FeedItem.create(1));
                        break;

                    case TYPE_20_COMMENT_MY_VIDEO:
                    case TYPE_24_COMMENT_SAME_VIDEO:
                    case TYPE_28_LIKE_MY_VIDEO:
                    case TYPE_32_LIKE_SAME_VIDEO:
                        updateFeedRecord(jsonobject, FeedItem.create(3));
                        break;

                    case TYPE_21_COMMENT_MY_FEED:
                    case TYPE_25_COMMENT_SAME_FEED:
                    case TYPE_29_LIKE_MY_FEED:
                    case TYPE_33_LIKE_SAME_FEED:
                        FeedPage contentitem = MemberDatabase.getContentDetail(currentItem.getCount());
                        String s1 = (new StringBuilder(String.valueOf(SpringDatabase.imageDir))).append("pp_").append(contentitem.getOwnerId()).toString();
                        Bitmap bitmap = MediaFileUtils.isExistingPath(s1) ? BitmapFactory.decodeFile(s1) : null;
                        ActivityLauncher.openFeedComment(this, bitmap, contentitem);
                        break;

                    default:
                        break;
                    }
                }
                // Runs after either branch, and also when the reply matches neither user, so the
                // progress dialog never stays up after a 4002 reply.
                if(progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
        catch(JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    /**
     * Starts the remote service once the connection is made. Any failure is swallowed and the
     * screen keeps running.
     */
    @Override
    public final void onConnected() {
        try {
            connectionManager.getService().startService();
        }
        catch(Exception exception) {
            getClass().getName();
            String s = (new StringBuilder("getRemote Error - ")).append(exception.toString()).toString();
            MediaFileUtils.doNothing();
        }
    }

    /**
     * Tries to reconnect at once using the application context, so the new connection does not
     * depend on this activity's lifetime. Failures are ignored.
     */
    @Override
    public final void onDisconnected() {
        try {
            connectionManager.disconnect();
            connectionManager.connect(SpringApp.getAppContext());
        }
        catch(Exception exception) { }
    }

    /**
     * Stops syncing, removes both registrations and turns off notification alerts before closing.
     * overridePendingTransition comes after super.finish so that the slide animation applies to
     * this exit.
     */
    @Override
    public void finish() {
        SpringService.syncing = false;
        try {
            connectionManager.removeCallback(this);
            manager.removeConnectionListener(this);
            manager.setAlertEnabled(AlertType.ALERT_NOTIFICATION, false);
        }
        catch(Exception exception) { }
        getClass().getName();
        MediaFileUtils.doNothing();
        super.finish();
        overridePendingTransition(R.anim.slidein, R.anim.slidedown);
    }

    /**
     * Only request 131 with RESULT_OK is handled. It reads the "spriiingkey" extra and tests its
     * prefix; "gspriiing:" is 10 characters and "spriiing:" is 9, which match the substring
     * offsets.
     */
    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // 131 is the request code this handler expects.
        if(j == RESULT_OK) {
            switch(i) {
            case 131:
                String s = intent.getStringExtra("spriiingkey");
                String s1 = (new StringBuilder("onActivityResult QR_CODE - ")).append(s).toString();
                MediaFileUtils.doNothing();
                if(s != null && !s.equals("") && s.indexOf("gspriiing:") == 0)
                    s.substring(10);
                else
                if(s != null && !s.equals("") && s.indexOf("spriiing:") == 0)
                    s.substring(9);
                break;

            default:
                break;
            }
        } else
        if(j == SessionDialog.errorCode) {
            setResult(SessionDialog.errorCode);
            finish();
        }
    }

    /**
     * Group 14 is the group of the delete entry added in onCreateContextMenu, and choosing it
     * reloads the list.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuitem) {
        if(menuitem.getGroupId() == 14)
            reloadNotifications();
        return super.onContextItemSelected(menuitem);
    }

    /**
     * The Handler is created before the activity registers as a callback, because onEvent posts
     * through it as soon as events arrive.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Syncing is on while this screen is in front. onPause and finish turn it off, and
        // onResume turns it on again.
        SpringService.syncing = true;
        handler = new Handler();
        connectionManager = ServiceConnector.getInstance();
        connectionManager.addCallback(this);
        manager.addConnectionListener(this);
        setContentView(R.layout.noti_list);
        // Stored so that helper classes can get the activity back through getSelf.
        self = this;
        TextView textview = (TextView)findViewById(R.id.text_header);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H6));
        ((TextView)findViewById(R.id.text_delete)).setTextSize(TypedValue.COMPLEX_UNIT_SP, manager.getFontSize(SettingKey.FONT_SIZE_H6));
        Bundle bundle1 = getIntent().getExtras();
        // Without extras, pokeMode keeps its default of false and the normal notification list is
        // shown.
        if(bundle1 != null)
            pokeMode = bundle1.getBoolean("poke", false);
        if(pokeMode)
            textview.setText(SpriiingStrings.pokeLabel);
        else
            textview.setText(SpriiingStrings.notificationsLabel);
        PreferenceStore.putInt(this, "101", 3);
        // The click handler is rebuilt for this instance, replacing any left by an earlier one.
        receiver = new NotificationElementClickHandler(this, (byte)0);
        // menuDialog asks the delete-all question; "yes" runs NotificationRetryListener.
        // deleteAllDialog offers accept or "not now" under the notification title.
        menuDialog = (new DialogBuilder(this)).create();
        menuDialog.setTitle(SpriiingStrings.deleteAllNotificationsLabel);
        menuDialog.setButton(SpriiingStrings.yesLabel, new NotificationRetryListener(this));
        menuDialog.setButton2(SpriiingStrings.noLabel, new EmptyClickListener(this));
        deleteAllDialog = (new DialogBuilder(this)).create();
        deleteAllDialog.setTitle(SpriiingStrings.notificationLabel);
        deleteAllDialog.setButton(SpriiingStrings.acceptLabel, new RemoteLoadClickListener(this));
        deleteAllDialog.setButton2(SpriiingStrings.notNowLabel, new NoOpClickListener(this));
        // The wait dialog appears only when a network is connected, and it can be cancelled. If
        // reading the user id at index 0 fails, the dialog is closed and currentUserId stays "0".
        if(MediaFileUtils.isNetworkConnected(this)) {
            progressDialog = ProgressDialog.show(this, getString(R.string.msg_please_wait), getString(R.string.msg_loading));
            progressDialog.setCancelable(true);
            try {
                currentUserId = manager.getUserIdAt(0);
            }
            catch(Exception exception) {
                String s = (new StringBuilder("getRemote Error - ")).append(exception.toString()).toString();
                MediaFileUtils.doNothing();
                progressDialog.dismiss();
            }
        }
        // Each onCreate replaces the shared static adapter with one bound to this instance.
        listAdapter = new NotificationListAdapter(this);
        ((LinearLayout)findViewById(R.id.llList)).addView(listAdapter);
        deleteAllButton = (LinearLayout)findViewById(R.id.llDeleteAll);
        deleteAllButton.setOnClickListener(new ViewClickListener(this));
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextmenu, View view, android.view.ContextMenu.ContextMenuInfo contextmenuinfo) {
        super.onCreateContextMenu(contextmenu, view, contextmenuinfo);
        contextmenu.clearHeader();
        contextmenu.clear();
        if(listLimit == 14) {
            contextmenu.setHeaderTitle(SpriiingStrings.optionLabel);
            contextmenu.add(14, 14, 0, SpriiingStrings.deleteNotificationLabel);
        }
    }

    /**
     * A repeat count of 0 limits the handling to a fresh press, not a held key. When nothing is
     * frozen, BACK falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // The first BACK press clears the selection, and a frozen list is
        // unfrozen and the key consumed instead of leaving.
        if(i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
            selectedPosition = -1;
            if(listAdapter.isFrozen()) {
                listAdapter.unfreeze();
                listAdapter.refresh();
                return true;
            }
        }
        return super.onKeyDown(i, keyevent);
    }

    /**
     * Removes both registrations again in case the activity is destroyed without finish. Errors
     * here, such as a listener that is already removed, are ignored.
     */
    @Override
    protected void onDestroy() {
        try {
            connectionManager.removeCallback(this);
            manager.removeConnectionListener(this);
        }
        catch(Exception exception) { }
        super.onDestroy();
    }

    /**
     * Setting paused makes onEvent codes 5002 and 5102 raise system notifications while the screen
     * is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        SpringService.syncing = false;
        paused = true;
    }

    /**
     * Reloads the list before clearing paused. It then cancels all shown notifications, since the
     * list is visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        SpringService.syncing = true;
        reloadNotifications();
        paused = false;
        NotificationHelper.cancelAll();
    }

}

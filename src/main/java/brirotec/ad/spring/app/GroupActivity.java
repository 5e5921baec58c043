/*
 * Shows the user's chat groups in one of two modes chosen by tabIndex: tab 0 lists groups from the
 * local MemberDatabase, narrowed by the spinner filter and a keyword, and tab 2 shows pages of
 * groups sent by the server. Replies arrive through the ConnectionListener callback onJsonMessage,
 * are matched to the last request through requestId or pendingId, and are handed to UI tasks with
 * runOnUiThread. List clicks come back through ElementCallback.onEvent as numeric event codes, and
 * the static contextMode decides which context menu is built and how its choices are read. The
 * many static accessors take the instance as an argument so that helper listener and task classes
 * can read and change its private state. The tab 0 filter is saved under preference key "1001" on
 * pause and finish, and onCreate restores it.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brirotec.api.spring.android.CaptureActivity;

import java.net.SocketTimeoutException;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.GroupElement;
import brirotec.ad.spring.ui.GroupListAdapter;

import unnamed.ChatGroup;
import unnamed.ConnectionListener;
import unnamed.ElementCallback;
import unnamed.AlertType;
import unnamed.DisplayResources;
import unnamed.GroupCacheTask;
import unnamed.GroupCreateListener;
import unnamed.GroupDeleteModeListener;
import unnamed.GroupDeleteToggleListener;
import unnamed.GroupDismissTask;
import unnamed.GroupFilter;
import unnamed.GroupFindTabListener;
import unnamed.ShowMessageRunnable;
import unnamed.GroupJoinTabListener;
import unnamed.GroupListRefreshTask;
import unnamed.GroupLoadTask;
import unnamed.GroupMyTabListener;
import unnamed.GroupNoOpListener;
import unnamed.GroupProgressCancelListener;
import unnamed.GroupRefreshTask;
import unnamed.GroupReloadTask;
import unnamed.GroupRemoteActionListener;
import unnamed.GroupSearchTextWatcher;
import unnamed.GroupSpinnerListener;
import unnamed.GroupStateDelayedTask;
import unnamed.GroupStateUpdateTask;
import unnamed.GroupTopHitTabListener;
import unnamed.ListScope;
import unnamed.MediaFileUtils;
import unnamed.MemberDatabase;
import unnamed.MessageDialog;
import unnamed.NotificationHelper;
import unnamed.PreferenceStore;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;

public class GroupActivity extends SpriiingActivity implements View.OnTouchListener, ElementCallback, ConnectionListener
{
    /**
     * Static, and set to this activity in onCreate; the MessageDialog in setupViews and the shared
     * progress dialog are built on it.
     */
    private static Context appContext = null;
    /**
     * Shared mode flag: -1 means no mode and is restored by every reloadList; 1 acts as delete
     * mode, where clicks do not open groups and the back key leaves the mode; 2 is the join menu
     * set by enableSearchMenu; 92 is the options menu for one group. onCreateContextMenu and
     * onContextItemSelected both branch on it.
     */
    private static int contextMode = -1; // menu

    /**
     * A 6002 reply is cached only when its source equals this id, ignoring case.
     */
    private String             pendingId     = "";

    private Spinner groupSpinner = null;

    /**
     * Static and created in onCreate; several paths call show, isShowing or dismiss on it without
     * a null check, so onCreate must run before them.
     */
    private static ProgressDialog  progressDialog12   = null;

    /**
     * The value saved is filter.ordinal(), and onCreate reads it back as a spinner index, mapping
     * 0 to ALL, 1 to PUBLIC, 2 to PRIVATE, 3 to OWNED and 4 to CHATED.
     */
    private GroupFilter        filter        = GroupFilter.ALL;

    private EditText           searchField;

    private GroupListAdapter groupList;

    /**
     * Filled from the "txtReceive" extra and passed once, as "TextFS", to the first joined group
     * opened, then cleared.
     */
    private String             textToSend    = "";

    /**
     * Holds the "groups" array of the last 6002 reply that matched pendingId; GroupCacheTask is
     * posted right after it is set.
     */
    public static JSONArray    groupsJson          = null;
    /**
     * Id returned by the most recent remote request; 6202 and 3212 replies are handled as answers
     * only when their source equals it.
     */
    private String             requestId     = "0";

    /**
     * Rows for tab 0; reloadList replaces the reference with the result of searchGroups.
     */
    private Vector             allGroups     = new Vector();
    /**
     * List of pages, each a Vector of ChatGroup. onJsonMessage rebuilds it and reloadList reads
     * it, and both lock on it so a page is never read half built.
     */
    private Vector             topHitGroups  = new Vector();

    /**
     * Index into topHitGroups; when pages exist it must be below their count, or elementAt in
     * reloadList throws.
     */
    private int                topHitPage    = 0;

    private LinearLayout           createContainer;

    private MemberDatabase     groupManager;
    private ServiceManager     remoteClient;

    /**
     * Created again on each setupViews call.
     */
    private MessageDialog      groupAdapter;

    private String             keyword       = "";

    private LinearLayout	endChatLayout = null;

    /**
     * The element whose options menu is open in mode 92; onCreateContextMenu and
     * onContextItemSelected read its group.
     */
    private GroupElement selectedElement = null;
    /**
     * onCreate sets 1 for the PUBLIC and OWNED filters and 0 for PRIVATE.
     */
    private int				groupType	 = 1; //0: private, 1: public

    /**
     * Set true by onCreate and setupViews and cleared at the end of reloadList, so it is true
     * while the list is being rebuilt.
     */
    private boolean			refreshing;

    /**
     * 0 shows the local filtered list and 2 the server pages; for any other value reloadList only
     * reattaches the listener and notifies.
     */
    private int tabIndex;

    private AlertDialog        confirmDialog;
    private AlertDialog        contextDialog;

    /**
     * Set through markNeedsReload and used up once by the next onResume.
     */
    private boolean         needsReload = false;
    private int             myUserId;

    private boolean				menuFlagged = false;
    public static boolean		syncing = false;


    /**
     * Used for font sizes, the alert value and removing the listener in finish; onCreate gets
     * remoteClient from the same getInstance call with the same context.
     */
    private ServiceManager	settings	= ServiceManager.getInstance(SpringApp.getAppContext());

    /**
     * This accessor and the ones after it take the activity explicitly, so helper classes can
     * reach private fields without holding their own copies.
     */
    public static GroupListAdapter getGroupList(GroupActivity instance)
    {
        return instance.groupList;
    }

    public static void setContextDialog(GroupActivity instance, AlertDialog activity)
    {
        instance.contextDialog = activity;
    }

    public static void setGroupSpinner(GroupActivity instance, Spinner groupSpinner)
    {
        instance.groupSpinner = groupSpinner;
    }

    public static void setKeyword(GroupActivity instance, String keyword)
    {
        instance.keyword = keyword;
    }

    public static void setAllGroups(GroupActivity instance, Vector allGroups)
    {
        instance.allGroups = allGroups;
    }

    public static void setFilter(GroupActivity instance, GroupFilter filter)
    {
        instance.filter = filter;
    }

    public static void setMenuFlagged(GroupActivity instance, boolean flag)
    {
        instance.menuFlagged = flag;
    }

    public static void setGroupType(GroupActivity instance, int groupType)
    {
        instance.groupType = groupType;
    }

    /**
     * Only tabIndex, filter, keyword and topHitPage decide what is loaded; the argument does not
     * change the result.
     */
    private void reloadList(int scopeOrdinal) {
        Vector result = null;
        String filterValue = null;

        String instanceLabel = "" + scopeOrdinal;

        // Each rebuild ends any delete or menu mode and turns off delete display on the rows.
        contextMode = -1;
        groupList.setDelete(false);
        // Empties the current vector in place, so a caller holding it from getAllGroups sees it
        // empty, before tab 0 swaps in a new one.
        allGroups.removeAllElements();

        if( tabIndex == 0 )
        {
            // Filter to query value: ALL gives "ALL", PUBLIC "1", PRIVATE "0", OWNED "Y" and
            // CHATED "C"; only CHATED shows the end-chat bar.
            switch (filter)
            {
                case ALL:
                    endChatLayout.setVisibility(View.GONE);

                    filterValue = "ALL";
                    break;
                case PUBLIC:
                    endChatLayout.setVisibility(View.GONE);

                    filterValue = "1";
                    break;
                case PRIVATE:
                    endChatLayout.setVisibility(View.GONE);

                    filterValue = "0";
                    break;
                case OWNED:
                    endChatLayout.setVisibility(View.GONE);

                    filterValue = "Y";
                    break;
                case CHATED:
                    endChatLayout.setVisibility(View.VISIBLE);

                    filterValue = "C";
                    break;
            }

            // For example, the PRIVATE filter with an empty keyword queries with "0" and "".
            allGroups = groupManager.searchGroups(filterValue, keyword);
            groupList.setHintElementType(ListScope.ALL);
            groupList.setData(allGroups, myUserId);
        }
        else if( tabIndex == 2 )
        {
            // Tab 2 shows the page at topHitPage, or null when no pages have arrived yet.
            groupList.setHintElementType(ListScope.TOPHIT);

            // The lock pairs with the one in onJsonMessage, which rebuilds this list on the thread
            // that delivers replies.
            synchronized (topHitGroups) {
                groupList.setData((topHitGroups.size() > 0 ? ((Vector) topHitGroups.elementAt(topHitPage)) : result), myUserId);
            }

            groupList.resetAdapter();
        }

        // Registered on each rebuild so row events reach onEvent in this activity.
        groupList.setOnViewEventListener(this);

        groupList.notifyDataChanged();
        refreshing = false;
    }


    public static void setTopHitPage(GroupActivity instance, int hitPage)
    {
        instance.topHitPage = hitPage;
    }

    public static void setConfirmDialog(GroupActivity instance, AlertDialog confirmDialog)
    {
        instance.confirmDialog = confirmDialog;
    }

    public static void setPendingId(GroupActivity instance, String pendingId)
    {
        instance.pendingId = pendingId;
    }

    public static boolean isRefreshing(GroupActivity instance)
    {
        return instance.refreshing;
    }

    public static int getTabIndex(GroupActivity instance)
    {
        return instance.tabIndex;
    }

    public static ProgressDialog getProgressDialog()
    {
        return progressDialog12;
    }

    public static void refreshListAt(GroupActivity instance, int scope)
    {
        instance.reloadList(scope);
    }

    public static int getContextMode()
    {
        return contextMode;
    }

    public static LinearLayout getEndChatLayout(GroupActivity instance)
    {
        return instance.endChatLayout;
    }


    public static void setTabIndex(GroupActivity instance, int tabIndex)
    {
        instance.tabIndex = tabIndex;
    }

    public static Spinner getGroupSpinner(GroupActivity instance)
    {
        return instance.groupSpinner;
    }

    public static void enableSearchMenu()
    {
        contextMode = 2;
    }

    public static Context getAppContext()
    {
        return appContext;
    }

    public static void runSetupViews(GroupActivity instance)
    {
        instance.setupViews();
    }

    /**
     * Runs from onResume on every resume: it sizes the tab labels from the font setting, attaches
     * click listeners to the tabs, join, find and create areas, the spinner and the search field,
     * then rebuilds the list and asks the service manager to refresh.
     */
    private void setupViews()
    {
        refreshing = true;

        groupAdapter = new MessageDialog(appContext);

        LinearLayout llTabMyGroup = (LinearLayout) findViewById(R.id.llTabMyGroup);
        LinearLayout llTabTopHit = (LinearLayout) findViewById(R.id.llTabTopHit);


        TextView tvMy = (TextView) findViewById(R.id.tvMy);
        TextView tvTopHit = (TextView) findViewById(R.id.tvTopHit);
        TextView tvJoin = (TextView) findViewById(R.id.tvJoin);
        TextView tvFind = (TextView) findViewById(R.id.tvFind);

        tvMy.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H6));
        tvTopHit.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H6));
        tvJoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H6));
        tvFind.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H6));

        // In tab 0 the end-chat bar gets GroupDeleteModeListener, in place of the
        // GroupDeleteToggleListener set in onCreate.
        if( tabIndex == 0 ) {
            endChatLayout = (LinearLayout) findViewById(R.id.layoutFriendEndchat);
            endChatLayout.setOnClickListener(new GroupDeleteModeListener(this));
        }

        groupSpinner.setOnItemSelectedListener(new GroupSpinnerListener(this));

        llTabMyGroup.setOnClickListener(new GroupMyTabListener(this));
        llTabTopHit.setOnClickListener( new GroupTopHitTabListener(this));

        LinearLayout llJoin = (LinearLayout) findViewById(R.id.llJoin);
        llJoin.setOnClickListener(new GroupJoinTabListener(this));
        LinearLayout llFind = (LinearLayout) findViewById(R.id.llFind);
        llFind.setOnClickListener(new GroupFindTabListener(this));

        createContainer = (LinearLayout) findViewById(R.id.linearLayoutCreateContainer);
        // With the null check, setup carries on when the layout has no create area; the search
        // field below is handled the same way.
        if (createContainer != null)
            createContainer.setOnClickListener(new GroupCreateListener(this));

        groupList = (GroupListAdapter) findViewById(R.id.groupElements);

        groupList.setFastScrollEnabled(true);

        searchField = (EditText) findViewById(R.id.search);
        if (searchField != null)
            searchField.addTextChangedListener(new GroupSearchTextWatcher(this));

        // Must follow the findViewById for groupList, since reloadList uses it at once.
        reloadList(2);

        ServiceManager.getInstance(getApplicationContext()).refresh();
    }

    public static boolean isMenuFlagged(GroupActivity instance)
    {
        return instance.menuFlagged;
    }

    public static int getGroupType(GroupActivity instance)
    {
        return instance.groupType;
    }


    public static EditText getSearchField(GroupActivity instance)
    {
        return instance.searchField;
    }

    public static MemberDatabase getGroupManager(GroupActivity instance)
    {
        return instance.groupManager;
    }

    public static ServiceManager getRemoteClient(GroupActivity instance)
    {
        return instance.remoteClient;
    }

    public static MessageDialog getGroupAdapter(GroupActivity instance)
    {
        return instance.groupAdapter;
    }

    public static Vector getAllGroups(GroupActivity instance)
    {
        return instance.allGroups;
    }

    public static String getKeyword(GroupActivity instance)
    {
        return instance.keyword;
    }

    public static int getMyUserId(GroupActivity instance)
    {
        return instance.myUserId;
    }

    public static AlertDialog getContextDialog(GroupActivity instance)
    {
        return instance.contextDialog;
    }

    public static void markNeedsReload(GroupActivity instance)
    {
        instance.needsReload = true;
    }

    public static AlertDialog getConfirmDialog(GroupActivity instance)
    {
        return instance.confirmDialog;
    }

    public static String getRequestId(GroupActivity instance)
    {
        return instance.requestId;
    }

    /**
     * No-op; only the three-argument form carries row events.
     */
    @Override
    public final void onEvent() {
    }

    @Override
    public final void onEvent(int eventType) {
    }

    /**
     * Event codes: 50 opens a group unless in delete mode, joined groups in GroupSubActivity and
     * others in GroupDetailActivity; 100 clears the group's sequence value and reloads; 91 asks to
     * delete or leave; 92 opens the options menu.
     */
    @Override
    public final void onEvent(View view, View extra, int eventType) {
        if (eventType == 50 && contextMode != 1) {
            ChatGroup group = ((GroupElement) view).getGroup();
            if (group.isJoined()) {
                Intent intent = new Intent(GroupActivity.this, GroupSubActivity.class);
                intent.putExtra("group", group);
                intent.putExtra("TextFS", textToSend);
                textToSend = "";
                GroupActivity.this.startActivity(intent);
            } else {
                Intent intent = new Intent(GroupActivity.this, GroupDetailActivity.class);
                intent.putExtra("group", group);
                GroupActivity.this.startActivity(intent);
            }
        }

        // Clears the stored sequence value of the group to "" and rebuilds the list so the row
        // shows the change.
        if (eventType == 100) {
            ChatGroup group = ((GroupElement) view).getGroup();
            MemberDatabase.updateGroupSeq(group.getId(), "");
            reloadList(11);
        }

        if (eventType == 91) {
            final ChatGroup group = ((GroupElement) view).getGroup();
            AlertDialog dialog = new AlertDialog.Builder(GroupActivity.this).create();

            // the owner deletes the group, any other member leaves it
            final boolean deleting = group.getOwnerId() == groupManager.getMyMemberId();

            if (deleting)
                dialog.setTitle(SpriiingStrings.deleteGroupLabel);
            else
                dialog.setTitle(SpriiingStrings.leaveGroupLabel);

            // The yes listener gets the deleting flag, so the same dialog handles both deleting
            // and leaving.
            dialog.setButton(SpriiingStrings.yesLabel, new GroupRemoteActionListener(this, deleting, group));
            dialog.setButton2(SpriiingStrings.noLabel, new GroupNoOpListener(this));
            dialog.show();
        } else if (eventType == 92) {
            // The mode and element are stored before the menu opens, because onCreateContextMenu
            // reads both to choose its items; the menu is attached to the extra view.
            contextMode = 92;
            selectedElement = (GroupElement) view;

            this.registerForContextMenu(extra);
            this.openContextMenu(extra);
        }
    }

    @Override
    public final void onPacket(String id, String serverIp, int port, byte[] rawData) {
    }

    /**
     * UI work is posted with runOnUiThread instead of done here. A missing or non-integer status
     * stays -1, which matches none of the status checks below.
     */
    @Override
    public final void onJsonMessage(String source, JSONObject jsonData) {
        try {
            int service = jsonData.getInt("pID");

            int status = -1;
            if (!jsonData.isNull("status")){
                try {
                    status = jsonData.getInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // These two services post a state update whatever their status.
            if (service == 6500 || service == 6514)
                runOnUiThread(new GroupStateUpdateTask(this));

            // For these four services, a status from 400 to 403 posts a refresh.
            if (service == 6201 || service == 6701
                    || service == 6001 || service == 3211)
                if (status == 400
                        || status == 401
                        || status == 402
                        || status == 403)
                    runOnUiThread(new GroupRefreshTask(this));

            // A 6202 reply to our own request: 400 to 403 reloads, 250 dismisses the progress
            // dialog and shows desc when action is 6, and 0 refreshes the list. A 6202 for another
            // request with status 0 posts a delayed state task.
            if (service == 6202) {
                if (requestId.equals(source)) {
                    if (status == 400
                            || status == 401
                            || status == 402
                            || status == 403)
                        runOnUiThread(new GroupReloadTask(this));
                    else if (status == 250) {
                        if (progressDialog12 != null)
                            progressDialog12.dismiss();

                        int action = -1;
                        if (!jsonData.isNull("action")) {
                            try {
                                action = jsonData.getInt("action");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        String desc = "";
                        if (!jsonData.isNull("desc")) {
                            try {
                                desc = jsonData.getString("desc");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if (action == 6)
                            runOnUiThread(new ShowMessageRunnable(this, desc));
                    } else if (status == 0)
                        runOnUiThread(new GroupListRefreshTask(this));
                } else if (status == 0)
                    runOnUiThread(new GroupStateDelayedTask(this, this));
            } else if (service == 6702 && status == 0) {
                // Each entry of groupDisplays becomes one page; for example two entries holding 3
                // and 2 groups give two pages of 3 and 2.
                JSONArray jsonGroupDisplays = jsonData.getJSONArray("groupDisplays");

                Vector groupList = new Vector();
                synchronized (topHitGroups) {
                // Clearing and refilling inside the lock keeps reloadList from seeing an empty or
                // partial list.
                topHitGroups.clear();
                for (int i = 0; i < jsonGroupDisplays.length(); i++) {
                    JSONObject displayData = (JSONObject) jsonGroupDisplays.get(i);
                    JSONArray jsonGroups = displayData.getJSONArray("groups");

                    Vector<ChatGroup> directGroups = new Vector<ChatGroup>();
                    for (int j = 0; j < jsonGroups.length(); j++) {
                        ChatGroup group = ChatGroup.fromJson(jsonGroups.getJSONObject(j));
                        directGroups.add(group);
                    }
                    topHitGroups.addElement(directGroups);
                }
                }
                // Posted after the lock is released, once every page is built.
                runOnUiThread(new GroupDismissTask(this));
            } else if (service == 6002 && status == 0 && pendingId.equalsIgnoreCase(source)) {
                // Taken only when status is 0 and the source matches pendingId.
                groupsJson = jsonData.getJSONArray("groups");
                runOnUiThread(new GroupCacheTask(this));
            } else if (service == 3212 && source.equalsIgnoreCase(requestId)
                    && jsonData.getInt("status") == 0) {
                if (progressDialog12.isShowing())
                    progressDialog12.dismiss();
                if (jsonData.getInt("action") == 1)
                    runOnUiThread(new ShowMessageRunnable(this, SpriiingStrings.friendRequestSentNotice));
            }
        } catch (JSONException e) {
            // Any JSONException, for example a missing "pID", drops the rest of that message after
            // printing the stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for groups under filter ids 1, 2 and 3 and keeps the returned id in
     * requestId so the reply can be matched. Any exception dismisses the progress dialog that
     * onResume showed before calling this.
     */
    public final void requestGroupIds() {
        try {
            JSONArray serviceIds = new JSONArray();

            serviceIds.put(1);
            serviceIds.put(2);
            serviceIds.put(3);

            requestId = remoteClient.requestGroupsByFilter(serviceIds, true, 50);
        } catch (SocketTimeoutException e) {
            progressDialog12.dismiss();
        } catch (Exception e) {
            progressDialog12.dismiss();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        remoteClient.removeConnectionListener(this);
        super.finalize();
    }

    @Override
    public void onDestroy() {
        // Removes the listener so the remote client stops delivering replies to this instance.
        remoteClient.removeConnectionListener(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        try {
            settings.removeConnectionListener(this);

            if( tabIndex == 0 )
            {
                PreferenceStore.putInt(this, "1001", filter.ordinal());
            }
        } catch (Exception e) {
        }

        Class activityClass = getClass();
        String className = activityClass.getName();
        MediaFileUtils.doNothing();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {    // Create Group.
                int index = data.getIntExtra("index", 0);
                String groupName = data.getStringExtra("group_name");
                String groupDesc = data.getStringExtra("group_desc");
                boolean isPublic = data.getBooleanExtra("group_is_public", false);

                if (groupName != null && !groupName.trim().equals("")) {
                }
            } else if (requestCode == 6) {        // Search Group
                String hint = data.getExtras().getString("hint1");

                runOnUiThread(new GroupLoadTask(this, hint));
            } else if (requestCode == 52) {        // Join Group.
                String hint = data.getExtras().getString("hint1");
                String logMsg = "onActivityResult Text - " + hint;
                MediaFileUtils.doNothing();

                // The progress dialog stays up until the 6202 reply with status 250 dismisses it,
                // or until the request throws.
                if (!progressDialog12.isShowing()){
                    progressDialog12.show();
                }

                try {
                    // The id returned replaces requestId, so the 6202 branch of onJsonMessage
                    // treats the next matching reply as the answer to this join.
                    requestId = remoteClient.sendGroupRequest(new int[1], null, null, 0, hint, new int[1], 6);
                } catch (Exception e) {
                    progressDialog12.dismiss();
                    runOnUiThread(new ShowMessageRunnable(this, SpriiingStrings.connectionErrorLabel));
                    logMsg = "getRemote Error - " + e.toString();
                    MediaFileUtils.doNothing();
                }
            } else if (requestCode == 131) {
                String resultUri = data.getStringExtra("spriiingkey");
                String logMsg = "onActivityResult QR_CODE - " + resultUri;
                MediaFileUtils.doNothing();

                // "gspriiing:" is 10 characters, so substring(10) keeps only the group key; for
                // example "gspriiing:ABCD1234" gives "ABCD1234", which is sent as a join request
                // like request 52.
                if (resultUri != null && !resultUri.equals("")
                        && resultUri.indexOf("gspriiing:") == 0) {
                    String groupKey = resultUri.substring(10);

                    if (!progressDialog12.isShowing()){
                        progressDialog12.show();
                    }

                    try {
                        requestId = remoteClient.sendGroupRequest(new int[1], null, null, 0, groupKey, new int[1], 6);
                    } catch (Exception e) {
                        progressDialog12.dismiss();
                        runOnUiThread(new ShowMessageRunnable(this, SpriiingStrings.connectionErrorLabel));
                        logMsg = "getRemote Error - " + e.toString();
                        MediaFileUtils.doNothing();
                    }
                } else if (resultUri != null && !resultUri.equals("")
                        && resultUri.indexOf("spriiing:") == 0) {
                    String userKey = resultUri.substring(9);

                    try {
                        requestId = remoteClient.sendMemberAction(userKey, new int[1], 1);
                    } catch (Exception e) {
                        logMsg = "getRemote Error - " + e.toString();
                        MediaFileUtils.doNothing();
                    }
                }
            }
        } else if( resultCode == SessionDialog.errorCode )
        {
            setResult(SessionDialog.errorCode);
            finish();
        }
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if( contextMode == 2 )
        {
            if( item.getItemId() == 131 )
            {
                try
                {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    intent.putExtra("spriiingkey", "");

                    startActivityForResult(intent, 131);
                }
                catch(Exception e)
                {
                    String logMsg = "callQRcodeScaner - error " + e.toString();
                    MediaFileUtils.doNothing();
                }
            }
            else if( item.getItemId() == 52 )
            {
                Intent intent = new Intent(this, DialogActivity.class);
                intent.putExtra("title", SpriiingStrings.inputSpriiingKeyLabel);
                intent.putExtra("hint1", SpriiingStrings.eightCharsHint);
                intent.putExtra("bname", SpriiingStrings.joinLabel);

                startActivityForResult(intent, 52);
            }
        }
        else if( contextMode == 92  )
        {
            ChatGroup target = selectedElement.getGroup();

            if( item.getItemId() == 10 )
            {
                Intent intent = new Intent(this, GroupDetailActivity.class);
                intent.putExtra("group", target);
                startActivityForResult(intent, 2);
            }
            else if( item.getItemId() == 11 )
            {
                try {
                    Intent intent = new Intent(this, AddFriendToGroupActivity.class);
                    intent.putExtra("groupid", target.getId());
                    intent.putExtra("page", 1);

                    startActivity(intent);
                } catch (Exception e) {
                    String logMsg = "onOptionsItemSelected error - " + e.toString();
                    MediaFileUtils.doNothing();
                }
            }
        }

        return super.onContextItemSelected(item);
    }


    @Override
    protected void onCreate( Bundle         savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The static context now points at this activity, and the progress dialog below is built
        // on it.
        this.appContext = this;
        this.tabIndex = 0;	// default my tab.

        int width, height;

        width = getWindowManager().getDefaultDisplay().getWidth();		// deprecated API.
        height = getWindowManager().getDefaultDisplay().getHeight();


        DisplayResources.setScreenSize(width, height);

        setContentView(R.layout.groupmain);

        this.groupSpinner = (Spinner) findViewById(R.id.spinnerMy);

        this.progressDialog12 =  new ProgressDialog(appContext);
        this.progressDialog12.setMessage(SpriiingStrings.pleaseWaitLabel);
        this.progressDialog12.setCancelable(true);
        // The cancel listener lets the user back out of a pending request.
        this.progressDialog12.setOnCancelListener(new GroupProgressCancelListener(this));

        Bundle extras = getIntent().getExtras();
        if( extras != null )
            this.textToSend = extras.getString("txtReceive");

        this.remoteClient = ServiceManager.getInstance(SpringApp.getAppContext());
        // Registering here is what makes onJsonMessage receive server replies; onDestroy and
        // finish remove it.
        this.remoteClient.addConnectionListener(this);

        // Resets the CHATGROUP alert value to "0" each time the screen is created.
        settings.setAlertValue(AlertType.CHATGROUP, "0");

        try
        {
            this.groupManager = (MemberDatabase) SpringDatabase.getInstance(SpringApp.getAppContext());
        }
        catch( Exception e )
        {
        }

        endChatLayout = (LinearLayout) findViewById(R.id.layoutFriendEndchat);
        endChatLayout.setOnClickListener(new GroupDeleteToggleListener(this));

        myUserId = groupManager.getMyMemberId();

        refreshing = true;

        // Restores the saved filter. If any group has sequence value C, CHATED at index 4 wins
        // over the saved choice. Otherwise a saved value above 4 falls back to 0, and 4 falls back
        // to 0 when no group has sequence value C or D; for example, a saved 4 with no such groups
        // gives ALL.
        int groupFilter = PreferenceStore.getInt(this, "1001", 0);
        String debugMsg = "" + groupFilter;
        int spinnerIndex;

        int endChatCount = SpringDatabase.countGroupsWithSeqC();

        if ( endChatCount > 0 )
        {
            filter = GroupFilter.CHATED;
            this.endChatLayout.setVisibility(View.VISIBLE);
            spinnerIndex = 4;
        }
        else
        {
            spinnerIndex = groupFilter;
            endChatLayout.setVisibility(View.GONE);

            if( groupFilter > 4 )
                spinnerIndex = 0;
            else if( groupFilter == 4 )
            {
                if( SpringDatabase.countGroupsWithSeqCOrD() <= 0 )
                    spinnerIndex = 0;
            }

            switch( spinnerIndex )
            {
                case 0:
                    filter = GroupFilter.ALL;
                    break;
                case 1:
                    groupType = 1;
                    filter = GroupFilter.PUBLIC;
                    break;
                case 2:
                    groupType = 0;
                    filter = GroupFilter.PRIVATE;
                    break;
                case 3:
                    groupType = 1;
                    filter = GroupFilter.OWNED;
                    break;
                case 4:
                    this.endChatLayout.setVisibility(View.VISIBLE);
                    filter = GroupFilter.CHATED;
                    break;
            }
        }

        // The spinner listener is only attached later, in setupViews from onResume.
        this.groupSpinner.setSelection(spinnerIndex);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.clear();

        if( contextMode == 2 )
        {
            menu.setHeaderTitle(SpriiingStrings.joinThisGroupLabel);

            menu.add(0, 131, 0, SpriiingStrings.joinByQrLabel);
            menu.add(0, 52, 0, SpriiingStrings.inputSpriiingKeyLabel);
        }
        else if ( contextMode == 92 )
        {
            if( tabIndex != 2 )
            {
                menu.setHeaderTitle(SpriiingStrings.optionsLabel);

                ChatGroup group = selectedElement.getGroup();
                // Owners see an edit label and others a details label, but both use id 10, so
                // either choice opens GroupDetailActivity.
                if( group.getOwnerId() == groupManager.getMyMemberId() )
                    menu.add(0, 10, 0, SpriiingStrings.editGroupDetailLabel);
                else
                    menu.add(0, 10, 0, SpriiingStrings.groupDetailAction);

                menu.add(0, 11, 0, SpriiingStrings.inviteNewMemberLabel);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bHandled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (contextMode == 1) {
                contextMode = -1;
                groupList.setDelete(false);
                groupList.notifyDataChanged();

                bHandled = true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            if (contextMode == 1) {
                groupList.setDelete(false);
                groupList.notifyDataChanged();
            }
            Intent intent = new Intent(GroupActivity.this, DialogActivity.class);
            intent.putExtra("title", SpriiingStrings.keywordHint);
            intent.putExtra("hint1", SpriiingStrings.enterKeywordPrompt);
            intent.putExtra("bname", SpriiingStrings.findLabel);

            startActivityForResult(intent, 6);
        }

        if (!bHandled)
            bHandled = super.onKeyDown(keyCode, event);

        return bHandled;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        try {
            if( tabIndex == 0 )
            {
                PreferenceStore.putInt(this, "1001", filter.ordinal());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needsReload) {
            needsReload = false;
            reloadList(3);
        }

        setupViews();

        if( this.tabIndex == 2 )
        {
            if( !progressDialog12.isShowing() )
                progressDialog12.show();

            requestGroupIds();
        }

        NotificationHelper.cancelAll();
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }
}

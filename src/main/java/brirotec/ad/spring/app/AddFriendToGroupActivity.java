/*
 * Lets the user pick friends to add to one group. It loads the group's current members from the
 * server and offers only the local members not already in it. onCreate reads "groupid" and "page"
 * from the intent, registers for connection replies, shows a progress dialog and sends
 * requestGroupMembers. onJsonMessage handles only replies whose id equals pendingRequest, which
 * setPendingRequest can replace: a pID 6102 reply with status 0 fills members from the database
 * minus the returned memIDs and posts RefreshListRunnable, while 6201 and 6202 replies close the
 * dialog and show an alert or message. The confirm button gathers checked row ids into selectedIds
 * and opens a YES/NO dialog; its listeners, like the runnables, reach private state through the
 * static getters, and the static progressDialog and confirmButton are shared by every instance.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.AddFriendToGroupListAdapter;

import unnamed.ConnectionListener;
import unnamed.DialogBuilder;
import unnamed.AddFriendConfirmListener;
import unnamed.AddFriendNoListener;
import unnamed.FinishActivityListener;
import unnamed.MediaFileUtils;
import unnamed.RefreshListRunnable;
import unnamed.ServiceManager;
import unnamed.ShowAlertRunnable;
import unnamed.ShowFinishAlertRunnable;
import unnamed.ShowMessageRunnable;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;

public class AddFriendToGroupActivity extends Activity implements android.view.View.OnClickListener, ConnectionListener {
    /**
     * Id of the request whose reply is awaited; replies carrying any other id are ignored by
     * onJsonMessage.
     */
    private String pendingRequest;
    private TextView titleText;
    private ServiceManager connection;
    private int groupId;
    /**
     * One-element array holding the same id as groupId, handed out by getGroupIds; stays null when
     * the intent has no extras.
     */
    private int[] groupIds;
    /**
     * From the "page" extra: 1 retitles the screen and hides the back button, and 0 lets onCreate
     * finish when members is already empty.
     */
    private int page;
    /**
     * Set from database.getMyMemberId() when the member list arrives, and read through
     * getMemberCount.
     */
    private int memberCount;
    /**
     * Database rows as Object arrays with the Integer member id at index 0; null until a 6102
     * reply with status 0 arrives.
     */
    private Vector members = null;
    private Vector pendingList = null;
    private SpringDatabase database;
    /**
     * Same length as the adapter's rows, and an unchecked row leaves 0 at its index: with three
     * rows and only the second checked it holds {0, id, 0}.
     */
    private int[] selectedIds;
    private static ProgressDialog progressDialog = null;
    private Button backButton;
    private static Button confirmButton;
    private AddFriendToGroupListAdapter listAdapter;
    private AlertDialog confirmDialog;

    public AddFriendToGroupActivity() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // A window feature must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // Without extras, groupId and page keep their default 0.
        Bundle bundle1 = getIntent().getExtras();

        if(bundle1 != null) {
            groupIds = new int[]{
                    bundle1.getInt("groupid")
            };
            groupId = bundle1.getInt("groupid");
            page = bundle1.getInt("page");
        }
        try {
            // A failure leaves database null; the 6102 branch then throws inside its own try and
            // the list is not filled.
            database = SpringDatabase.getInstance(SpringApp.getAppContext());
        }
        catch(Exception exception) {
        }
        connection = ServiceManager.getInstance(SpringApp.getAppContext());
        // The listener goes in before the request is sent, so the reply can reach onJsonMessage.
        connection.addConnectionListener(this);
        // The dialog is static so helper classes can reach it through the getters below. It stays
        // up until a matching reply dismisses it or the request fails.
        progressDialog = ProgressDialog.show(this, SpriiingStrings.pleaseWaitLabel, SpriiingStrings.loadingLabel, true);
        // Cancelable, so the user can close the dialog with the back key before any reply arrives.
        progressDialog.setCancelable(true);
        try
        {
            pendingRequest = connection.requestGroupMembers(groupId);
        }
        catch(Exception exception3)
        {
            String s2 = (new StringBuilder("groupMemberRequest e - ")).append(exception3.toString()).toString();
            MediaFileUtils.doNothing();
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // On a failed send the dialog is closed and the alert is posted to the UI thread;
            // pendingRequest stays null.
            runOnUiThread(new ShowAlertRunnable(this));
        }
        setContentView(R.layout.addfriendtogroup);
        titleText = (TextView)findViewById(R.id.textTitle);

        if(page == 1) {
            titleText.setText("Add Friend to Group");
        }
        backButton = (Button)findViewById(R.id.button1);
        backButton.setOnClickListener(new FinishActivityListener(this));
        confirmButton = (Button)findViewById(R.id.button2);
        confirmButton.setOnClickListener(this);
        listAdapter = new AddFriendToGroupListAdapter(this);
        listAdapter = (AddFriendToGroupListAdapter)findViewById(R.id.listView);

        if(page == 1) {
            // On page 1 the back button is hidden, and its space is kept.
            backButton.setVisibility(View.INVISIBLE);
        }
        if(page == 0 && members != null && members.size() == 0) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is handled here; the back button has its own listener.
        if(view.equals(confirmButton)) {
            Vector elementAt = ((AddFriendToGroupListAdapter) listAdapter).getItems();
            selectedIds = new int[elementAt.size()];

            for (int i = 0; i < elementAt.size(); i++) {
                // Index 13 of a row is its Boolean checked flag and index 0 its Integer member id.
                if((Boolean)((Object[])elementAt.elementAt(i))[13]) {
                    selectedIds[i] = (Integer)((Object[])elementAt.elementAt(i))[0];
                }
            }

            // Kept in confirmDialog so the YES and NO listeners can reach it through
            // getConfirmDialog.
            confirmDialog = (new DialogBuilder(this)).create();
            confirmDialog.setTitle(SpriiingStrings.addFriendToGroupAction);
            confirmDialog.setMessage(SpriiingStrings.areYouSureAlt);
            confirmDialog.setButton("YES", new AddFriendConfirmListener(this));
            confirmDialog.setButton2("NO", new AddFriendNoListener(this));
            confirmDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        connection.removeConnectionListener(this);
        // The static button is cleared only if it still belongs to this activity, so a newer
        // instance's button survives an older one being destroyed.
        if(confirmButton != null && confirmButton.getContext() == this) {
            confirmButton = null;
        }
        super.onDestroy();
    }

    /**
     * Dispatches on "pID" and then "status"; a missing key or a non-matching request id ends
     * handling with nothing shown, and any exception is swallowed by the outer catch.
     */
    @Override
    public final void onJsonMessage(String s, JSONObject jsonObject) {
        try {
            int j = jsonObject.getInt("pID");
            if (pendingRequest.equals(s)) {
                if (j == 6201) {
                    int k = jsonObject.getInt("status");
                    // Only statuses 400, 401, 402, 403 and 255 react; any other status leaves the
                    // progress dialog showing.
                    if (k == 400 || k == 401 || k == 402 || k == 403 || k == 255) {
                        if(progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        runOnUiThread(new ShowAlertRunnable(this));
                    }
                } else if (j == 6202) {
                    int l = jsonObject.getInt("status");
                    // Status 0 closes with the finish alert, and 250 shows the server's "desc"
                    // text; other statuses do nothing.
                    if (l == 0) {
                        if(progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        runOnUiThread(new ShowFinishAlertRunnable(this));
                    } else if (l == 250) {
                        String s2 = jsonObject.getString("desc");
                        if(progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        runOnUiThread(new ShowMessageRunnable(this, s2));
                    }
                } else if (j == 6102) {
                    int i1 = jsonObject.getInt("status");
                    if(i1 == 0) {
                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray("members");
                                memberCount = database.getMyMemberId();
                                members = database.getMembersByName();
                                // drop everyone who is already a member of the group
                                for(int i = 0; i < jsonArray.length(); i++) {
                                    // A row without "memID" leaves k1 at 0, so only a local row
                                    // with id 0 would be removed for it.
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    int k1 = 0;
                                    try {
                                        k1 = jsonObject1.getInt("memID");
                                    }
                                    catch(JSONException jsonexception)
                                    {
                                        jsonexception.printStackTrace();
                                    }
                                    for (int i2 = 0; i2 < members.size(); i2++ ) {
                                        // Removal is by member id; rows whose id matches no
                                        // returned memID stay in members as candidates.
                                        if (((Integer) ((Object[]) members.elementAt(i2))[0]).intValue() == k1) {
                                            members.removeElementAt(i2);
                                        }
                                    }

                                }
                                // The list changes reach the screen only through this posted
                                // refresh.
                                runOnUiThread(new RefreshListRunnable(this));
                        }
                        catch(Exception ex) {
                        }
                    }
                }
            }
        }
        catch(Exception exception)
        {
        }
    }

    /**
     * Binary packets are not used by this screen.
     */
    @Override
    public final void onPacket(String s, String s1, int i, byte abyte0[])
    {
    }

    /**
     * The static accessors below give the helper listeners and runnables access to this activity's
     * private fields.
     */
    public static AlertDialog getConfirmDialog(AddFriendToGroupActivity addFriendtoGroupActivity) {
        return addFriendtoGroupActivity.confirmDialog;
    }

    public static ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public static void setProgressDialog(ProgressDialog progressDialog1) {
        progressDialog = progressDialog1;
    }

    public static void setPendingRequest(AddFriendToGroupActivity addFriendtoGroupActivity, String s) {
        addFriendtoGroupActivity.pendingRequest = s;
    }

    /**
     * Works on the static button, which belongs to the last activity that ran onCreate. It is null
     * before any onCreate and after that activity is destroyed.
     */
    public static void setConfirmEnabled(boolean flag) {
        // Enabling applies the bggroups background and disabling applies bgdisable; the enabled
        // state is set from the flag in both branches.
        if(flag)
        {
            confirmButton.setEnabled(flag);
            confirmButton.setBackgroundResource(R.layout.bggroups);
        } else {
            confirmButton.setEnabled(flag);
            confirmButton.setBackgroundResource(R.layout.bgdisable);
        }
    }

    public static Button getConfirmButton() {
        return confirmButton;
    }

    public static ServiceManager getConnection(AddFriendToGroupActivity addFriendtoGroupActivity) {
        return addFriendtoGroupActivity.connection;
    }

    public static int[] getGroupIds(AddFriendToGroupActivity addFriendtoGroupActivity) {
        return addFriendtoGroupActivity.groupIds;
    }

    public static int[] getSelectedIds(AddFriendToGroupActivity addFriendtoGroupActivity) {
        return addFriendtoGroupActivity.selectedIds;
    }

    public static Vector getMembers(AddFriendToGroupActivity addFriendtoGroupActivity) {
        return addFriendtoGroupActivity.members;
    }

    public static AddFriendToGroupListAdapter getListAdapter(AddFriendToGroupActivity addFriendtoGroupActivity) {
        return addFriendtoGroupActivity.listAdapter;
    }

    public static int getMemberCount(AddFriendToGroupActivity addFriendtoGroupActivity) {
        return addFriendtoGroupActivity.memberCount;
    }
}

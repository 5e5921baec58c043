/*
 * Lets the user write one message and send it to every contact ticked in a selectable list.
 * onCreate fills the list, adds an InputPanel and registers as a ServiceManager connection
 * listener. Panel and list events reach onEvent, which sends or opens the emoticon and wink
 * pickers. The pickers' results come back through onActivityResult as HTML tags inserted into the
 * panel. Sending stores a local copy per recipient in SpringDatabase, then passes one request
 * carrying all recipient ids to ServiceManager. Replies arrive in onJsonMessage and are handled by
 * runnables queued on the UI thread.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.emoticon.EmoticonDialog;
import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.ContactSelectListAdapter;
import brirotec.ad.spring.ui.InputPanel;

import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;
import unnamed.MessageDialog;
import unnamed.ElementCallback;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ConnectionListener;
import unnamed.SelectAllCheckListener;
import unnamed.BroadcastRefresher;
import unnamed.BroadcastStatusUpdater;

public class BroadcastActivity extends SpriiingActivity implements ElementCallback, ConnectionListener {
    /**
     * Dialog helper built at the end of onCreate; other classes reach it only through getStorage.
     */
    private MessageDialog storage;
    private InputPanel inputPanel = null;
    private SpringDatabase database = null;
    private ServiceManager broadcaster;
    private ContactSelectListAdapter contactList;

    /**
     * Values for listType, which is read from the launch extra "type"; only modeFirst changes
     * which members onCreate loads.
     */
    private final int modeNone = 0;
    private final int modeFirst = 1;
    private final int modeSecond = 2;

    private int listType = modeNone;
    private boolean resumed = true;
    private CheckBox checkBox;
    private Context context;

    public BroadcastActivity() {
    }

    /**
     * Static accessors such as this one let classes outside the activity reach its private fields.
     */
    public static ContactSelectListAdapter getContactList(BroadcastActivity broadcastActivity) {
        return broadcastActivity.contactList;
    }

    /**
     * Builds a one-button dialog on the activity context; a failure to show it is printed and
     * swallowed, so the calling flow carries on.
     */
    private void showAlert(String alert) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(alert);
        builder.setPositiveButton(SpriiingStrings.okLabel, null);
        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void showAlertOn(BroadcastActivity broadcastActivity, String alert) {
        broadcastActivity.showAlert(alert);
    }

    public static MessageDialog getStorage(BroadcastActivity broadcastActivity) {
        return broadcastActivity.storage;
    }

    /**
     * Checks run in this order: blank text after trimming shows fillBlankNotice, no ticked contact
     * shows selectFriendsPrompt, and otherwise exactly one send is made. Every recipient shares
     * the same messageId and timestamp.
     */
    private void sendToSelected() {
        String message = this.inputPanel.getInputText().trim();
        if (!message.equals("")) {
            // Each item is an Object[] whose index 0 holds the member id as an Integer and index 2
            // the ticked flag as a Boolean; index 1 is not read here.
            Vector memberList = this.contactList.getItems();
            Vector friendIds = new Vector();
            String messageId = SpringService.generateSessionId();
            // The HTML built here is both stored and sent, so the local copy matches the text
            // handed to ServiceManager.
            String objectMessage = MediaFileUtils.toColoredHtml(this.context, message);
            long currentTime = new Date().getTime();
            for (int i = 0; i < memberList.size(); i++) {
                if (((Boolean) ((Object[]) memberList.elementAt(i))[2]).booleanValue()) {
                    friendIds.addElement(((Integer) ((Object[]) memberList.elementAt(i))[0]));
                    try {
                        SpringDatabase springDatabase = this.database;
                        // Local rows are written before anything is sent, so a send that later
                        // throws leaves them stored. The text is kept as UTF-8 bytes together with
                        // the send time in milliseconds.
                        springDatabase.addOrSetMessage(((Integer) ((Object[]) memberList
                                        .elementAt(i))[0]).intValue(), messageId, 0, objectMessage
                                        .getBytes("UTF-8"), 0, 'S', new StringBuilder(String.valueOf(currentTime))
                                        .toString(), "".getBytes("UTF-8"), "-1", "-1", "");
                        springDatabase = this.database;
                        String sequenceValue = "D";
                        int memberId = ((Integer) ((Object[]) memberList.elementAt(i))[0]).intValue();
                        String sequenceText = sequenceValue;
                        // After its row is stored, each recipient's sequence is set to "D".
                        springDatabase.setMemberSequence(memberId, sequenceText);
                    } catch (UnsupportedEncodingException exception) {
                        exception.printStackTrace();
                    }
                }
            }
            // friendIds gets one entry per ticked row, so a list with nothing ticked falls through
            // to the prompt below.
            if (friendIds.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < friendIds.size(); i++) {
                    array.put(friendIds.elementAt(i));

                }
                try {
                    // A single call carries the whole recipient array. The input is cleared only
                    // if the call returns without throwing, so after a connection error the text
                    // stays in the panel.
                    this.broadcaster.sendMessage(messageId, array, objectMessage, this.database.getMyMemberId());
                    this.inputPanel.clearText();
                } catch (Exception exception) {
                    showAlert(SpriiingStrings.connectionErrorLabel);
                }
            } else {
                showAlert(SpriiingStrings.selectFriendsPrompt);
            }
        } else {
            showAlert(SpriiingStrings.fillBlankNotice);
        }
    }

    @Override
    public final void onEvent() {
    }

    @Override
    public final void onEvent(int eventType) {

    }

    @Override
    public final void onEvent(View objectOld, View objectNew, int eventType) {
        Intent intent1;
        // Cases 10 and 18 can send. Cases 11 and 25 open pickers with request codes 0 and 10,
        // which must match the cases in onActivityResult. A failure to start the emoticon dialog
        // is swallowed, and other codes do nothing.
        switch (eventType) {
            case 10:
                this.sendToSelected();
                return;
            case 11:
                try {
                    Intent intent = new Intent(this, EmoticonDialog.class);
                    startActivityForResult(intent, 0);
                } catch (Exception exception) {
                    exception.toString();
                    MediaFileUtils.doNothing();
                }
                return;
            case 18:
                SpringDatabase springDatabase = this.database;
                // The sixth stored data value decides the key's effect: 1 sends at once, and any
                // other value inserts a non-breaking space and a line break into the panel.
                int enter = springDatabase.getDataValues()[5];
                if (enter == 1) {
                    this.sendToSelected();
                } else {
                    this.inputPanel.insertHtml("&nbsp;<br/>");
                }
                return;
            case 25:
                String message = this.inputPanel.getInputText().trim();
                // The picker opens only when the text holds no tag starting with <img src="w, the
                // prefix onActivityResult gives wink tags, so the picker cannot add a second one.
                if (message.indexOf("<img src=\"w") == -1) {
                    intent1 = new Intent(this, WinkIconActivity.class);
                    intent1.putExtra("type", 0);
                    startActivityForResult(intent1, 10);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPacket(String sessionId, String string, int i, byte[] bytes) {

    }

    @Override
    public final void onJsonMessage(String type, JSONObject object) {
        // Replies are not filtered by type. A missing status becomes -1 and takes the default
        // branch, where any JSONException, such as a missing pID or action, ends handling
        // silently.
        try {
            int status = -1;
            if (!object.isNull("status")) {
                status = object.getInt("status");
            }
            switch (status) {
                case 400:
                case 401:
                case 402:
                case 403:
                    // Statuses 400 to 403 queue a BroadcastRefresher on the UI thread and skip
                    // packet handling.
                    runOnUiThread(new BroadcastRefresher(this));
                    break;
                default:
                    int pId = object.getInt("pID");
                    int action = object.getInt("action");
                    // Only pID 9000 with action 1 is acted on; every other pair is ignored.
                    switch (pId) {
                        case 9000:
                            if (action == 1) {
                                runOnUiThread(new BroadcastStatusUpdater(this));
                                break;
                            }
                            break;
                    }
            }
        } catch (JSONException exception) {
            return;
        }
    }

    @Override
    public void finish() {
        // Removing the listener before finishing keeps further replies from reaching this
        // activity; onDestroy removes it again.
        this.broadcaster.removeConnectionListener(this);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The emoticon picker returns a ready-made tag in the extra "imgTag".
                    inputPanel.insertHtml(data.getStringExtra("imgTag").toString());
                    break;
                case 10:
                    // The zero-based index becomes a one-based number padded to three digits. For
                    // example, index 4 gives "5", then "005", and so the tag <img src="w005"/>. A
                    // missing extra defaults to 10, giving w011, and an index of 999 or more is
                    // left unpadded.
                    int i = data.getIntExtra("index", 10);
                    String str = "onActivityResult index - " + i;
                    MediaFileUtils.doNothing();
                    str = "" + (i + 1);
                    while (str.length() < 3) {
                        str = "0".concat(str);
                    }
                    str = "<img src=\"w".concat(str).concat("\"/>");
                    inputPanel.insertHtml(str);
                    // A fixed wink tag always follows the numbered one.
                    inputPanel.insertHtml("<img src=\"wink\"/>");
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        context = this;
        setContentView(R.layout.broadcastmain);
        this.broadcaster = ServiceManager.getInstance(SpringApp.getAppContext());
        this.broadcaster.addConnectionListener(this);
        try {
            // A failed lookup is only logged, and onCreate carries on.
            this.database = SpringDatabase.getInstance(SpringApp.getAppContext());
        } catch (Exception exception) {
            Log.e("ContactActivity", "Database - " + exception.getMessage());
        }
        TextView titleView = (TextView) findViewById(R.id.tvBroadcast);
        if (titleView != null) {
            float font_size_h4 = this.broadcaster.getFontSize(SettingKey.FONT_SIZE_H4);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size_h4);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.listType = bundle.getInt("type");
        }
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        checkBox.setOnCheckedChangeListener(new SelectAllCheckListener(this));
        Vector memberList;
        // A "type" extra of 1 lists unassigned member summaries; any other value, or no extras at
        // all, lists all members.
        if (this.listType == modeFirst) {
            memberList = this.database.getUnassignedMemberSummaries();
        } else {
            memberList = this.database.getMemberList();
        }
        // The list is a view from the layout itself, and its events come to this activity through
        // onEvent.
        contactList = (ContactSelectListAdapter) findViewById(R.id.listContacts);
        contactList.setOnViewEventListener(this);
        contactList.setData(memberList);
        // The panel is built in code and appended to the main layout; its clicks also go to
        // onEvent.
        inputPanel = new InputPanel(this, true);
        inputPanel.setOnPanelClickListener(this);
        ((LinearLayout) findViewById(R.id.layoutMain)).addView(inputPanel);
        storage = new MessageDialog(context);
    }

    @Override
    protected void onDestroy() {
        this.broadcaster.removeConnectionListener(this);
        super.onDestroy();
        this.resumed = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through finish() so the ServiceManager entry
        // is removed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

}

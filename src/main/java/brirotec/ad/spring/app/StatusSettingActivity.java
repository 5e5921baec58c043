/*
 * Builds, in code rather than layout XML, a screen for choosing and managing presence statuses and
 * the auto-reply message. onCreate restores custom statuses from the "MyPrefsStatus" preferences,
 * where two newline-separated strings hold status texts and their colour codes in matching order.
 * It mirrors them into the static statusKeys list and statusValues table, then lays out the
 * auto-reply block, four built-in statuses, the custom ones and a footer. The context menu offers
 * colours for the footer icon and deletion for a status row; onCreateContextMenu records the row
 * so onContextItemSelected can remove it and rewrite both preference strings. The back key saves
 * auto-reply edits and, if the checked status was deleted, returns "Available" to the caller.
 */
package brirotec.ad.spring.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.EditHtmlText;
import brirotec.ad.spring.ui.StatusBodyElement;
import brirotec.ad.spring.ui.StatusFooterElement;

import unnamed.EmoticonClickListener;
import unnamed.ToggleEnabledListener;
import unnamed.PreferenceStore;
import unnamed.SpriiingStrings;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;

public class StatusSettingActivity extends SpriiingActivity {

    /**
     * Built-in status rows for the four fixed labels, created in onCreate and placed directly
     * after the auto-reply block.
     */
    private StatusBodyElement greenElement = null;
    private StatusBodyElement redElement = null;
    private StatusBodyElement orangeElement = null;
    private StatusBodyElement grayElement = null;
    /**
     * Status row whose context menu was opened last; onContextItemSelected deletes this element
     * when a non-colour item is chosen.
     */
    private StatusBodyElement selectedElement = null;
    private StatusFooterElement footerElement = null;

    /**
     * Drawable for the colour last picked from the footer menu; the _select variant is stored when
     * the footer icon had focus, and the back key resets it to green.
     */
    public static int currentStatusIcon = R.drawable.green;
    /**
     * Static, so these hold the views of the most recently created instance; each onCreate
     * replaces them.
     */
    public static LinearLayout statusListLayout = null;
    protected static ScrollView statusScrollView = null;
    public static LinearLayout rootLayout = null;
    protected static SharedPreferences statusPrefs = null;
    /**
     * Custom status texts, each ending in a newline, in display order; statusValues maps the same
     * texts to their colour code plus a newline. Both are rebuilt from preferences in each
     * onCreate.
     */
    public static Vector statusKeys = null;
    public static Hashtable statusValues = null;
    /**
     * Set when the status matching statusCheckId is deleted; being static, it stays set across
     * instances until the back key consumes it.
     */
    protected static boolean statusChanged = false;
    /**
     * Auto-reply HTML as loaded or last saved; the back key compares the editor against it to
     * decide whether to write.
     */
    private String htmlText;
    private EditHtmlText editText;
    private CheckBox editCheckBox;
    /**
     * Auto-reply editing flag stored under preference "302"; it sets whether the editor and
     * emoticon button are enabled.
     */
    private boolean editable;

    /**
     * Supplies the user's font size for the auto-reply editor.
     */
    private ServiceManager fontSettings;

    /**
     * The activity has no base context yet during construction, so the service is looked up
     * through the application context.
     */
    public StatusSettingActivity() {
        fontSettings = ServiceManager.getInstance(SpringApp.getAppContext());
    }

    /**
     * Static accessor exposing the private auto-reply editor of the given instance.
     */
    public static EditHtmlText getEditText(StatusSettingActivity ssa) {
        return ssa.editText;
    }

    /**
     * Matches exact keys, which carry a trailing newline: "Lunch\n" is found, "Lunch" is not.
     */
    public static boolean containsStatus(String str) {
        return statusKeys.contains(str);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; requestCode 10 carries an "imgTag" extra whose HTML
        // is appended to the auto-reply editor.
        if (resultCode == RESULT_OK) {
            String info = "onActivityResult requestCode - " + requestCode + " resultCode - " + resultCode;
            MediaFileUtils.doNothing();
        	if (requestCode == 10) {
               editText.appendHtml(data.getStringExtra("imgTag").toString());
        	}
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onContextItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Colour items come from the footer icon's menu. The footer always shows the plain
        // drawable, while currentStatusIcon records the _select variant if the icon had focus,
        // e.g. choosing red with the icon focused stores red_select.
        if (item.getTitle().equals(SpriiingStrings.greenLabel)) {
            if (footerElement.isIconFocused()) {
                footerElement.setImageStatus(R.drawable.green);
                currentStatusIcon = R.drawable.green_select;
            } else {
                footerElement.setImageStatus(R.drawable.green);
                currentStatusIcon = R.drawable.green;
            }
        } else if (item.getTitle().equals(SpriiingStrings.redLabel)) {
            if (footerElement.isIconFocused()) {
                footerElement.setImageStatus(R.drawable.red);
                currentStatusIcon = R.drawable.red_select;
            } else {
                footerElement.setImageStatus(R.drawable.red);
                currentStatusIcon = R.drawable.red;
            }
        } else if (item.getTitle().equals(SpriiingStrings.orangeLabel)) {
            if (footerElement.isIconFocused()) {
                footerElement.setImageStatus(R.drawable.orange);
                currentStatusIcon = R.drawable.orange_select;
            } else {
                footerElement.setImageStatus(R.drawable.orange);
                currentStatusIcon = R.drawable.orange;
            }
        } else if (item.getTitle().equals(SpriiingStrings.grayLabel)) {
            if (footerElement.isIconFocused()) {
                footerElement.setImageStatus(R.drawable.gray);
                currentStatusIcon = R.drawable.gray_select;
            } else {
                footerElement.setImageStatus(R.drawable.gray);
                currentStatusIcon = R.drawable.gray;
            }
        } else {
            // Any other title is the delete item; selectedElement is null unless a status row's
            // menu was opened.
            if (selectedElement != null) {
                // Deleting the status the caller marked as checked makes the back key report
                // "Available".
                if (statusCheckId.equals(selectedElement.getText())) {
                    statusChanged = true;
                }
                // Removal only takes effect when getTextLine returns the same newline-terminated
                // string that onCreate stored as the key.
                String statusKey = selectedElement.getTextLine();
                statusKeys.remove(statusKey);
                statusKey = selectedElement.getTextLine();
                statusValues.remove(statusKey);

                String morestatus = "";
                String statuskey = "";

                // Rebuilds both strings from the remaining keys in order; since every key and
                // value ends in a newline, plain concatenation yields the form onCreate tokenises,
                // e.g. keys "A\n","B\n" with codes "2\n","4\n" give "A\nB\n" and "2\n4\n".
                for (int i = 0; i < statusKeys.size(); i++) {
                    morestatus = morestatus + (String) statusValues.get(statusKeys.get(i));
                    statuskey = statuskey + (String) statusKeys.get(i);
                }
                // The local names are crossed with the preference keys: "morestatus" receives the
                // texts and "statuskey" the codes, which matches how onCreate reads them back.
                SharedPreferences.Editor morestatusEditor = statusPrefs.edit();
                morestatusEditor.putString("morestatus", statuskey);
                morestatusEditor.putString("statuskey", morestatus);
                morestatusEditor.commit();
                // Focus then moves to the list's last child; the auto-reply block is not a
                // StatusBodyElement and is never removed here, so the list is not empty.
                statusListLayout.removeView(selectedElement);
                statusListLayout.getChildAt(statusListLayout.getChildCount() - 1).requestFocus();
            }
        }
        // Every item is reported as handled.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Requires the launching intent to carry extras; the "statuscheck" value is compared with
        // the text of any deleted row.
        statusCheckId = this.getIntent().getExtras().getString(statusCheckExtraKey);
        statusKeys = new Vector();
        statusValues = new Hashtable();
        statusPrefs = getSharedPreferences("MyPrefsStatus", Context.MODE_PRIVATE);
        String morestatus = statusPrefs.getString("morestatus", "");
        String statuskey = statusPrefs.getString("statuskey", "");
        // saved custom statuses: newline-separated texts and their colour codes
        StringTokenizer key = new StringTokenizer(morestatus, "\n");
        StringTokenizer value = new StringTokenizer(statuskey, "\n");

        // Arrays are sized by the number of colour codes while the loop walks the texts, so both
        // strings must hold equally many entries. Each text is stored with a newline appended so
        // deletion can rebuild the strings by concatenation.
        String[] finalArray = new String[value.countTokens()];
        String[] imageValue = new String[value.countTokens()];
        int i = 0;
        while (key.hasMoreTokens()) {
            finalArray[i] = key.nextToken();
            imageValue[i] = value.nextToken();
            statusKeys.add(finalArray[i] + "\n");
            statusValues.put(finalArray[i] + "\n", imageValue[i] + "\n");
            i++;
        }
        // Must be requested before setContentView, which happens at the end of this method.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Preference "304": 1 forces landscape, 2 portrait, any other value follows the sensor.
        if (PreferenceStore.getInt(this, "304", 0) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (PreferenceStore.getInt(this, "304", 0) == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        // These four pass true where the restored custom statuses below pass false.
        greenElement = new StatusBodyElement(getBaseContext(), SpriiingStrings.availableLabel, R.drawable.green, true, this);
        redElement = new StatusBodyElement(getBaseContext(), SpriiingStrings.busyLabel, R.drawable.red, true, this);
        orangeElement = new StatusBodyElement(getBaseContext(), SpriiingStrings.awayLabel, R.drawable.orange, true, this);
        grayElement = new StatusBodyElement(getBaseContext(), SpriiingStrings.doNotDisturbLabel, R.drawable.gray, true, this);
        footerElement = new StatusFooterElement(getBaseContext(), this);
        statusListLayout = new LinearLayout(getBaseContext());
        statusListLayout.setOrientation(LinearLayout.VERTICAL);
        statusListLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        statusListLayout.setBackgroundColor(0xffd1d3d4);

        // The checkbox below starts with this same value.
        editable = PreferenceStore.getBoolean(this, "302", false);
        htmlText = PreferenceStore.getAutoReplyText(this);
        TextView label = new TextView(this);
        label.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
        label.setText(SpriiingStrings.autoReplyLabel);
        label.setTextSize(22);
        label.setTextColor(Color.BLACK);

        editText = new EditHtmlText(this);
        editText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
        editText.setHtmlText(htmlText);
        editText.setPadding(5, 2, 5, 2);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.fontSettings.getFontSize(SettingKey.FONT_SIZE_H4));
        editText.setSingleLine();
        editText.setEnabled(editable);

        Button button = new Button(this);
        button.setFocusable(true);
        button.setBackgroundResource(R.layout.emoticon);
        button.setPadding(5, 0, 0, 0);
        button.setEnabled(editable);
        button.setOnClickListener(new EmoticonClickListener(this));

        editCheckBox = new CheckBox(this);
        editCheckBox.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editCheckBox.setPadding(0, 0, 5, 0);
        editCheckBox.setChecked(editable);
        // The checkbox state is only persisted when the back key is pressed.
        editCheckBox.setOnCheckedChangeListener(new ToggleEnabledListener(this, button));

        LinearLayout auto_reply = new LinearLayout(this);
        auto_reply.setOrientation(LinearLayout.VERTICAL);
        auto_reply.setPadding(5, 2, 5, 2);

        LinearLayout auto_reply_row_1 = new LinearLayout(this);
        auto_reply_row_1.setOrientation(LinearLayout.HORIZONTAL);
        auto_reply_row_1.addView(label);
        auto_reply_row_1.addView(editCheckBox);

        LinearLayout auto_reply_row_2 = new LinearLayout(this);
        auto_reply_row_2.setOrientation(LinearLayout.HORIZONTAL);
        auto_reply_row_2.addView(editText);
        auto_reply_row_2.addView(button);

        auto_reply.addView(auto_reply_row_1);
        auto_reply.addView(auto_reply_row_2);

        statusListLayout.addView(auto_reply);

        // Child order: auto-reply block, the four built-in statuses, then custom statuses in saved
        // order.
        statusListLayout.addView(greenElement);
        statusListLayout.addView(redElement);
        statusListLayout.addView(orangeElement);
        statusListLayout.addView(grayElement);

        int imageValueInt = 0;
        try {
            if (finalArray.length > 0 && imageValue.length > 0) {
                for (int j = 0; j < finalArray.length; j++) {
                    // Codes 1 to 4 map to green, red, orange and gray; any other number is passed
                    // through unchanged as the icon resource. A code that fails to parse ends the
                    // loop, so later custom statuses are not shown although they remain in
                    // statusKeys.
                    imageValueInt = Integer.parseInt(imageValue[j]);
                    if (imageValueInt == 1) {
                        imageValueInt = R.drawable.green;
                    } else if (imageValueInt == 2) {
                        imageValueInt = R.drawable.red;
                    } else if (imageValueInt == 3) {
                        imageValueInt = R.drawable.orange;
                    } else if (imageValueInt == 4) {
                        imageValueInt = R.drawable.gray;
                    }
                    StatusBodyElement element = new StatusBodyElement(getBaseContext(), finalArray[j], imageValueInt, false, this);
                    statusListLayout.addView(element);
                }
            }
        } catch (Exception e) {

        }

        statusScrollView = new ScrollView(getBaseContext());
        statusScrollView.addView(statusListLayout);
        statusScrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f));
        rootLayout = new LinearLayout(getBaseContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        rootLayout.addView(statusScrollView);
        rootLayout.addView(footerElement);
        rootLayout.setBackgroundColor(0xffd1d3d4);
        setContentView(rootLayout);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreateContextMenu(android.view.ContextMenu, android.view.View,
     * android.view.ContextMenu.ContextMenuInfo)
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, view, menuInfo);
        menu.clearHeader();
        menu.clear();
        // Any view other than the footer icon is cast to a status row, so only StatusBodyElement
        // views may open this menu.
        if (view.equals(footerElement.getStatusIcon())) {
            menu.setHeaderTitle(SpriiingStrings.statusColorLabel);
            menu.add(SpriiingStrings.greenLabel);
            menu.add(SpriiingStrings.redLabel);
            menu.add(SpriiingStrings.orangeLabel);
            menu.add(SpriiingStrings.grayLabel);
        } else {
            selectedElement = (StatusBodyElement)view;
            menu.setHeaderTitle(SpriiingStrings.deleteStatusLabel);
            menu.add(SpriiingStrings.deleteLabel);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retVal = true;
        // Only the first back press is handled here; repeats and other keys get the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // save auto reply settings
            if (editCheckBox.isChecked() != editable) {
                editable = editCheckBox.isChecked();
                PreferenceStore.putBoolean(this, "302", editable);
            }

            if (!editText.getHtml().equals(htmlText)) {
                htmlText = editText.getHtml();
                String response = htmlText;
                SharedPreferences.Editor htmlEditor = getSharedPreferences("303", Context.MODE_PRIVATE).edit();
                htmlEditor.putString("303", response);
                htmlEditor.commit();
            }

            // Resets the shared icon so the next instance starts at green.
            currentStatusIcon = R.drawable.green;
            // After the checked status was deleted the caller gets RESULT_OK with "Available" and
            // value 1 in the launching intent; the static flag is then cleared for later
            // instances.
            if (statusChanged) {
                this.getIntent().putExtra(resultExtraKey, "Available");
                this.getIntent().putExtra(valueExtraKey, 1);
                this.setResult(RESULT_OK, this.getIntent());
                finish();
                statusChanged = false;
            } else {
                // Otherwise the activity finishes without this code setting a result.
                this.onDestroy();
                finish();
            }
        } else {
            retVal = super.onKeyDown(keyCode, event);
        }
        return retVal;
    }

    /**
     * Intent extra keys: "statuscheck" is read in onCreate, "statusresult" and "statusvalue" are
     * written on the back key.
     */
    private final String resultExtraKey = "statusresult";
    private final String statusCheckExtraKey = "statuscheck";
    private final String valueExtraKey = "statusvalue";
    /**
     * Text of the status currently checked, taken from the launching intent in onCreate.
     */
    private String statusCheckId = null;

}

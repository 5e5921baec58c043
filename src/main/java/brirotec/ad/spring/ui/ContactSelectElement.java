/*
 * Builds, entirely in code, a selectable group row: a thumbnail on the left, then the group name
 * and description beside a checkbox, and below them an orange "by : " owner line with a
 * member-count badge pushed to the right. The setters fill the text views and mirror each value
 * into a field, skipping null strings and -1 numbers, so a partial update keeps what was shown
 * before. The checkbox takes no taps of its own; its state changes only through setCheck and is
 * read back with isChecked. A string-keyed Hashtable lets callers attach extra values to the row.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Hashtable;

import brirotec.ad.spring.R;

import unnamed.DisplayResources;

public class ContactSelectElement extends LinearLayout{
    private Context context;
    private ImageView imageView                     = null;
    private TextView groupNameView                   = null;
    private TextView groupDescView                   = null;
    private TextView memberNumView                  = null;
    private TextHtmlView ownerNameView                 = null;
    private CheckBox checkBox                       = null;

    /**
     * Numbers mirrored from setGroupID, setOwnerID, setMemberNum and setType; each stays 0 until
     * its setter gets a value other than -1.
     */
    private int groupId                              = 0;
    private int ownerId                             = 0;
    private int memberNum                           = 0;
    private int type                                = 0;

    /**
     * Strings mirrored from their setters; each stays null until a non-null value arrives, and
     * getGroupName returns the last accepted groupName.
     */
    private String groupName                           = null;
    private String ownerName                        = null;
    private String groupDesc                           = null;
    private String groupNum                            = null;
    private String springKey                        = null;

    private Hashtable dataMap                       = new Hashtable();

    public ContactSelectElement(Context context) {
        super(context);
        this.buildLayout(context);
    }

    public ContactSelectElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.buildLayout(context);
    }

    /**
     * Assembles the view tree once per instance; both constructors call it right after super, so
     * every view field exists before any setter runs. The nesting is this (horizontal), then
     * eventLayout holding the thumbnail wrapper and contentView, and contentView stacks the name
     * row above the owner row.
     */
    private void buildLayout(Context context) {
        this.context = context;
        LinearLayout layout = null;
        LinearLayout numView = null;
        ImageView memberNumIcon = null;

        // The row itself takes taps and focus, since the checkbox below is made non-clickable.
        this.setClickable(true);
        this.setFocusable(true);

        // Placeholder picture, shown until either setImage overload replaces it.
        Bitmap bmpThumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.default_group_display);

        imageView = new ImageView(context);
        // Square thumbnail, DisplayResources.cellWidth on each side.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(DisplayResources.cellWidth, DisplayResources.cellWidth));
        imageView.setImageBitmap(bmpThumbnail);

        layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setGravity(Gravity.CENTER);
        layout.addView(imageView);

        groupNameView = new TextView(context);

        // setTextSize without a unit is in scaled pixels, so 18 follows the user's font scale; the
        // setPadding values throughout are raw pixels.
        groupNameView.setTextSize(18);
        groupNameView.setTextColor(Color.BLACK);
        groupNameView.setSingleLine();
        groupNameView.setPadding(5, 0, 0, 0);
        // One line with an end ellipsis, so a long name is cut rather than wrapped and the row
        // keeps its height.
        groupNameView.setEllipsize(TruncateAt.END);

        groupDescView = new TextView(context);
        groupDescView.setTextSize(16);
        groupDescView.setTextColor(0xff58595b);
        groupDescView.setSingleLine();
        groupDescView.setPadding(5, 0, 0, 2);
        groupDescView.setEllipsize(TruncateAt.END);

        TextView textBy = new TextView(context);
        textBy.setText("by : ");
        textBy.setTextSize(14);
        textBy.setTextColor(0xffed5a28);
        textBy.setSingleLine();
        textBy.setPadding(5, 0, 0, 2);

        // setOwnerName fills this view through setHtmlText rather than setText.
        ownerNameView = new TextHtmlView(context);
        ownerNameView.setTextSize(14);
        ownerNameView.setTextColor(0xffed5a28);
        ownerNameView.setSingleLine();
        ownerNameView.setEllipsize(TruncateAt.END);

        checkBox = new CheckBox(context);
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        checkBox.setPadding(0, 0, 5, 0);
        checkBox.setChecked(false);
        // Not clickable, so a tap on the box does not toggle it; only setCheck changes its state.
        checkBox.setClickable(false);


        // Weight 1 gives the name column all the width left after the checkbox.
        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        topLayout.addView(groupNameView);
        topLayout.addView(groupDescView);

        LinearLayout topLayout2 = new LinearLayout(context);
        topLayout2.setOrientation(LinearLayout.HORIZONTAL);
        topLayout2.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        topLayout2.addView(topLayout);
        topLayout2.addView(checkBox);

        /*
         * Member Number
         */
        memberNumView = new TextView(context);
        memberNumView.setPadding(5, 0, 5, 0);
        memberNumView.setTextSize(14);
        memberNumView.setTextColor(Color.WHITE);
        memberNumView.setSingleLine();

        Bitmap memberNumImage = BitmapFactory.decodeResource(getResources(), R.drawable.main_group_member);
        memberNumIcon = new ImageView(context);
        memberNumIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        memberNumIcon.setPadding(2, 5, 2, 2);
        memberNumIcon.setImageBitmap(memberNumImage);

        // Badge made of the member icon followed by the count text, drawn on the bggroupnum
        // background.
        numView = new LinearLayout(context);
        numView.setGravity(Gravity.CENTER);
        numView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        numView.setPadding(5, 0, 5, 0);
        numView.setBackgroundResource(R.layout.bggroupnum);
        numView.addView(memberNumIcon);
        numView.addView(memberNumView);

        // Fills the rest of the owner row with right gravity, so the badge sits at the far right
        // after the "by : " label and the owner name.
        LinearLayout numGroupView = new LinearLayout(context);
        numGroupView.setGravity(Gravity.RIGHT);
        numGroupView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 1));
        numGroupView.setPadding(5, 0, 5, 0);
        numGroupView.addView(numView);

        LinearLayout bottomView2 = new LinearLayout(context);
        bottomView2.setOrientation(LinearLayout.HORIZONTAL);
        bottomView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 1));
        bottomView2.addView(textBy);
        bottomView2.addView(ownerNameView);
        bottomView2.addView(numGroupView);
        bottomView2.setGravity(Gravity.BOTTOM);

        // Holds only the name row; contentView stacks it above bottomView2.
        LinearLayout bottomView3 = new LinearLayout(context);
        bottomView3.setOrientation(LinearLayout.HORIZONTAL);
        bottomView3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        bottomView3.addView(topLayout2);

        LinearLayout contentView = new LinearLayout(context);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(bottomView3);
        contentView.addView(bottomView2);
        contentView.setMinimumHeight(50);

        // White card with 10-pixel padding that places the thumbnail to the left of the text
        // column.
        LinearLayout eventLayout = new LinearLayout(context);
        eventLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        eventLayout.setPadding(10, 10, 10, 10);
        eventLayout.setBackgroundColor(Color.WHITE);
        eventLayout.addView(layout);
        eventLayout.addView(contentView);

        this.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(eventLayout);
    }

    /**
     * Returns null when nothing was stored under key.
     */
    public final Object getData(String key) {
        return this.dataMap.get(key);
    }

    public final String getGroupName()
    {
        return this.groupName;
    }

    public final boolean isChecked()
    {
        return this.checkBox.isChecked();
    }

    public void setCheck(boolean checked)
    {
        this.checkBox.setChecked(checked);
    }

    /**
     * A repeated key replaces the earlier value; Hashtable throws NullPointerException for a null
     * key or a null value.
     */
    public void setData(String key, Object data) {
        this.dataMap.put(key, data);
    }

    public void setGroupDesc(String groupDesc)
    {
        // Null leaves both the shown text and the stored field unchanged.
        if(groupDesc != null) {
            this.groupDescView.setText(groupDesc);
            this.groupDesc = groupDesc;
        }
    }

    /**
     * -1 means no change; any other value, 0 included, replaces groupId.
     */
    public void setGroupID(int groupID)
    {
        if (groupID != -1) {
            this.groupId = groupID;
        }
    }

    public void setGroupName(String groupName)
    {
        if(groupName != null) {
            this.groupNameView.setText(groupName);
            this.groupName = groupName;
        }
    }

    public void setGroupNum(String groupNum)
    {
        if (groupNum != null) {
            this.memberNumView.setText(groupNum);
            this.groupNum = groupNum;
        }
    }

    /**
     * Looks the picture up by "g" followed by the id, so 42 becomes "g42", through
     * DisplayResources.getGroupBitmap with the context saved in buildLayout.
     */
    public void setImage(int urlID)
    {
        imageView.setImageBitmap(DisplayResources.getGroupBitmap(context,"g"+urlID));
    }

    public void setImage(Bitmap displayBmp)
    {
        imageView.setImageBitmap(displayBmp);
    }

    /**
     * -1 shows "0" but leaves the memberNum field at its previous value; any other number, other
     * negatives included, is shown and stored as given.
     */
    public void setMemberNum(int memberNum)
    {

        if (memberNum != -1) {
            this.memberNumView.setText(""+memberNum);
            this.memberNum = memberNum;
        }
        else
        {
            this.memberNumView.setText("0");
        }
    }

    public void setOwnerID(int ownerID)
    {

        if (ownerID != -1) {
            this.ownerId = ownerID;
        }
    }

    public void setOwnerName(String ownerName)
    {
        if (ownerName != null) {
            this.ownerNameView.setHtmlText(ownerName);
            this.ownerName = ownerName;
        }
    }

    /**
     * Only stored; no view in the row shows this value.
     */
    public void setSpringKey(String springKey)
    {
        if (springKey != null) {
            this.springKey = springKey;
        }
    }

    public void setType(int type)
    {
        if (type != -1) {
            this.type = type;
        }
    }


}

/*
 * A focusable status row that shows an icon and a text. A click puts the text and a numeric status
 * code into the calling activity's result and finishes the activity. A long click on an editable
 * row opens the activity's context menu. The status field holds the icon resource id, and onClick
 * maps that id to the numeric code.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.StatusSettingActivity;

public class StatusBodyElement extends LinearLayout implements View.OnFocusChangeListener, View.OnClickListener, View.OnLongClickListener {
    public static int textSize = 22;

    private ImageView iconView = null;
    private TextView textView = null;
    private boolean readOnly = false;
    private Activity activity = null;
    private final String resultKey = "statusresult";
    private final String valueKey = "statusvalue";
    private int status = 0;

    public StatusBodyElement( Context context, String status, int imageResId, boolean readOnly, Activity activity){
        super( context );
        // status stores the drawable id rather than the status text that was passed in.
        this.status = imageResId;

        // This background is replaced by the solid colour set at the end of the constructor.
        this.setBackgroundResource(R.layout.contactbackground);

        this.setOrientation( LinearLayout.HORIZONTAL );
        this.setVerticalGravity(Gravity.CENTER_VERTICAL);
        this.readOnly = readOnly;
        this.activity = activity;

        iconView = new ImageView( context );
        iconView.setImageResource(imageResId);
        iconView.setPadding( 5, 5, 15, 5);

        textView = new TextView( context );
        textView.setText( status);
        textView.setTextSize( textSize );
        textView.setTextColor(0xFF000000);

        this.addView( iconView );
        this.addView( textView );

        // Read-only rows get no long-click listener, so they never open the context menu.
        if( !readOnly) {
            setOnLongClickListener( this );
        }

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnFocusChangeListener(this);
        this.setOnClickListener(this);
        this.setBackgroundColor( 0xffd1d3d4 );
    }

    public final String getTextLine() {
        // For example, "  Busy " becomes "Busy\n".
        return textView.getText().toString().trim() + "\n";
    }

    public final String getText() {
        return textView.getText().toString();
    }

    public void onFocusChange( View view, boolean hasFocus) {
    }

    public void onClick( View view) {
    	view.requestFocus();

        // Resets the shared current icon to green before returning.
        StatusSettingActivity.currentStatusIcon = R.drawable.green;
        activity.getIntent().putExtra(resultKey, this.textView.getText());
        // Maps green to 1, red to 2, orange to 3 and gray to 4. Any other id, including the
        // _select variants, falls back to 1.
        activity.getIntent().putExtra(valueKey, status==R.drawable.green?1:status==R.drawable.red?2:status==R.drawable.orange?3: status==R.drawable.gray?4:1);
        // Reuses the activity's own launching Intent to carry the result, then closes the
        // activity.
        activity.setResult( activity.RESULT_OK, activity.getIntent());
        activity.finish();
    }

    public boolean onLongClick( View view) {
        activity.registerForContextMenu( view);
        activity.openContextMenu( view);

        // Returning true consumes the long click.
        return true;
    }
}

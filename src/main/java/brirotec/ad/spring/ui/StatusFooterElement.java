/*
 * The input row under a status list: a status icon that opens the activity's context menu, a text
 * field and a share button. Sharing trims the input and rejects empty text or text the activity
 * already contains. Otherwise it adds a StatusBodyElement to the activity's list and appends the
 * text and its code to two newline-separated SharedPreferences strings. It also records them in
 * statusKeys and statusValues, clears the field and focuses the new row. Focus changes swap the
 * shared currentStatusIcon between a colour and its _select form.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.StatusSettingActivity;

import unnamed.SpriiingStrings;

public class StatusFooterElement extends LinearLayout implements View.OnFocusChangeListener, View.OnClickListener {

    private ImageView statusIcon = null;
    private EditText inputField = null;
    private Button sendButton = null;
    private StatusSettingActivity activity = null;

    public StatusFooterElement( Context context, StatusSettingActivity activity){
        super( context );

        this.activity = activity;

        this.setOrientation( LinearLayout.HORIZONTAL );
        this.setVerticalGravity(Gravity.CENTER_VERTICAL);

        statusIcon = new ImageView( context );
        statusIcon.setImageResource( R.drawable.green);
        // The icon is focusable so that it can hold focus and fire onFocusChange.
        statusIcon.setFocusable( true );
        statusIcon.setOnFocusChangeListener( this );
        statusIcon.setOnClickListener( this );
        statusIcon.setPadding( 7, 0, 10, 3);
        statusIcon.setBackgroundColor( 0xffd1d3d4);

        sendButton = new Button( context );
        sendButton.setText( SpriiingStrings.shareLabel );
        sendButton.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        sendButton.setOnClickListener( this );

        inputField = new EditText( context );
        // Weight 1 lets the field fill the space between the icon and the button.
        inputField.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        inputField.setSingleLine();
        inputField.setHint( SpriiingStrings.personalizeStatusLabel );
        this.addView( statusIcon );
        this.addView( inputField );
        this.addView( sendButton );
    }

    private String getInputText(){
        return inputField.getText().toString().trim();
    }

    public final boolean isIconFocused(){
        return statusIcon.isFocused();
    }

    public final ImageView getStatusIcon() {
        return statusIcon;
    }

    public void onClick( View view ){
        if( view.equals( statusIcon )){
            statusIcon.requestFocus();
            statusIcon.setFocusable( true );
            // The view is registered for a context menu before openContextMenu is called on it.
            activity.registerForContextMenu( view );
            activity.openContextMenu(view);
        }
        else if( view.equals( sendButton )){
            // Whitespace-only input trims to empty and gets the required-status toast.
            if( ! getInputText().equals("")) {
                // Duplicates are checked in the trimmed, newline-terminated form used for stored
                // keys; for example, " Busy " is looked up as "Busy\n".
                if(!activity.containsStatus( getInputText() + "\n" )){
                	// The new row takes the current icon id, which can be a _select variant while
                	// the icon has focus. StatusBodyElement.onClick maps such ids to code 1.
                	StatusBodyElement sbe = new StatusBodyElement( activity.getBaseContext(), getInputText(), StatusSettingActivity.currentStatusIcon, false, activity);
	                activity.statusListLayout.addView(sbe);
	                // Sets the activity's root layout as its content again after the new row is
	                // added.
	                activity.setContentView(activity.rootLayout);

            		SharedPreferences prefs = activity.getSharedPreferences("MyPrefsStatus",
	                        Context.MODE_PRIVATE);
	                // morestatus gets one newline-terminated line for each shared status.
	                // statuskey gets a line with code 1 to 4 for that status only when the current
	                // icon is one of the four plain colours.
	                String more_status = prefs.getString("morestatus", "");
	                String key = prefs.getString("statuskey", "");

	                SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
	                // For example, a morestatus of "Busy\n" with the input "Away" becomes
	                // "Busy\nAway\n".
	                prefsPrivateEditor.putString("morestatus", more_status + inputField.getText().toString().trim() + "\n");
	                activity.statusKeys.add(inputField.getText().toString().trim()+"\n");
	                // When currentStatusIcon is none of the four plain ids, no code is written to
	                // preferences or to statusValues.
	                if(activity.currentStatusIcon==R.drawable.green){
	                	prefsPrivateEditor.putString("statuskey", key + "1\n");
	                	activity.statusValues.put(inputField.getText().toString().trim()+"\n", "1\n");
	                }else if(activity.currentStatusIcon==R.drawable.red){
	                	prefsPrivateEditor.putString("statuskey", key + "2\n");
	                	activity.statusValues.put(inputField.getText().toString().trim()+"\n", "2\n");
	                }else if(activity.currentStatusIcon==R.drawable.orange){
	                	prefsPrivateEditor.putString("statuskey", key + "3\n");
	                	activity.statusValues.put(inputField.getText().toString().trim()+"\n", "3\n");
	                }else if(activity.currentStatusIcon==R.drawable.gray){
	                	prefsPrivateEditor.putString("statuskey", key + "4\n");
	                	activity.statusValues.put(inputField.getText().toString().trim()+"\n", "4\n");
	                }
	                // commit writes both strings together before the input field is cleared.
	                prefsPrivateEditor.commit();

	                // The field is cleared only after every call above, because each of them
	                // rereads the field text.
	                inputField.setText("");
	                // The last child is the row just added, so focus moves to it.
	                activity.statusListLayout.getChildAt(activity.statusListLayout.getChildCount()-1).requestFocus();
                }else{
        	        Toast.makeText(
        	        		activity.getBaseContext(),
        	        		SpriiingStrings.duplicateStatusNotice,
        	        		Toast.LENGTH_LONG).show();
                }
            }else {
    	        Toast.makeText(
    	        		activity.getBaseContext(),
    	        		SpriiingStrings.statusRequiredPrompt,
    	        		Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Toggles between plain and _select ids; for example, green becomes green_select when focus is
     * gained and green again when it is lost. Any other id is left unchanged.
     */
    public void onFocusChange( View v, boolean hasFocus ) {
        if( hasFocus) {
            if( activity.currentStatusIcon == R.drawable.green )
                activity.currentStatusIcon = R.drawable.green_select;
            else if( activity.currentStatusIcon == R.drawable.red )
                activity.currentStatusIcon = R.drawable.red_select;
            else if( activity.currentStatusIcon == R.drawable.orange )
            	activity.currentStatusIcon = R.drawable.orange_select;
            else if( activity.currentStatusIcon == R.drawable.gray )
                activity.currentStatusIcon = R.drawable.gray_select;
        }
        else {
            if( activity.currentStatusIcon == R.drawable.green_select )
                activity.currentStatusIcon = R.drawable.green;
            else if( activity.currentStatusIcon == R.drawable.red_select )
            	activity.currentStatusIcon = R.drawable.red;
            else if( activity.currentStatusIcon == R.drawable.orange_select )
                activity.currentStatusIcon = R.drawable.orange;
            else if( activity.currentStatusIcon == R.drawable.gray_select )
                activity.currentStatusIcon = R.drawable.gray;
        }
    }

    /**
     * Changes only the displayed image; currentStatusIcon keeps its value.
     */
    public void setImageStatus(int status){
        this.statusIcon.setImageResource(status);
    }
}

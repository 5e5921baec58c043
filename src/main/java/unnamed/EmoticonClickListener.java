package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.StatusSettingActivity;
import brirotec.ad.spring.emoticon.EmoticonDialog;

/**
 * Listener for emoticon icon button clicks. Launches emoticon selection dialog.
 */
public final class EmoticonClickListener implements View.OnClickListener {
    
    /**
     * Instantiates a new StatusSettingActivity EmoticonClickListener.
     * 
     * @param act the host activity
     */
    public EmoticonClickListener(final StatusSettingActivity act) {
        this.activity = act;
    }

    /**
     * Called when a view has been clicked.
     * 
     * @param v the clicked view
     */
    @Override public final void onClick(final View v) {
        // Any failure to launch the dialog is swallowed, so a click that cannot start the activity
        // has no visible effect.
        try {
            Intent intent = new Intent(activity, EmoticonDialog.class);
            // Request code 10 is what the host's onActivityResult receives for the emoticon
            // choice.
            activity.startActivityForResult(intent, 10);
        } catch (Exception ex) {
            ex.toString();
            MediaFileUtils.doNothing();
        }
    }
    
    final StatusSettingActivity activity;
}

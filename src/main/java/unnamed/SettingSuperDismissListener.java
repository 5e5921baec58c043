/*
 * Button handler that dismisses the activity's exit dialog and then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SettingSuperActivity;

public final class SettingSuperDismissListener implements DialogInterface.OnClickListener {
	final SettingSuperActivity activity;

	public SettingSuperDismissListener(SettingSuperActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which){
        activity.exitDialog.dismiss();
        activity.finish();
    }
}

/*
 * Button handler that closes the dialog the profile activity holds when the click happens, looked
 * up at click time rather than stored here.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ProfileContactActivity;

public final class ProfileContactDismissListener implements DialogInterface.OnClickListener {
	final ProfileContactActivity activity;

	public ProfileContactDismissListener(ProfileContactActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which){
		ProfileContactActivity.getDialog(activity).dismiss();
    }
}

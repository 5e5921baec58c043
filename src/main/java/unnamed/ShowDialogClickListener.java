/*
 * Shows the profile activity's progress dialog if it is not already visible, then asks the
 * activity to refresh its profile.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ProfileActivity;

public final class ShowDialogClickListener implements DialogInterface.OnClickListener {
	final ProfileActivity activity;

	public ShowDialogClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The progress dialog must already exist, since a null one throws here; the check avoids
		// calling show twice.
		if (!ProfileActivity.getProgressDialog(this.activity).isShowing()) {
			ProfileActivity.getProgressDialog(this.activity).show();
		}

		this.activity.refreshProfile();
	}
}

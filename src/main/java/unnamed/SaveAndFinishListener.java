/*
 * On a dialog button press, stores the selected phone and contact values through PreferenceStore
 * under keys 116 and 117, then finishes the profile activity.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ProfileActivity;

public final class SaveAndFinishListener implements DialogInterface.OnClickListener {
	final ProfileActivity activity;

	public SaveAndFinishListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PreferenceStore.putInt(
				ProfileActivity.getActivityContext(this.activity),
				"116",
				ProfileActivity.getSelectedPhone(this.activity));
		PreferenceStore.putInt(
				ProfileActivity.getActivityContext(this.activity),
				"117",
				ProfileActivity.getSelectedContact(this.activity));
		// Both values are written before finish, so they are stored even though the activity
		// closes right after.
		this.activity.finish();
	}
}

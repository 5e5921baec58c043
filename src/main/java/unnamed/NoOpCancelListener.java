/*
 * A cancel listener whose body is empty, so a cancel it handles has no further effect.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ProfileActivity;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
	final ProfileActivity activity;

	public NoOpCancelListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}

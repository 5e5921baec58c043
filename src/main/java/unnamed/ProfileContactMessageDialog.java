/*
 * Runnable that shows a connection-error alert; its try-again button only dismisses the alert and
 * starts no retry from here.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.ProfileContactActivity;

public final class ProfileContactMessageDialog implements Runnable {
	final ProfileContactActivity activity;

	public ProfileContactMessageDialog(ProfileContactActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
        // A new dialog is built on every run, so repeated errors stack separate alerts.
        final AlertDialog dialog = new DialogBuilder(ProfileContactActivity.getContext(activity)).create();
        dialog.setMessage(SpriiingStrings.connectionErrorLabel);
        dialog.setButton(SpriiingStrings.tryAgainLabel, new ProfileContactMessageDismissListener(this, dialog));
        dialog.show();
    }
}

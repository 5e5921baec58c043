/*
 * Runnable that shows a notice saying a friend request was sent, with a done button whose listener
 * only dismisses it.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.ProfileContactActivity;

public final class ProfileContactAlertDialog implements Runnable {
	final ProfileContactActivity activity;

	public ProfileContactAlertDialog(ProfileContactActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
        // A new dialog is built on every run, so posting this task twice shows two notices.
        final AlertDialog dialog = new DialogBuilder(ProfileContactActivity.getContext(activity)).create();
        dialog.setMessage(SpriiingStrings.friendRequestSentNotice);
        dialog.setButton(SpriiingStrings.doneLabel, new ProfileContactAlertDismissListener(this, dialog));
        dialog.show();
    }
}

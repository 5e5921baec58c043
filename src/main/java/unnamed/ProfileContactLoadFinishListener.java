/*
 * OK handler for the deleted notice: it dismisses that dialog and then finishes the owning task's
 * profile activity, which leaves the screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ProfileContactLoadFinishListener implements DialogInterface.OnClickListener {
	final ProfileContactLoadTask owner;

	private final AlertDialog dialog;

	ProfileContactLoadFinishListener(ProfileContactLoadTask task, AlertDialog alertDialog) {
		owner = task;
		dialog = alertDialog;
	}

	public final void onClick(DialogInterface dialogi, int i) {
		// Dismissing before finish keeps the dialog from outliving its activity's window.
		dialog.dismiss();
		owner.activity.finish();
	}
}

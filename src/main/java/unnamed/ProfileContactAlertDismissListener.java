/*
 * Done-button handler for the friend-request notice; it closes the dialog captured at construction
 * and ignores the interface passed to onClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ProfileContactAlertDismissListener implements DialogInterface.OnClickListener {
	final ProfileContactAlertDialog owner;

	private final AlertDialog dialog;

	ProfileContactAlertDismissListener(ProfileContactAlertDialog dialog2, AlertDialog alertDialog) {
		owner = dialog2;
		dialog = alertDialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}

/*
 * Try-another-email handler for the registration notice; it only dismisses the dialog captured at
 * construction.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class RegisterMessageDismissListener implements DialogInterface.OnClickListener {
	final RegisterMessageDialog owner;

	private final AlertDialog dialog;

	RegisterMessageDismissListener(RegisterMessageDialog dialog2, AlertDialog alertDialog) {
		owner = dialog2;
		dialog = alertDialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}

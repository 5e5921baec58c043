/*
 * Try-again handler for the registration error alert; it dismisses only the alert captured at
 * construction.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class RegisterErrorDismissListener implements DialogInterface.OnClickListener {
	final RegisterErrorDialog owner;

	private final AlertDialog dialog;
	
	RegisterErrorDismissListener(RegisterErrorDialog dialog2, AlertDialog alertDialog) {
		owner = dialog2;
		dialog = alertDialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}

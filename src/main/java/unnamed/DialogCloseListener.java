/*
 * OK-button handler for the dialog made by MessageDialogRunnable. It dismisses the exact
 * AlertDialog passed in at construction, not the DialogInterface handed to onClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DialogCloseListener implements DialogInterface.OnClickListener {

	DialogCloseListener(MessageDialogRunnable messagedialogrunnable, AlertDialog alertdialog) {
		super();
		my$this = messagedialogrunnable;
		verifyDialog = alertdialog;
	}
	
	private final AlertDialog verifyDialog;
	final MessageDialogRunnable my$this;

	public final void onClick(DialogInterface dialoginterface, int i) {
		verifyDialog.dismiss();
	}
}

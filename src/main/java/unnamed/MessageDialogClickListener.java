/*
 * OK handler for the message dialog from EmailMessageDialogRunnable. It dismisses the AlertDialog
 * it was given and ignores the interface and button index passed to onClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class MessageDialogClickListener implements DialogInterface.OnClickListener {

	MessageDialogClickListener(EmailMessageDialogRunnable messagedialogrunnable2, AlertDialog alertdialog) {
		super();
		task = messagedialogrunnable2;
		s = alertdialog;
	}
	
	private final AlertDialog s;
	final EmailMessageDialogRunnable task;
	
	public final void onClick(DialogInterface dialoginterface, int i) {
		s.dismiss();
	}
}

/*
 * Button handler for the connection-error dialog from EmailErrorDialogRunnable; it dismisses the
 * stored AlertDialog and does nothing else to the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class EmailErrorClickListener implements DialogInterface.OnClickListener {
	
	EmailErrorClickListener(EmailErrorDialogRunnable emailerrordialogrunnable, AlertDialog alertdialog) {
		super();
		task = emailerrordialogrunnable;
		s = alertdialog;
	}
	
	final EmailErrorDialogRunnable task;
	private final AlertDialog s;
	
	public final void onClick(DialogInterface dialoginterface, int i) {
		s.dismiss();
	}
}

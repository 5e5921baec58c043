/*
 * OK handler for the fill-blank notice from AlertDialogRunnable. It dismisses the AlertDialog
 * given at construction; the runnable reference it also keeps is not read.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class FillBlankNoticeOkListener implements DialogInterface.OnClickListener {

	FillBlankNoticeOkListener(AlertDialogRunnable alertdialogrunnable, AlertDialog alertdialog) {
		super();
		this.my$this = alertdialogrunnable;
		this.dialog = alertdialog;
	}

	private final AlertDialog dialog;
	final AlertDialogRunnable my$this;

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialog.dismiss();
	}
}

/*
 * Cancel handler for the email progress dialog. onCancel is empty, so cancelling only closes the
 * dialog and does nothing further.
 */
package unnamed;

import android.content.DialogInterface;

final class EmailProgressCancelListener implements DialogInterface.OnCancelListener {

	EmailProgressCancelListener(EmailProgressRunnable emailprogressrunnable) {
		super();
		task = emailprogressrunnable;
	}
	final EmailProgressRunnable task;
	
	public final void onCancel(DialogInterface dialoginterface) {
	}
}

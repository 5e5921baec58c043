/*
 * Click handler for the forgot-password error dialog's try-again button. Its body is empty, so
 * pressing the button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class ForgetPasswordResultNoOpListener implements DialogInterface.OnClickListener {
	final ForgetPasswordResultTask task;
	
	ForgetPasswordResultNoOpListener(ForgetPasswordResultTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
	}

}

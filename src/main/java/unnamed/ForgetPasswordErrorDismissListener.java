/*
 * Closes the forgot-password message dialog when its try-again button is pressed. It reaches that
 * dialog through the activity held by the task that built it.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ForgetPasswordActivity;

final class ForgetPasswordErrorDismissListener implements
		DialogInterface.OnClickListener {
	final ForgetPasswordErrorTask task;
	ForgetPasswordErrorDismissListener(ForgetPasswordErrorTask task) {
		this.task = task;
	}
	public final void onClick(DialogInterface dialogInterface, int which) {
		ForgetPasswordActivity.getMessageDialog(task.activity).dismiss();
	}
}

/*
 * Runnable that handles the answer to a forgot-password request, given a result code and a
 * message. It acts only while the progress dialog is still showing, so a late or repeated result
 * is ignored. A zero result opens the email-success screen with the entered address and closes
 * this activity. Any other result shows the error dialog with the message, a try-again button that
 * does nothing and a register button.
 */
package unnamed;

import android.content.Intent;

import brirotec.ad.spring.app.EmailSuccessActivity;
import brirotec.ad.spring.app.ForgetPasswordActivity;

public final class ForgetPasswordResultTask implements Runnable {
	final ForgetPasswordActivity activity;
	private final int result;
	private final String message;

	public ForgetPasswordResultTask(ForgetPasswordActivity activity, int result,
			String message) {
		this.activity = activity;
		this.result = result;
		this.message = message;
	}

	public final void run() {
		if (ForgetPasswordActivity.getProgressDialog(activity).isShowing()) {

			ForgetPasswordActivity.getProgressDialog(activity).dismiss();

			// For a nonzero result the dialog is only configured here; it is shown at the end,
			// once the success branch below has been skipped.
			if (result != 0) {
				ForgetPasswordActivity.getErrorDialog(activity)
						.setMessage(message);
				ForgetPasswordActivity.getErrorDialog(activity).setButton(
						SpriiingStrings.tryAgainLabel, new ForgetPasswordResultNoOpListener(this));

				ForgetPasswordActivity.getErrorDialog(activity).setButton2(
						SpriiingStrings.registerLabel, new ForgetPasswordRegisterListener(this));
			}
			if (result == 0) {
				Intent intent = new Intent(activity,
						EmailSuccessActivity.class);

				// The address is read from the input field at run time.
				intent.putExtra("Email", ForgetPasswordActivity
						.getEmailInput(activity).getText().toString());

				activity.startActivityForResult(intent, 999);

				// finish comes after startActivityForResult so the success screen takes this one's
				// place, and the return skips showing the error dialog.
				activity.finish();
				return;
			}
			ForgetPasswordActivity.getErrorDialog(activity).show();
		}
	}

}

/*
 * Shows an indeterminate, cancelable please-wait progress dialog on the phone activity and stores
 * it in the activity.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.PhoneActivity;

public final class ShowProgressTask implements Runnable {
	final PhoneActivity activity;
	
	public ShowProgressTask(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PhoneActivity.setProgressDialog(this.activity,
				ProgressDialog.show(this.activity,
						SpriiingStrings.pleaseWaitLabel,
						SpriiingStrings.pleaseWaitLabel, true, true));
		// Cancelling is handled by PhoneProgressCancelListener, built with this task; unlike
		// ShowProgressRunnable, this task is not tied to a confirm click.
		PhoneActivity.getProgressDialog(this.activity).setOnCancelListener(
				new PhoneProgressCancelListener(this));
	}
}

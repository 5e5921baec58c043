/*
 * Shows a please-wait progress dialog on the phone activity, stores it there, and attaches a
 * cancel listener that cancels the removal request.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.PhoneActivity;

final class ShowProgressRunnable implements Runnable {
	final ConfirmClickListener owner;

	ShowProgressRunnable(ConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The two true arguments make the dialog indeterminate and cancelable, and being
		// cancelable is what lets the cancel listener fire.
		PhoneActivity.setProgressDialog(this.owner.activity,
				ProgressDialog.show(this.owner.activity,
						SpriiingStrings.pleaseWaitLabel,
						SpriiingStrings.pleaseWaitLabel, true, true));
		PhoneActivity.getProgressDialog(this.owner.activity)
				.setOnCancelListener(new NestedProgressCancelListener(this));
	}
}

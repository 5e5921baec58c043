/*
 * Cancelling the removal progress dialog asks the phone activity's request manager to cancel the
 * request for the saved number.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.PhoneActivity;

final class NestedProgressCancelListener implements DialogInterface.OnCancelListener {
	final ShowProgressRunnable owner;

	NestedProgressCancelListener(ShowProgressRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// owner.owner reaches the ConfirmClickListener, whose activity holds the manager.
		PhoneActivity.getRequestManager(this.owner.owner.activity).cancelRequest(
				PhoneActivity.getSavedNumber(this.owner.owner.activity));
	}
}

/*
 * Cancelling the progress dialog cancels the pending request through the owning task's activity,
 * using the activity's saved number as the request key.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.PhoneActivity;

final class PhoneProgressCancelListener implements DialogInterface.OnCancelListener {
	final ShowProgressTask owner;

	PhoneProgressCancelListener(ShowProgressTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		PhoneActivity.getRequestManager(this.owner.activity).cancelRequest(
				PhoneActivity.getSavedNumber(this.owner.activity));
	}
}

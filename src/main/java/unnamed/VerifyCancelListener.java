package unnamed;

import android.content.DialogInterface;

final class VerifyCancelListener
implements DialogInterface.OnCancelListener {
	VerifyCancelListener(ShowVerifyProgressRunnable parent) {
		this.parent = parent;
	}
	/**
	 * Cancelling the progress dialog aborts the verification for the activity's verifyKey.
	 */
	public final void onCancel(DialogInterface dialog) {
		parent.activity.manager.cancelVerify(parent.activity.verifyKey);
	}
	final ShowVerifyProgressRunnable parent;
}

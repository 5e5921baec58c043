/*
 * On cancel of the verify progress dialog, asks the activity's connection to cancel the request
 * identified by the activity's key.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.AskVerifyActivity;

final class VerifyCancelListener
implements DialogInterface.OnCancelListener {
	VerifyCancelListener(ShowVerifyProgressRunnable parent) {
		this.parent = parent;
	}
	public final void onCancel(DialogInterface dialog) {
		AskVerifyActivity.getConnection(parent.activity).cancelRequest(AskVerifyActivity.getKey(parent.activity));
	}
	final ShowVerifyProgressRunnable parent;
}

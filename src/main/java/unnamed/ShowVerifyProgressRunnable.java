/*
 * Shows a verifying progress dialog, stores it on the activity, and attaches VerifyCancelListener
 * so that cancelling the dialog cancels the pending verify request.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.AskVerifyActivity;

public final class ShowVerifyProgressRunnable
implements Runnable {
	
	public ShowVerifyProgressRunnable(AskVerifyActivity activity){
		this.activity = activity;
	}
	
	public final void run() {
		// The trailing arguments make the dialog indeterminate and cancelable, so the back key can
		// cancel it.
		AskVerifyActivity.setProgressDialog(this.activity,
			ProgressDialog.show(this.activity,
			                    SpriiingStrings.pleaseWaitLabel,
			          SpriiingStrings.verifyingLabel,
			          true,
			          true));
		AskVerifyActivity.getProgressDialog(this.activity).setOnCancelListener(
				new VerifyCancelListener(this));
	}
	
	final AskVerifyActivity activity;
}

/*
 * Shows an indeterminate "creating account" progress dialog that the user can cancel, stores it on
 * the activity, and ties cancelling it to aborting the pending request.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.RegisterActivity;

public final class RegisterProgressTask implements Runnable {
	final RegisterActivity activity;
	
	public RegisterProgressTask(RegisterActivity activity) {
		this.activity = activity;
	}

	public final void run() {
        // The two trailing true arguments make the dialog indeterminate and cancelable; without
        // the second, the cancel listener could never fire.
        RegisterActivity.setProgressDialog(activity, ProgressDialog.show(
        			activity, 
        			SpriiingStrings.pleaseWaitLabel,
        			SpriiingStrings.creatingAccountLabel, 
        			true, true));
        RegisterActivity.getProgressDialog(activity).setOnCancelListener(new RegisterProgressCancelListener(this));
    }
}

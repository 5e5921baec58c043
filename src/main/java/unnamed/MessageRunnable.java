package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.GroupWizardTopHitActivity;

/**
 * Shows the message as the wait dialog; onJsonMessage dismisses it with the first response.
 */
public final class MessageRunnable implements Runnable {
	final GroupWizardTopHitActivity activity;
	private final String message;

	public MessageRunnable(GroupWizardTopHitActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public final void run() {
		GroupWizardTopHitActivity.setProgressDialog(activity, ProgressDialog.show(activity, "", message, true));
	}
}

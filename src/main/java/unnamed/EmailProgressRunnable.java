/*
 * Shows an indeterminate, cancelable please-wait dialog on the EmailActivity and stores it there
 * so other code can dismiss it. It then attaches EmailProgressCancelListener to handle
 * cancellation.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.EmailActivity;

public final class EmailProgressRunnable implements Runnable {

	public EmailProgressRunnable(EmailActivity emailactivity) {
		super();
		this.this$0 = emailactivity;
	}
	final EmailActivity this$0;
	
	public final void run() {
		EmailActivity.setProgressDialog(this$0,
				ProgressDialog.show(this$0, SpriiingStrings.pleaseWaitLabel, SpriiingStrings.pleaseWaitLabel, true, true));
		EmailActivity.getProgressDialog(this$0).setOnCancelListener(
				new EmailProgressCancelListener(this));
	}
}

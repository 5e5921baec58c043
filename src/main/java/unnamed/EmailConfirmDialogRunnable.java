/*
 * Shows a titled alert on the EmailActivity whose OK button runs EmailConfirmClickListener. That
 * listener saves the entered email and finishes the activity with it as the result.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.EmailActivity;

public final class EmailConfirmDialogRunnable implements Runnable {

	public EmailConfirmDialogRunnable(EmailActivity emailactivity) {
		super();
		this.this$0 = emailactivity;
	}
	final EmailActivity this$0;
	
	public final void run() {
		AlertDialog alertdialog;
		alertdialog = (new AlertDialog.Builder(this$0)).create();
		alertdialog.setTitle(SpriiingStrings.doneLabel);
		alertdialog.setButton((CharSequence) SpriiingStrings.okLabel,
				new EmailConfirmClickListener(this));
		alertdialog.show();
	}
}

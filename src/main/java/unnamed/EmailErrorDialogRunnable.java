/*
 * Shows the connection-error message on the EmailActivity. Its button, labelled with the done
 * text, only closes the dialog through EmailErrorClickListener, so nothing is retried.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.EmailActivity;

public final class EmailErrorDialogRunnable implements Runnable {

	public EmailErrorDialogRunnable(EmailActivity emailactivity) {
		super();
		this.this$0 = emailactivity;
	}
	final EmailActivity this$0;
	
	public final void run() {
		AlertDialog alertdialog = (new DialogBuilder(this$0)).create();
		alertdialog.setMessage(SpriiingStrings.connectionErrorLabel);
		alertdialog.setButton(SpriiingStrings.doneLabel,
				new EmailErrorClickListener(this, alertdialog));
		alertdialog.show();
	}
}

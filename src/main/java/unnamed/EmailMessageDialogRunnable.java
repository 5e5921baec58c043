/*
 * Shows a given message string on the EmailActivity in a dialog with an OK button.
 * MessageDialogClickListener gets the dialog, so pressing OK dismisses it; the text goes to
 * setMessage as passed.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.EmailActivity;

public final class EmailMessageDialogRunnable implements Runnable {

	public EmailMessageDialogRunnable(EmailActivity emailactivity, String s) {
		super();
		this.this$0 = emailactivity;
		this.s = s;
	}
	
	private final String s;
	final EmailActivity this$0;
	
	public final void run() {
		AlertDialog alertdialog = (new DialogBuilder(this$0)).create();
		alertdialog.setMessage(s);
		alertdialog.setButton(SpriiingStrings.okLabel,
				new MessageDialogClickListener(this, alertdialog));
		alertdialog.show();
	}
}

/*
 * Shows the eight-character hint on the DialogActivity in an alert with an OK button.
 * DialogCloseListener receives the dialog, so pressing OK only dismisses it.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.DialogActivity;

public final class MessageDialogRunnable implements Runnable {
	
	public MessageDialogRunnable(DialogActivity dialogactivity) {
		super();
		this.this$0 = dialogactivity;
	}
	
	final DialogActivity this$0;

	public final void run() {
		AlertDialog alertdialog = (new AlertDialog.Builder(this$0)).create();
		alertdialog.setMessage(SpriiingStrings.eightCharsHint);
		alertdialog.setButton(SpriiingStrings.okLabel,
				new DialogCloseListener(this, alertdialog));
		alertdialog.show();
	}
}

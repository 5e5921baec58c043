/*
 * Builds and shows an alert on the given DialogActivity with the fill-blank notice and an OK
 * button. FillBlankNoticeOkListener receives the dialog, so pressing OK dismisses it.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.DialogActivity;

public final class AlertDialogRunnable implements Runnable {
	
	public AlertDialogRunnable(DialogActivity dialogactivity) {
		super();
		this.this$0 = dialogactivity;
	}
	
	final DialogActivity this$0;

	public final void run() {
		AlertDialog alertdialog = new DialogBuilder(this$0).create();
		alertdialog.setMessage(SpriiingStrings.fillBlankNotice);
		alertdialog.setButton(SpriiingStrings.okLabel,
				new FillBlankNoticeOkListener(this, alertdialog));
		alertdialog.show();
	}
}

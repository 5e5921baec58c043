/*
 * Shows the success dialog over the GroupDetailActivity; its done button goes to
 * ReturnResultClickListener, which is handed this dialog so it can dismiss it before returning the
 * group data.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DelayedDialogTask implements Runnable {

	 final DelayedDialogRunnable owner;
	 
	 DelayedDialogTask(DelayedDialogRunnable runnable) {
	 this.owner = runnable;
	 }
	 
	 @Override
	 public final void run() {
	 AlertDialog dialog = (new DialogBuilder(owner.activity)).create();
	 dialog.setMessage(SpriiingStrings.successLabel);
	 DialogInterface.OnClickListener listener = new ReturnResultClickListener(this, dialog);
	 dialog.setButton(SpriiingStrings.doneLabel, listener);
	 dialog.show();
	 }
}

/*
 * Shows the success message with a done button; FinishPromptClickListener is handed the dialog so
 * it can dismiss it before finishing the GroupDetailActivity. No result intent is set along this
 * path.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupDetailActivity;

public final class ShowFinishPromptRunnable implements Runnable {
	 
	 final GroupDetailActivity activity;
	 
	 public ShowFinishPromptRunnable(GroupDetailActivity activity) {
	 this.activity = activity;
	 }
	 
	 @Override
	 public final void run() {
	 AlertDialog dialog = (new DialogBuilder(activity)).create();
	 dialog.setMessage(SpriiingStrings.successLabel);
	 DialogInterface.OnClickListener listener = new FinishPromptClickListener(this, dialog);
	 dialog.setButton(SpriiingStrings.doneLabel, listener);
	 dialog.show();
	 }
}

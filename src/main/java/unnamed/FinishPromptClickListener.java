/*
 * Done button of ShowFinishPromptRunnable's success dialog; the dialog is dismissed before the
 * GroupDetailActivity finishes so it is not left attached to a finishing window.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class FinishPromptClickListener implements DialogInterface.OnClickListener {

	 final ShowFinishPromptRunnable owner;
	 private final AlertDialog dialog;
	 
	 FinishPromptClickListener(ShowFinishPromptRunnable runnable, AlertDialog alertDialog) {
	 this.owner = runnable;
	 this.dialog = alertDialog;
	 }
	 
	 @Override
	 public final void onClick(DialogInterface dialogInterface, int which) {
	 this.dialog.dismiss();
	 owner.activity.finish();
	 }
}

/*
 * OK button of FinishDialogRunnable's content-missing dialog; it finishes the GroupCommentActivity
 * that runnable holds.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishDialogClickListener implements DialogInterface.OnClickListener {

	 final FinishDialogRunnable owner;
	 
	 FinishDialogClickListener(FinishDialogRunnable runnable) {
	 this.owner = runnable;
	 }
	 
	 @Override
	 public final void onClick(DialogInterface dialog, int which) {
	 owner.activity.finish();
	 }
}

/*
 * Builds an AlertDialog through DialogBuilder, titles it with the content-missing label and shows
 * it; its one button, via FinishDialogClickListener, finishes the GroupCommentActivity. It shows a
 * dialog, so it must run on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.GroupCommentActivity;

public final class FinishDialogRunnable implements Runnable {
	
	 final GroupCommentActivity activity;
	 
	 public FinishDialogRunnable(GroupCommentActivity activity2) {
	 this.activity = activity2;
	 }
	 
	 @Override
	 public final void run() {
	 AlertDialog dialog = new DialogBuilder(this.activity).create();
	 dialog.setTitle(SpriiingStrings.contentMissingLabel);
	 FinishDialogClickListener listener = new FinishDialogClickListener(this);
	 dialog.setButton(SpriiingStrings.okLabel, listener);
	 dialog.show();
	 }
}

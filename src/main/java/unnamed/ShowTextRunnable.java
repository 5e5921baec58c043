/*
 * Shows an arbitrary message in an OK dialog over the GroupDetailActivity, closed by
 * DismissTextClickListener. It builds and shows a dialog, so it must run on the UI thread, for
 * instance through a Handler post.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.GroupDetailActivity;

public final class ShowTextRunnable implements Runnable {
	 
	 final GroupDetailActivity activity;
	 private final String message;
	 
	 public ShowTextRunnable(GroupDetailActivity activity, String message) {
	 this.activity = activity;
	 this.message = message;
	 }
	 
	 @Override
	 public final void run() {
	 AlertDialog dialog = new DialogBuilder(activity).create();
	 dialog.setMessage(message);
	 DismissTextClickListener listener = new DismissTextClickListener(this, dialog);
	 dialog.setButton(SpriiingStrings.okLabel, listener);
	 dialog.show();
	 }
}

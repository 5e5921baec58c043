package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.DeleteMemberActivity;

/**
 * Shows the wait while the member list (6102) loads; the reply dismisses it.
 */
public final class DeleteMemberInitRunnable implements Runnable {
	public DeleteMemberInitRunnable(DeleteMemberActivity activity) {
		this.activity = activity;
	}

	final DeleteMemberActivity activity;

	public final void run() {
		DeleteMemberActivity.setProgressDialog(ProgressDialog.show(activity, SpriiingStrings.pleaseWaitLabel, SpriiingStrings.loadingLabel, true));
		DeleteMemberActivity.getProgressDialog().setCancelable(true);
	}
}

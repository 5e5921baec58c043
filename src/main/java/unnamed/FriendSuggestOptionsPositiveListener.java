/*
 * Handler for the tell-friends button of the no-friends-matched dialog. It only calls the
 * activity's dismissProgress; the dialog closes as AlertDialog buttons do by default.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.FriendSuggestActivity;

final class FriendSuggestOptionsPositiveListener implements
		DialogInterface.OnClickListener {
	final FriendSuggestOptionsDialogTask task;
	FriendSuggestOptionsPositiveListener(FriendSuggestOptionsDialogTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		FriendSuggestActivity.dismissProgress(task.activity);
	}
}

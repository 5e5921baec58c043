package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupProgressCancelListener implements DialogInterface.OnCancelListener {
	final GroupActivity activity;

	public GroupProgressCancelListener(GroupActivity activity) {
		this.activity = activity;
	}

	/**
	 * Cancelling the wait also cancels the request it waits for.
	 */
	public final void onCancel(DialogInterface dialog) {
		GroupActivity.getRemoteClient(activity).cancelRequest(GroupActivity.getRequestId(activity));
	}
}

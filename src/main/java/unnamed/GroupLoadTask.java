/*
 * Runnable that shows the progress dialog if needed and sends the keyword through the remote
 * client. The id it returns is stored as the activity's pending request.
 */
package unnamed;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupLoadTask implements Runnable {
	final GroupActivity activity;
	private final String keyword;

	public GroupLoadTask(GroupActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	public final void run() {
		if (!GroupActivity.getProgressDialog().isShowing()) {
			GroupActivity.getProgressDialog().show();
		}
		try {

			GroupActivity.setPendingId(activity, GroupActivity.getRemoteClient(activity).sendRequest(this.keyword));

		} catch (Exception e) {
			e.printStackTrace();
			GroupActivity.getProgressDialog().dismiss();
		}
	}
}

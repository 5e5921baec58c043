/*
 * Runnable that asks the given group activity to refresh its list with code 5.
 */
package unnamed;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupStateUpdateTask implements Runnable {
	final GroupActivity activity;
	public GroupStateUpdateTask(GroupActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		GroupActivity.refreshListAt(activity, 5);
	}
}

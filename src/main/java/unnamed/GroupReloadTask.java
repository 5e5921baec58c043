/*
 * Runnable with the same two calls as GroupRefreshTask: getGroupAdapter, then
 * MessageDialog.toggle.
 */
package unnamed;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupReloadTask implements Runnable {
	final GroupActivity activity;
	public GroupReloadTask(GroupActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		GroupActivity.getGroupAdapter(activity);
		MessageDialog.toggle();
	}
}

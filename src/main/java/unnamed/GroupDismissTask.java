/*
 * Runnable that hides the group progress dialog if it is showing. It then sets the activity's tab
 * index to 2 and refreshes its list with code 6.
 */
package unnamed;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupDismissTask implements Runnable {
	final GroupActivity activity;
	
	public GroupDismissTask(GroupActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (GroupActivity.getProgressDialog().isShowing()) {
			GroupActivity.getProgressDialog().dismiss();
		}

		GroupActivity.setTabIndex(activity, 2);
		GroupActivity.refreshListAt(activity, 6);
	}
}

/*
 * Runnable that rebuilds the group list. It empties the current groups and replaces them with an
 * ALL search using the current keyword. It then gives them and the user id to the list, redraws
 * it, and hides the progress dialog.
 */
package unnamed;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupListRefreshTask implements Runnable {
	final GroupActivity activity;
	public GroupListRefreshTask(GroupActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		
		// The old Vector is cleared before being replaced, so any other holder of that same Vector
		// sees it empty.
		GroupActivity.getAllGroups(activity).removeAllElements();
		
		GroupActivity.setAllGroups(activity, GroupActivity.getGroupManager(activity)
				.searchGroups("ALL", GroupActivity.getKeyword(activity)));
		
		GroupActivity.getGroupList(activity).setData(GroupActivity.getAllGroups(activity), GroupActivity.getMyUserId(activity));
		
		GroupActivity.getGroupList(activity).notifyDataChanged();

		if (GroupActivity.getProgressDialog().isShowing()) {
			GroupActivity.getProgressDialog().dismiss();
		}
	}
}

/*
 * Click handler that flips the static GroupActivity.syncing flag, passes the new value to the
 * group list as its delete mode, and redraws the list. Because the flag is static, the mode is
 * shared by every GroupActivity instance.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupDeleteModeListener implements
		View.OnClickListener {
	final GroupActivity activity;
	public GroupDeleteModeListener(GroupActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (GroupActivity.syncing) {
			GroupActivity.syncing = false;
		} else {
			GroupActivity.syncing = true;
		}

		GroupActivity.getGroupList(activity).setDelete(GroupActivity.syncing);
		GroupActivity.getGroupList(activity).notifyDataChanged();
	}
}

/*
 * Click handler with the same body as GroupDeleteModeListener. It flips the static syncing flag,
 * sets the group list's delete mode to the result, and redraws the list.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupDeleteToggleListener implements
		View.OnClickListener {
	final GroupActivity activity;
	public GroupDeleteToggleListener(GroupActivity activity) {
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

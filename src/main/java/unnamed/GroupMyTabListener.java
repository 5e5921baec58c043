package unnamed;

import android.view.View;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupMyTabListener implements View.OnClickListener {
	final GroupActivity activity;

	public GroupMyTabListener(GroupActivity activity) {
		this.activity = activity;
	}

	/**
	 * Back to tab 0, the user's own groups under the spinner filter.
	 */
	public final void onClick(View view) {
		GroupActivity.setTabIndex(activity, 0);
		GroupActivity.refreshListAt(activity, 0);
	}
}

package unnamed;

import android.view.View;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupJoinTabListener implements View.OnClickListener {
	final GroupActivity activity;

	public GroupJoinTabListener(GroupActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the join menu of context mode 2: by QR code (131) or by key (52).
	 */
	public final void onClick(View view) {
		GroupActivity.enableSearchMenu();
		activity.registerForContextMenu(view);
		activity.openContextMenu(view);
	}
}

package unnamed;

import android.view.View;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupTopHitTabListener implements View.OnClickListener {
	final GroupActivity activity;

	public GroupTopHitTabListener(GroupActivity activity) {
		this.activity = activity;
	}

	/**
	 * Requests the top-hit groups from the first page. The 6702 reply runs GroupDismissTask, which
	 * switches to tab 2 and closes the progress dialog.
	 */
	public final void onClick(View view) {
		GroupActivity.setTopHitPage(activity, 0);
		if (!GroupActivity.getProgressDialog().isShowing()) {
			GroupActivity.getProgressDialog().show();
		}
		activity.requestGroupIds();
	}
}

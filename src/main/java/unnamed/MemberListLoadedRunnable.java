package unnamed;

import brirotec.ad.spring.app.DeleteMemberActivity;

public final class MemberListLoadedRunnable implements Runnable {
	public MemberListLoadedRunnable(DeleteMemberActivity activity) {
		this.activity = activity;
	}

	final DeleteMemberActivity activity;

	/**
	 * Hands the parsed members to the list and redraws it.
	 */
	public final void run() {
		DeleteMemberActivity.getMemberAdapter(activity).setData(activity.members, DeleteMemberActivity.getGroupId(activity));
		DeleteMemberActivity.getMemberAdapter(activity).refresh();
	}
}

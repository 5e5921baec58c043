package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

/**
 * Set the MemberPanel with new Data and tell it to refresh
 */
final class AdapterRefresher implements Runnable {
	final MembersUpdater parent;

	AdapterRefresher(MembersUpdater parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// Set the data and manager id before refresh() so the panel redraws with the new member
		// list.
		GroupSubActivity.getMemberPanel(parent.activity).setData(GroupSubActivity.getMemberList(parent.activity), GroupSubActivity.getManagerId(parent.activity));
		GroupSubActivity.getMemberPanel(parent.activity).refresh();
	}
}

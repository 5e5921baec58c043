/*
 * Refreshes the add-friend screen after its member data changes, first closing the shared wait
 * dialog if it is still showing.
 */
package unnamed;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.AddFriendToGroupActivity;

public final class RefreshListRunnable implements Runnable {
	
	public RefreshListRunnable(AddFriendToGroupActivity activity){
		this.activity = activity;
	}
	
	public final void run() {

		if (AddFriendToGroupActivity.getProgressDialog() != null
				&& AddFriendToGroupActivity.getProgressDialog().isShowing()) {
			AddFriendToGroupActivity.getProgressDialog().dismiss();
		}

		// With no members the confirm button gets the disabled background and stops taking clicks;
		// nothing here enables it again.
		if (AddFriendToGroupActivity.getMembers(this.activity).size() == 0) {
			AddFriendToGroupActivity.getConfirmButton().setBackgroundResource(R.layout.bgdisable);
			AddFriendToGroupActivity.getConfirmButton().setEnabled(false);
		}
		// The adapter receives the member list, the member count and 0, and refresh then redraws
		// it.
		AddFriendToGroupActivity.getListAdapter(this.activity).setData(AddFriendToGroupActivity.getMembers(this.activity),
				        AddFriendToGroupActivity.getMemberCount(this.activity), 0);
		(AddFriendToGroupActivity.getListAdapter(this.activity)).refresh();

	}
	
	final AddFriendToGroupActivity activity;
}

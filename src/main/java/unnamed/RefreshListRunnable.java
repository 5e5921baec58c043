package unnamed;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.AddFriendToGroupActivity;

public final class RefreshListRunnable implements Runnable {
	
	public RefreshListRunnable(AddFriendToGroupActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Closes the wait dialog if it is showing, then rebinds the adapter to the current members and
	 * selection.
	 */
	public final void run() {

		if (this.activity.progressDialog != null
				&& this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}

		// With no members the add button is greyed and disabled; nothing here re-enables it.
		if (this.activity.getMembers().size() == 0) {
			this.activity.addButton.setBackgroundResource(R.layout.bgdisable);
			this.activity.addButton.setEnabled(false);
		}
		this.activity.adapter.setData(this.activity.getMembers(),
				        this.activity.selectedIds, 0);
		(this.activity.adapter).refresh();

	}
	
	final AddFriendToGroupActivity activity;
}

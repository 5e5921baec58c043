/*
 * Positive-button handler of the add-friend confirmation: it swaps the confirm dialog for a wait
 * dialog kept in static state on AddFriendToGroupActivity and sends a group request for the
 * activity's selected ids.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import brirotec.ad.spring.app.AddFriendToGroupActivity;

public final class AddFriendConfirmListener 
		implements DialogInterface.OnClickListener {
	
	public AddFriendConfirmListener(AddFriendToGroupActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Closes the confirmation, shows a cancelable wait dialog, then requests adding inviteIds to
	 * groupId. On an exception the wait dialog is dismissed and the error is shown.
	 */
	public final void onClick(DialogInterface dialog, int whichButton) {
		AddFriendToGroupActivity.getConfirmDialog(this.activity).dismiss();
		AddFriendToGroupActivity.setProgressDialog(ProgressDialog.show(this.activity, "",
				SpriiingStrings.pleaseWaitLabel, true));
		// Cancelable so the user can back out of a slow request; RefreshListRunnable later
		// dismisses this same dialog if it is still showing.
		AddFriendToGroupActivity.getProgressDialog().setCancelable(true);					
		try {
			// Whatever sendGroupRequest returns is stored as the activity's pending request, and
			// the wait dialog stays open on success.
			AddFriendToGroupActivity.setPendingRequest(this.activity,
					AddFriendToGroupActivity.getConnection(this.activity).sendGroupRequest(
						AddFriendToGroupActivity.getGroupIds(this.activity),
						null,
						null,
						0, null,
						AddFriendToGroupActivity.getSelectedIds(this.activity),
						4));
		} catch (Exception e) {
			String log = "getRemote Error - " + e.toString();
			MediaFileUtils.doNothing();
			AddFriendToGroupActivity.getProgressDialog().dismiss();
			Toast.makeText(this.activity, log, Toast.LENGTH_LONG).show();
		}
	}
	
	final AddFriendToGroupActivity activity;
}

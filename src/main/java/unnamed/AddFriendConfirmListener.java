package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.AddFriendToGroupActivity;

public final class AddFriendConfirmListener 
		implements DialogInterface.OnClickListener {
	
	public AddFriendConfirmListener(AddFriendToGroupActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Closes the confirmation, shows a cancelable wait dialog, then requests adding inviteIds to
	 * groupId. On an exception nothing here dismisses the wait dialog.
	 */
	public final void onClick(DialogInterface dialog, int whichButton) {
		this.activity.confirmDialog.dismiss();
		AddFriendToGroupActivity.progressDialog = ProgressDialog.show(this.activity, "",
				SpriiingStrings.pleaseWaitLabel, true);
		AddFriendToGroupActivity.progressDialog.setCancelable(true);					
		try {
			this.activity.setRemoteResult(
					this.activity.remote.requestAddFriend(
						this.activity.groupId,
						null,
						null,
						0, null,
						this.activity.inviteIds,
						4));
		} catch (Exception e) {
			String log = "getRemote Error - " + e.toString();
			MediaFileUtils.doNothing();
		}
	}
	
	final AddFriendToGroupActivity activity;
}

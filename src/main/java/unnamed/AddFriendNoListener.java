/*
 * Negative-button handler of the add-friend confirmation: it only dismisses the activity's confirm
 * dialog and sends no request.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.AddFriendToGroupActivity;

public final class AddFriendNoListener
	implements DialogInterface.OnClickListener {
	
	public AddFriendNoListener(AddFriendToGroupActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		AddFriendToGroupActivity.getConfirmDialog(this.activity).dismiss();
	}
	final AddFriendToGroupActivity activity;
}

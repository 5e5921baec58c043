/*
 * Builds and shows a connection-error alert on the add-friend activity, with a done button whose
 * listener only dismisses it.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.AddFriendToGroupActivity;

public final class ShowAlertRunnable implements Runnable {
	
	public ShowAlertRunnable(AddFriendToGroupActivity activity){
		this.activity = activity;
	}
	
	public final void run() {
		AlertDialog alert = new DialogBuilder(this.activity).create();
		alert.setMessage(
				SpriiingStrings.connectionErrorLabel);
		alert.setButton(SpriiingStrings.doneLabel,
		                new AddFriendToGroupAlertDismissListener(this, alert));
		alert.show();
	}
	
	final AddFriendToGroupActivity activity;
}

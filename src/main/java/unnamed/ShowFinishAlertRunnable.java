/*
 * Shows the friend-request-sent notice; its done button, through FinishAlertListener, finishes the
 * activity, so closing the alert also leaves the screen.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.AddFriendToGroupActivity;

public final class ShowFinishAlertRunnable implements Runnable {
		
	public ShowFinishAlertRunnable(AddFriendToGroupActivity activity){
		this.activity = activity;
	}
	
	public final void run() {
		AlertDialog alert = new DialogBuilder(this.activity).create();
		alert.setMessage(
			SpriiingStrings.friendRequestSentNotice);
		alert.setButton(SpriiingStrings.doneLabel,
		                new FinishAlertListener(this));
		alert.show();
	}
	
	final AddFriendToGroupActivity activity;
}

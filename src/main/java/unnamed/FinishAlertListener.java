/*
 * Done-button listener for the request-sent alert of ShowFinishAlertRunnable; a click finishes the
 * activity held by that runnable, closing the screen.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.AddFriendToGroupActivity;

final class FinishAlertListener
		implements DialogInterface.OnClickListener {
	FinishAlertListener(ShowFinishAlertRunnable parent) {
		this.parent = parent;
	}
	public final void onClick(DialogInterface dialog, int which) {
		AddFriendToGroupActivity dialogParent = this.parent.activity;
		dialogParent.finish();
	}
	final ShowFinishAlertRunnable parent;
}

/*
 * Button listener that ShowAlertRunnable attaches to its connection-error alert; a click dismisses
 * the alert captured at construction and leaves the activity open.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class AddFriendToGroupAlertDismissListener
		implements DialogInterface.OnClickListener {
	AddFriendToGroupAlertDismissListener(ShowAlertRunnable parent,
	                     AlertDialog alert) {
		this.parent = parent;
		this.alert = alert;
	}
	public final void onClick(DialogInterface dialog, int which) {
		this.alert.dismiss();
	}
	final ShowAlertRunnable parent;
	
	private final AlertDialog alert;
}

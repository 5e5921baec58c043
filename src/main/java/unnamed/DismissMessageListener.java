/*
 * Button listener for the alert built by ShowMessageRunnable; a click dismisses the dialog
 * captured at construction and has no other effect.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissMessageListener
		implements DialogInterface.OnClickListener {
	DismissMessageListener(ShowMessageRunnable parent,
	                      AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
	final ShowMessageRunnable parent;
	private final AlertDialog dialog;
}

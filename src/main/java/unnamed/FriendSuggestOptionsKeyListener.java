/*
 * Key handler for the dialog built by FriendSuggestOptionsDialogTask. Any key event dismisses that
 * dialog and finishes the activity, and returning false leaves the event unconsumed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class FriendSuggestOptionsKeyListener implements
		DialogInterface.OnKeyListener {

	final FriendSuggestOptionsDialogTask task;
	private final AlertDialog dialog;

	FriendSuggestOptionsKeyListener(FriendSuggestOptionsDialogTask task,
			AlertDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	public final boolean onKey(DialogInterface dialogInterface, int keyCode,
			KeyEvent keyEvent) {
		this.dialog.dismiss();
		task.activity.finish();
		return false;
	}
}

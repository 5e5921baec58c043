/*
 * Key handler for the add-friend menu dialog. Every key event, not only back, dismisses the dialog
 * and finishes the activity. It returns false, leaving the event unconsumed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class FriendSuggestInviteKeyListener implements
		DialogInterface.OnKeyListener {
	final FriendSuggestInviteMenuListener parent;
	private final AlertDialog dialog;

	FriendSuggestInviteKeyListener(FriendSuggestInviteMenuListener parent,
			AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	public final boolean onKey(DialogInterface dialogInterface, int keyCode,
			KeyEvent keyEvent) {
		this.dialog.dismiss();
		parent.task.activity.finish();
		return false;
	}
}

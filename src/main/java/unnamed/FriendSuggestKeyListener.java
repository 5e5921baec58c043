/*
 * Key handler that dismisses the given dialog and finishes the friend-suggest activity on any key
 * event. It returns false, so the event is not consumed and the dialog still receives it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestKeyListener implements
		DialogInterface.OnKeyListener {
	final FriendSuggestActivity activity;
	private final AlertDialog dialog;
	public FriendSuggestKeyListener(FriendSuggestActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final boolean onKey(DialogInterface dialogInterface, int keyCode,
			KeyEvent keyEvent) {
		this.dialog.dismiss();
		activity.finish();
		return false;
	}
}

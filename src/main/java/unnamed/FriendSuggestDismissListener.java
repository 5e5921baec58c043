/*
 * Dialog button handler that dismisses the AlertDialog given to its constructor, not the
 * DialogInterface passed to onClick. The two can differ if the listener is attached to some other
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestDismissListener implements
		DialogInterface.OnClickListener {

	final FriendSuggestActivity activity;
	private final AlertDialog dialog;

	public FriendSuggestDismissListener(FriendSuggestActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		this.dialog.dismiss();

	}
}

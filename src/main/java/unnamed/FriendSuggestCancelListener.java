/*
 * Dialog button handler that closes the friend-suggest activity's invite dialog, which
 * FriendSuggestShowDialogListener opens from a view click.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestCancelListener implements
		DialogInterface.OnClickListener {
	
	final FriendSuggestActivity activity;
	
	public FriendSuggestCancelListener(FriendSuggestActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		FriendSuggestActivity.getInviteDialog(activity).dismiss();
	}
}

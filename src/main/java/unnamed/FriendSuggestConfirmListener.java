/*
 * Dialog button handler that dismisses the friend-suggest activity's message dialog and then moves
 * on to the contacts step through goToContacts.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestConfirmListener implements
		DialogInterface.OnClickListener {
	final FriendSuggestActivity activity;
	public FriendSuggestConfirmListener(FriendSuggestActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		// getDialog is called on the class with no instance argument.
		FriendSuggestActivity.getDialog().dismiss();
		FriendSuggestActivity.goToContacts(activity);
	}
}

/*
 * Dialog button handler that restarts the invite flow. It calls the activity's confirmAndInvite
 * each time the button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestRetryListener implements
		DialogInterface.OnClickListener {
	final FriendSuggestActivity activity;
	public FriendSuggestRetryListener(FriendSuggestActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		FriendSuggestActivity.confirmAndInvite(activity);
	}
}

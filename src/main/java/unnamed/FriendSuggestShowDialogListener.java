/*
 * View click handler that shows the friend-suggest activity's invite dialog, which
 * FriendSuggestCancelListener later dismisses.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestShowDialogListener implements
		View.OnClickListener {
	final FriendSuggestActivity activity;
	public FriendSuggestShowDialogListener(FriendSuggestActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		FriendSuggestActivity.getInviteDialog(activity).show();
	}
}

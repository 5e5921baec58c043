/*
 * Cancel handler for a friend-suggest dialog. When a remote request is pending, it asks the
 * activity's API object to cancel that request by its token.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestDialogCancelListener implements
		DialogInterface.OnCancelListener {
	final FriendSuggestActivity activity;
	
	public FriendSuggestDialogCancelListener(FriendSuggestActivity activity) {
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialogInterface) {
		// A null token means no request is outstanding, so nothing is cancelled.
		if (FriendSuggestActivity.getRemoteToken(activity) != null) {
			FriendSuggestActivity.getApi(activity).cancelRequest(FriendSuggestActivity.getRemoteToken(activity));
		}
	}
}

/*
 * Runnable that dismisses the friend-suggest activity's progress dialog if it is showing. When no
 * progress is visible, it does nothing.
 */
package unnamed;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestHideProgressTask implements Runnable {
	final FriendSuggestActivity activity;
	public FriendSuggestHideProgressTask(FriendSuggestActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (FriendSuggestActivity.getProgressDialog().isShowing()) {
			FriendSuggestActivity.getProgressDialog().dismiss();
		}
	}
}

/*
 * Runnable that calls the activity's getContactCache accessor and then the static
 * MessageDialog.toggle, in that order. FriendSuggestReloadTask makes the same two calls.
 */
package unnamed;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestRefreshTask implements Runnable {
	final FriendSuggestActivity activity;

	public FriendSuggestRefreshTask(FriendSuggestActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		FriendSuggestActivity.getContactCache(activity);
		MessageDialog.toggle();
	}
}

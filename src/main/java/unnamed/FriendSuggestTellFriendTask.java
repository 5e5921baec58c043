/*
 * Runnable that runs the activity's tell-friend button handler with a null view, so that handler
 * must not depend on its argument.
 */
package unnamed;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestTellFriendTask implements Runnable {
	final FriendSuggestActivity activity;

	public FriendSuggestTellFriendTask(FriendSuggestActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.onClickButtonTellFriend(null);
	}
}

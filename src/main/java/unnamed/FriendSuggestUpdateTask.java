/*
 * Runnable that shows the current contacts in the list adapter when there is at least one, and
 * otherwise asks the activity to reload them.
 */
package unnamed;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestUpdateTask implements Runnable {
	final FriendSuggestActivity activity;

	public FriendSuggestUpdateTask(FriendSuggestActivity activity) {
		this.activity = activity;
	}

	public final void run() {

		// getContacts must not be null here, because size is called on it directly.
		if (FriendSuggestActivity.getContacts(activity).size() > 0) {
			FriendSuggestActivity.getContactListAdapter(activity).setData(FriendSuggestActivity.getContacts(activity));
			
			FriendSuggestActivity.getContactListAdapter(activity).refresh();
		} else {
			FriendSuggestActivity.reloadContacts(activity);
		}
	}
}

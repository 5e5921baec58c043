/*
 * Runnable that loads the device contacts as JSON and, depending on the keyword, either asks the
 * activity to reload or runs a friend search. A search goes through the activity's API, and its
 * result is stored as the activity's contacts.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestLoadTask implements Runnable {
	final FriendSuggestActivity activity;
	private final String keyword;

	public FriendSuggestLoadTask(FriendSuggestActivity activity,
			String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	public final void run() {

		JSONArray contactsJson = null;

		// A JSON failure is treated as an empty contact list instead of stopping the task.
		try {
			contactsJson = MediaFileUtils.getContactsJson(FriendSuggestActivity
					.getContext(activity));
		} catch (JSONException e) {
			e.printStackTrace();
			contactsJson = new JSONArray();
		}

		// An empty list with no keyword triggers a reload instead of a search. With a keyword, the
		// search runs even over an empty list. The two search branches differ only in passing the
		// keyword or null.
		if ((contactsJson.length() == 0) && (keyword == null)) {
			FriendSuggestActivity.reloadContacts(activity);
		} else if (keyword != null) {
			try {
				FriendSuggestActivity.showProgress();
				FriendSuggestActivity.setContacts(activity, 
						FriendSuggestActivity.getApi(activity).searchFriends(keyword, contactsJson));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				FriendSuggestActivity.showProgress();
				FriendSuggestActivity.setContacts(activity, 
						FriendSuggestActivity.getApi(activity).searchFriends(null, contactsJson));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

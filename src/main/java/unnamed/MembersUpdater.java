/*
 * Loads the "members" array of a JSON response into the activity and closes the loading dialog if
 * it is showing. It then posts an AdapterRefresher to the UI thread so the member panel redraws.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.app.GroupSubActivity;

public final class MembersUpdater implements Runnable {
	final GroupSubActivity activity;
	private final JSONObject json;

	public MembersUpdater(GroupSubActivity activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public final void run() {
		try {
			final JSONArray array = json.getJSONArray("members");
			GroupSubActivity.loadMembersFromJson(activity, array);
			
		} catch (JSONException e) {
			// A missing or non-array "members" key is only logged; the loading dialog is still
			// closed and the panel still refreshed.
			e.printStackTrace();
		}
		if (GroupSubActivity.getLoadingDialog() != null && GroupSubActivity.getLoadingDialog().isShowing()) {
			GroupSubActivity.getLoadingDialog().dismiss();
		}
		activity.runOnUiThread(new AdapterRefresher(this));
	}
}

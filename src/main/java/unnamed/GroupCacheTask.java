package unnamed;

import android.content.Intent;

import brirotec.ad.spring.app.GroupActivity;
import brirotec.ad.spring.app.SearchResultActivity;

public final class GroupCacheTask implements Runnable {
	final GroupActivity activity;

	public GroupCacheTask(GroupActivity activity) {
		this.activity = activity;
	}

	/**
	 * Group search reply (6002): shows the groups cached in groupsJson in SearchResultActivity
	 * (type 22), or a no-match notice when there are none.
	 */
	public final void run() {
		if (GroupActivity.getProgressDialog().isShowing()) {
			GroupActivity.getProgressDialog().dismiss();
		}
		if (GroupActivity.groupsJson.length() > 0) {
			SearchResultActivity.altTextMode = true;
			Intent intent = new Intent(activity, SearchResultActivity.class);
			intent.putExtra("type", 22);
			activity.startActivity(intent);
		} else {
			new ShowMessageRunnable(activity, SpriiingStrings.noResultMatched).run();
		}
	}
}

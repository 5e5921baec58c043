/*
 * Logs out through the data manager of the feed list adapter. Any exception from this is
 * swallowed, so the caller sees no failure.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;
import brirotec.ad.spring.ui.FeedListAdapter;

public final class FeedLogoutRunnable implements Runnable {

	public FeedLogoutRunnable(FeedActivity feedactivity) {
		super();
		this.this$0 = feedactivity;
	}
	
	final FeedActivity this$0;
	
	public final void run() {
		try {
			FeedListAdapter.getDataManagerOf(FeedActivity.getFeedAdapter()).logout();
		} catch (Exception exception) {
		}
	}
}

/*
 * Refreshes the feeds through FeedActivity's static refreshFeeds. The stored activity, typed as
 * any Activity, is not read in run.
 */
package unnamed;

import android.app.Activity;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedRefreshRunnable implements Runnable {

	public FeedRefreshRunnable(Activity feedactivity) {
		super();
		this.this$0 = feedactivity;
	}
	final Activity this$0;
	
	public final void run() {
		FeedActivity.refreshFeeds();
	}
}

/*
 * Calls deleteContent with the feed's selected index and the value 4, then refreshes the feeds so
 * the list reflects the deletion.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedCleanupRunnable implements Runnable {

	public FeedCleanupRunnable(FeedActivity feedactivity) {
		super();
		this.this$0 = feedactivity;
	}
	
	final FeedActivity this$0;
	
	public final void run() {
		FeedActivity.getDatabase().deleteContent(
				FeedActivity.getSelectedIndex(this$0), 4);
		FeedActivity.refreshFeeds();
	}
}

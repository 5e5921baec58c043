/*
 * Calls FeedActivity.refreshFeeds when run; the stored FeedActivity is never read.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedResetRunnable implements Runnable {
	
	public FeedResetRunnable(FeedActivity feedactivity) {
		super();
		this.this$0 = feedactivity;
	}
	
	final FeedActivity this$0;

	public final void run() {
		FeedActivity.refreshFeeds();
	}
}

package unnamed;

import brirotec.ad.spring.app.FeedActivity;

/**
 * Runnable form of refreshFeeds, for callers that need a task to run or post.
 */
public final class FeedRefreshRunnable implements Runnable {

	public FeedRefreshRunnable(FeedActivity feedactivity) {
		super();
		this.this$0 = feedactivity;
	}
	final FeedActivity this$0;
	
	public final void run() {
		FeedActivity.refreshFeeds();
	}
}

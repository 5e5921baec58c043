/*
 * Closes the feed's progress dialog only if one exists and is showing, so a null or hidden dialog
 * is skipped. It refreshes the feeds in either case.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedDismissRunnable implements Runnable {
	
	public FeedDismissRunnable(FeedActivity feedactivity) {
		super();
		this.this$0 = feedactivity;
	}

	final FeedActivity this$0;
	
	public final void run() {
		if (FeedActivity.getProgressDialog(this$0) != null && FeedActivity.getProgressDialog(this$0).isShowing())
			FeedActivity.getProgressDialog(this$0).dismiss();
		FeedActivity.refreshFeeds();
	}
}

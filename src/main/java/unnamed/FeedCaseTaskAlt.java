package unnamed;

import brirotec.ad.spring.app.FeedActivity;

/**
 * Runnable that acts only on update code 1. Null data refreshes the feeds; otherwise data is
 * parsed as a group id, so "7" reloads group 7.
 */
public final class FeedCaseTaskAlt implements Runnable {
	
	public FeedCaseTaskAlt(FeedActivity feedactivity, int code, String data) {
		super();
		this.this$0 = feedactivity;
		this.code = code;
		this.data = data;
	}
	
	private final int code;
	private final String data;
	final FeedActivity this$0;
	

	public final void run() {
		switch (code) {
		default:
			break;
			
		case 1:
			if (data == null)
				FeedActivity.refreshFeeds();
			else {
				int grpid = Integer.parseInt(data);
				FeedActivity.reloadFeed(grpid);
			}
			break;
		}
	}
}

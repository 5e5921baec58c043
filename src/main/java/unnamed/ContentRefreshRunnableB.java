/*
 * Runnable that runs GroupContentActivity.reload for the stored activity, letting a content
 * refresh be queued on a handler.
 */
package unnamed;

import brirotec.ad.spring.app.GroupContentActivity;

public final class ContentRefreshRunnableB implements Runnable {
	
	final GroupContentActivity activity;
	
	public ContentRefreshRunnableB(GroupContentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		GroupContentActivity.reload(activity);
	}
}

/*
 * Runnable wrapper, so closing the search result activity can be posted as a task.
 */
package unnamed;

import brirotec.ad.spring.app.SearchResultActivity;

public final class SearchResultFinishTask implements Runnable {
	final SearchResultActivity activity;
	
	public SearchResultFinishTask(SearchResultActivity activity) {
		this.activity = activity;
	}

	public final void run() {
        activity.finish();
    }
}

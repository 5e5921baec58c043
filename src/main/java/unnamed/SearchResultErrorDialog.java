/*
 * Shows the friend-request-sent notice on the search result screen; its done button finishes the
 * search activity instead of just dismissing.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.SearchResultActivity;

public final class SearchResultErrorDialog implements Runnable {
	final SearchResultActivity activity;

	public SearchResultErrorDialog(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
        final AlertDialog dialog = new DialogBuilder(activity).create();
        dialog.setMessage(SpriiingStrings.friendRequestSentNotice);
        dialog.setButton(SpriiingStrings.doneLabel, new SearchResultFinishListener(this));
        dialog.show();
    }
}

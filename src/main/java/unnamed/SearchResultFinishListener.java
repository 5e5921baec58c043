/*
 * Done handler that finishes the owner's search result activity without dismissing the dialog
 * first.
 */
package unnamed;

import android.content.DialogInterface;

final class SearchResultFinishListener implements DialogInterface.OnClickListener {
	final SearchResultErrorDialog owner;

	SearchResultFinishListener(SearchResultErrorDialog dialog) {
		owner = dialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}

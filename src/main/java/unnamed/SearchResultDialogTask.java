/*
 * Shows the search connection-error alert with a warning icon after closing any visible progress
 * dialog; its try-again button only dismisses the alert.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SearchResultActivity;

public final class SearchResultDialogTask implements Runnable {
	final SearchResultActivity activity;
	
	public SearchResultDialogTask(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
        // The null check guards against a progress dialog that was never created; isShowing skips
        // one that is already closed.
        if (SearchResultActivity.getProgressDialog(activity) != null && SearchResultActivity.getProgressDialog(activity).isShowing()) {
            SearchResultActivity.getProgressDialog(activity).dismiss();
        }

        final AlertDialog messageDialog = new DialogBuilder(activity).create();
        messageDialog.setIcon(R.drawable.alert2);
        messageDialog.setMessage(SpriiingStrings.connectionErrorLabel);
        messageDialog.setButton(SpriiingStrings.tryAgainLabel, new SearchResultDialogDismissListener(this, messageDialog));
        messageDialog.show();
    }
}

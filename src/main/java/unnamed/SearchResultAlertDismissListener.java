/*
 * Button handler for search result alerts that closes the dialog given to its constructor.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.SearchResultActivity;

public final class SearchResultAlertDismissListener implements DialogInterface.OnClickListener {
	final SearchResultActivity activity;

	private final AlertDialog dialog;
	
	public SearchResultAlertDismissListener(SearchResultActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(DialogInterface alertdiaalogi, int alerti){
        dialog.dismiss();
    }
}

/*
 * Try-again handler for the search connection-error alert; it dismisses only the alert captured at
 * construction.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class SearchResultDialogDismissListener implements DialogInterface.OnClickListener {
	final SearchResultDialogTask owner;

	private final AlertDialog dialog;

	SearchResultDialogDismissListener(SearchResultDialogTask dialog2, AlertDialog alertDialog) {
		owner = dialog2;
		dialog = alertDialog;
	}

	public final void onClick(DialogInterface dialogi, int i) {
		this.dialog.dismiss();
	}
}

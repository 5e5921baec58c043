/*
 * OK button for the dialog from ShowTextRunnable; it closes the dialog passed at construction
 * rather than the one Android hands to onClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissTextClickListener implements DialogInterface.OnClickListener {
	
	final ShowTextRunnable owner;
	private final AlertDialog dialog;
	
	DismissTextClickListener(ShowTextRunnable runnable, AlertDialog alertDialog) {
		this.owner = runnable;
		this.dialog = alertDialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}

/*
 * Done-button handler for the "Poked" alert built by PokeDialogRunnable; it dismisses the
 * AlertDialog captured at construction rather than the interface passed to onClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dismiss the dialog.
 */
final class PokeDialogDismissListener implements DialogInterface.OnClickListener {
	final PokeDialogRunnable parent;
	private final AlertDialog dialog;

	PokeDialogDismissListener(PokeDialogRunnable parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		dialog.dismiss();
	}
}

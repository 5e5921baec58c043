/*
 * Negative button for the file-deletion prompt: it dismisses the stored AlertDialog and touches no
 * files or records.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupContentActivity;

public final class DeleteFilesNoListener implements DialogInterface.OnClickListener {
	
	private final AlertDialog dialog;
	final GroupContentActivity activity;
	
	public DeleteFilesNoListener(GroupContentActivity activity, AlertDialog alertDialog) {
		this.activity = activity;
		this.dialog = alertDialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Uses the stored dialog field, which the onClick parameter of the same name shadows.
		this.dialog.dismiss();
	}
}

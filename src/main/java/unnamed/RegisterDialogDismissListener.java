/*
 * Button handler for registration dialogs that closes the dialog given to its constructor, not the
 * one handed to onClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.RegisterActivity;

public final class RegisterDialogDismissListener implements DialogInterface.OnClickListener {
	final RegisterActivity activity;

	private final AlertDialog dialog;
	
	public RegisterDialogDismissListener(RegisterActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}

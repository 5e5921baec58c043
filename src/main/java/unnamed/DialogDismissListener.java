/*
 * Dismisses the AlertDialog given at construction when a button is pressed, which need not be the
 * dialog that reports the click.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.PhoneActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
	final PhoneActivity activity;
	private final AlertDialog dialog;

	public DialogDismissListener(PhoneActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface clickedDialog, int which) {
		this.dialog.dismiss();
	}
}

/*
 * OK handler for the blank-field notice raised by CreateGroupClickListener. It only dismisses that
 * alert, leaving the form as it was.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissValidationDialogListener implements DialogInterface.OnClickListener {

	private final AlertDialog dialog;

	final CreateGroupClickListener owner;

	DismissValidationDialogListener( CreateGroupClickListener owner, AlertDialog dialog )
	{
		super();

		this.owner = owner;
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		dialog.dismiss();
	}
}

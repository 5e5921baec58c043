package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * OK handler for ContactMessageDialogTask's alert. Pressing the button only dismisses the dialog it
 * was built with.
 */
final class DismissMessageDialogListener implements DialogInterface.OnClickListener {
	
	private final AlertDialog dialog;					// Dialog to be dismissed
	final ContactMessageDialogTask owner;					// ContactMessageDialogTask object that launched this listener
	
	DismissMessageDialogListener( ContactMessageDialogTask owner, AlertDialog dialog )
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

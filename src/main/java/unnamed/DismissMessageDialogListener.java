package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * OK handler for ShowMessageDialogTask3's alert. Pressing the button only dismisses the dialog it
 * was built with.
 */
final class DismissMessageDialogListener implements DialogInterface.OnClickListener {
	
	private final AlertDialog dialog;					// Dialog to be dismissed
	final ShowMessageDialogTask3 owner;					// ShowMessageDialogTask3 object that launched this listener
	
	DismissMessageDialogListener( ShowMessageDialogTask3 owner, AlertDialog dialog )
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

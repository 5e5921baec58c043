/*
 * Button handler for the message alert built by ShowGroupMessageDialogTask. Pressing it only
 * dismisses that alert and takes no further action on the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissGroupMessageDialogListener implements DialogInterface.OnClickListener {
	
	private final AlertDialog dialog;					// Dialog to be dismissed
	final ShowGroupMessageDialogTask owner;					// ShowGroupMessageDialogTask object that launched this listener
	
	DismissGroupMessageDialogListener( ShowGroupMessageDialogTask owner, AlertDialog dialog )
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

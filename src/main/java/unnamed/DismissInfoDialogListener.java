/*
 * Button handler for the no-match notice built by ShowInfoDialogTask. Pressing it only dismisses
 * the alert it was created with, and the owner reference is not used here.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissInfoDialogListener implements DialogInterface.OnClickListener {
	
	private final AlertDialog dialog;				// Dialog to be dismissed
	final ShowInfoDialogTask owner;					// ShowInfoDialogTask object that launched this listener
	
	DismissInfoDialogListener( ShowInfoDialogTask owner, AlertDialog dialog )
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

/*
 * Button handler for the connection-error alert built by ShowErrorDialogTask. A press only
 * dismisses that alert; the stored owner is kept but never read here.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissErrorDialogListener implements DialogInterface.OnClickListener {
	
	private final AlertDialog dialog;					// Dialog to be dismissed
	final ShowErrorDialogTask owner;					// ShowErrorDialogTask object that launched this listener
	
	DismissErrorDialogListener( ShowErrorDialogTask owner, AlertDialog dialog )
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

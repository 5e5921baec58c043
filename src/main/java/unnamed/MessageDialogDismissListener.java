/*
 * Closes the shared static dialog of MessageDialog when its button is pressed; the constructor
 * argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class MessageDialogDismissListener implements DialogInterface.OnClickListener {

	/**
	 * @param dialogHelper
	 */
	MessageDialogDismissListener(MessageDialog dialogHelper) {
	}


	/**
	 * 
	 * @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface p1, int p2) {
		
		// Acts on the static field, so the dialog closed is the one from the most recent
		// MessageDialog construction.
		MessageDialog.dialog.dismiss();
	}	
}

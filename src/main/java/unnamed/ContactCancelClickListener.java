/*
 * Button listener for a GroupContactActivity dialog whose click runs no code of its own, so
 * pressing the button does only what the dialog itself does.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupContactActivity;

public final class ContactCancelClickListener implements DialogInterface.OnClickListener {
	
	final GroupContactActivity activity;
	
	public ContactCancelClickListener(GroupContactActivity groupContactActivity) {
		activity = groupContactActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// No operation.
	}
}

/*
 * Empty button handler for a GroupContactActivity dialog; the click triggers no app code, leaving
 * the dialog's own button behaviour as the only effect.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupContactActivity;

public final class ContactNoopClickListener implements DialogInterface.OnClickListener {
	
	final GroupContactActivity activity;
	
	public ContactNoopClickListener(GroupContactActivity groupContactActivity) {
		activity = groupContactActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// No operation.
	}
	
}

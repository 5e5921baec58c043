/*
 * Dialog button handler with an empty body, so pressing the button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupNoOpListener implements
		DialogInterface.OnClickListener {
	final GroupActivity activity;
	public GroupNoOpListener(GroupActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
	}
}

/*
 * Dismisses the activity's options dialog when a dialog button is clicked; it reaches that dialog
 * through the static getter rather than the dialog passed to onClick.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupDismissClickListener implements DialogInterface.OnClickListener{
	final GroupSubActivity activity;

	public GroupDismissClickListener(GroupSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		GroupSubActivity.getOptionsDialog(activity).dismiss();
	}
}

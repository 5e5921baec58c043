/*
 * Done-button handler for the connection-error message that ShowInfoDialog puts into the
 * activity's shared default dialog; a click only dismisses that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

final class InfoDialogDoneListener implements DialogInterface.OnClickListener {
	final ShowInfoDialog parent;

	InfoDialogDoneListener(ShowInfoDialog parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		GroupSubActivity.getDefaultDialog(parent.activity).dismiss();
	}
}

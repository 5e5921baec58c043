/*
 * Closes the activity held by the ShowFinishDialog that created this listener when the dialog's
 * done button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
	final ShowFinishDialog parent;

	FinishClickListener(ShowFinishDialog parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		parent.activity.finish();
	}
}

/*
 * Handles the button of the dialog that ShowRetryDialog shows: it calls switchTabFor on the
 * activity with the value 3, then dismisses the shared default dialog.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

final class RetryClickListener implements DialogInterface.OnClickListener {
	final ShowRetryDialog parent;

	RetryClickListener(ShowRetryDialog parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		GroupSubActivity.switchTabFor(parent.activity, 3);
		GroupSubActivity.getDefaultDialog(parent.activity).dismiss();
	}
}

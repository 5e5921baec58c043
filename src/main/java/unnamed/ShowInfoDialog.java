/*
 * Reuses the activity's shared default dialog to report a connection error, with a done button
 * that only dismisses it, then shows it.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class ShowInfoDialog implements Runnable {
	final GroupSubActivity activity;

	public ShowInfoDialog(GroupSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GroupSubActivity.getDefaultDialog(activity).setMessage(SpriiingStrings.connectionErrorLabel);
		GroupSubActivity.getDefaultDialog(activity).setButton(SpriiingStrings.doneLabel, new InfoDialogDoneListener(this));
        // A dialog that is already visible is closed first, then shown again carrying this message
        // and button.
        if (GroupSubActivity.getDefaultDialog(activity) != null && GroupSubActivity.getDefaultDialog(activity).isShowing()) {
            GroupSubActivity.getDefaultDialog(activity).dismiss();
        }
        GroupSubActivity.getDefaultDialog(activity).show();
	}
}

/*
 * Reconfigures the activity's shared default dialog with the success message and a done button
 * whose click finishes the activity, then shows it.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class ShowFinishDialog implements Runnable {
	final GroupSubActivity activity;

	public ShowFinishDialog(GroupSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GroupSubActivity.getDefaultDialog(activity).setMessage(SpriiingStrings.successLabel);
		GroupSubActivity.getDefaultDialog(activity).setButton(SpriiingStrings.doneLabel, new FinishClickListener(this));
        // A dialog already on screen is dismissed first, so it is shown afresh with the new text
        // and button.
        if (GroupSubActivity.getDefaultDialog(activity) != null && GroupSubActivity.getDefaultDialog(activity).isShowing()) {
            GroupSubActivity.getDefaultDialog(activity).dismiss();
        }
        GroupSubActivity.getDefaultDialog(activity).show();
	}
}

/*
 * Puts the success message and a button into the activity's shared default dialog; clicking the
 * button switches tab through RetryClickListener and closes the dialog.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class ShowRetryDialog implements Runnable {
	final GroupSubActivity activity;

	public ShowRetryDialog(GroupSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GroupSubActivity.getDefaultDialog(activity).setMessage(SpriiingStrings.successLabel);
		GroupSubActivity.getDefaultDialog(activity).setButton(SpriiingStrings.doneLabel, new RetryClickListener(this));
        // An already visible dialog is dismissed and then shown again, so this one dialog object
        // serves each message in turn.
        if (GroupSubActivity.getDefaultDialog(activity) != null && GroupSubActivity.getDefaultDialog(activity).isShowing()) {
            GroupSubActivity.getDefaultDialog(activity).dismiss();
        }
        GroupSubActivity.getDefaultDialog(activity).show();
	}
}

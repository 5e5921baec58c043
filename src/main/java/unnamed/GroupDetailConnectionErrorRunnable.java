/*
 * Shows a connection-error message with a done button. It stores a fresh DialogBuilder and the
 * dialog built from it in the GroupDetailActivity, so DismissMessageClickListener can later
 * dismiss that same dialog through getImageDialog.
 */
package unnamed;

import brirotec.ad.spring.app.GroupDetailActivity;

public final class GroupDetailConnectionErrorRunnable implements Runnable {
	
	final GroupDetailActivity activity;
	
	public GroupDetailConnectionErrorRunnable(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		GroupDetailActivity.setDialogBuilder(activity, new DialogBuilder(activity));
		// The previously held image-dialog reference is overwritten here.
		GroupDetailActivity.setImageDialog(activity, GroupDetailActivity.getDialogBuilder(activity).create());
		GroupDetailActivity.getImageDialog(activity).setMessage(SpriiingStrings.connectionErrorLabel);
		GroupDetailActivity.getImageDialog(activity).setButton(SpriiingStrings.doneLabel, new DismissMessageClickListener(this));
		GroupDetailActivity.getImageDialog(activity).show();
	}
}

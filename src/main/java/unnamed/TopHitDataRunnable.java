package unnamed;

import brirotec.ad.spring.app.GroupWizardTopHitActivity;

/**
 * The top-hit groups are in the adapter: redraws the list and sets the confirm button.
 */
public final class TopHitDataRunnable implements Runnable {
	final GroupWizardTopHitActivity activity;

	public TopHitDataRunnable(GroupWizardTopHitActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		GroupWizardTopHitActivity.loadGroupList(activity);
		GroupWizardTopHitActivity.refreshConfirmButton(activity);
	}
}

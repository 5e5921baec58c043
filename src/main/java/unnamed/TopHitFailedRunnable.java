package unnamed;

import android.content.Intent;

import brirotec.ad.spring.app.GroupActivity;
import brirotec.ad.spring.app.GroupWizardTopHitActivity;

/**
 * Reply to the join of the ticked groups (6202): the wizard ends in the group list.
 */
public final class TopHitFailedRunnable implements Runnable {
	final GroupWizardTopHitActivity activity;

	public TopHitFailedRunnable(GroupWizardTopHitActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.startActivity(new Intent(activity, GroupActivity.class));
		activity.finish();
	}
}

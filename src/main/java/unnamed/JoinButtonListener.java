package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.GroupWizardActivity;
import brirotec.ad.spring.app.GroupWizardTopHitActivity;

public final class JoinButtonListener implements View.OnClickListener {
	final GroupWizardActivity activity;

	public JoinButtonListener(GroupWizardActivity activity) {
		this.activity = activity;
	}

	/**
	 * Next wizard step, the top-hit groups to join. Finishing the intro means Back does not return
	 * to it.
	 */
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, GroupWizardTopHitActivity.class));
		activity.finish();
	}
}

package unnamed;

import android.view.View;

import brirotec.ad.spring.app.GroupWizardTopHitActivity;

public final class BackClickListener implements View.OnClickListener {
	final GroupWizardTopHitActivity activity;

	public BackClickListener(GroupWizardTopHitActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}

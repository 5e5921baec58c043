package unnamed;

import android.app.Activity;
import android.view.View;

import brirotec.ad.spring.app.LegalActivity;

/**
 * "I Accept" (RESULT_OK) and "I Do Not Accept" (RESULT_CANCELED): ends the terms screen with the
 * answer for its caller.
 */
public final class AcceptClickListener implements View.OnClickListener {
	final LegalActivity activity;
	private final int result;

	public AcceptClickListener(LegalActivity activity) {
		this(activity, Activity.RESULT_OK);
	}

	public AcceptClickListener(LegalActivity activity, int result) {
		this.activity = activity;
		this.result = result;
	}

	public final void onClick(View v) {
		activity.setResult(result);
		activity.finish();
	}
}

/*
 * Handles a click on one popup choice by finishing the popup activity.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.PopupActivity;

public final class ChoiceClickListener implements View.OnClickListener {
	final PopupActivity activity;
	/**
	 * Fixed per instance; it only goes into a local message string.
	 */
	private final int choiceId;

	public ChoiceClickListener(PopupActivity activity, int choiceId) {
		this.activity = activity;
		this.choiceId = choiceId;
	}

	@Override
	public final void onClick(View view) {
		String message = "choiceiD - " + this.choiceId;

		MediaFileUtils.doNothing();
		this.activity.finish();
	}
}

/*
 * Shows a success dialog on the activity with a done button whose clicks go to a
 * SubmitResultClickListener holding this task; the dialog is kept in the activity's state.
 */
package unnamed;

import android.widget.TextView;

import brirotec.ad.spring.app.PhoneActivity;

public final class PhoneSuccessDialogTask implements Runnable {
	final PhoneActivity activity;

	public PhoneSuccessDialogTask(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		TextView messageView = new TextView(this.activity);
		messageView.setTextSize(20.0F);
		messageView.setTextColor(-1);
		messageView.setText(SpriiingStrings.successLabel);
		messageView.setGravity(1);
		// The new dialog must be stored first, because each later getDialog call reads it back
		// from the activity.
		PhoneActivity.setDialog(this.activity, new DialogBuilder(
				this.activity).create());
		PhoneActivity.getDialog(this.activity).setMessage(
				SpriiingStrings.successLabel);
		PhoneActivity.getDialog(this.activity).setButton(
				SpriiingStrings.doneLabel,
				new SubmitResultClickListener(this));
		PhoneActivity.getDialog(this.activity).show();
	}
}

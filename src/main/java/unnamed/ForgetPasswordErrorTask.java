/*
 * Runnable that reports a connection failure on the forgot-password screen. It first hides the
 * progress dialog if it is visible. It then fills the activity's shared message dialog with a
 * centered, padded text view, a title, an alert icon and a try-again button, and shows it. That
 * button's listener dismisses the same dialog, so both sides must get the one dialog instance from
 * the activity.
 */
package unnamed;

import android.widget.TextView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.ForgetPasswordActivity;

public final class ForgetPasswordErrorTask implements Runnable {
	final ForgetPasswordActivity activity;
	public ForgetPasswordErrorTask(ForgetPasswordActivity forgetPasswordActivity) {
		this.activity = forgetPasswordActivity;
	}

	public final void run() {
		// The isShowing check lets this run without harm when no request is in progress.
		if (ForgetPasswordActivity.getProgressDialog(activity).isShowing()) {
			ForgetPasswordActivity.getProgressDialog(activity).dismiss();
		}

		TextView textView = new TextView(ForgetPasswordActivity.getContext(activity));
		textView.setText(SpriiingStrings.connectionErrorLabel);
		textView.setGravity(17);
		textView.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingLarge,
				DisplayResources.spacingLarge, DisplayResources.spacingLarge);
		textView.setTextSize(DisplayResources.fontSizeH1Small);
		ForgetPasswordActivity.getMessageDialog(activity).setTitle(SpriiingStrings.appName);
		ForgetPasswordActivity.getMessageDialog(activity).setIcon(R.drawable.alert2);
		ForgetPasswordActivity.getMessageDialog(activity).setView(textView);
		ForgetPasswordActivity.getMessageDialog(activity).setButton(SpriiingStrings.tryAgainLabel,
				new ForgetPasswordErrorDismissListener(this));
		ForgetPasswordActivity.getMessageDialog(activity).show();
	}
}

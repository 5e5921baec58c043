/*
 * Shows the registration connection-error alert. It closes the progress dialog if it is up, builds
 * a centered, padded text view sized from the font setting, and uses it as the alert body with a
 * try-again button that only dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.RegisterActivity;

public final class RegisterErrorDialog implements Runnable {
    final RegisterActivity activity;

	public RegisterErrorDialog(RegisterActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
        // The null check comes first because the progress dialog may never have been created; the
        // isShowing check avoids dismissing one that is already closed.
        if (RegisterActivity.getProgressDialog(activity) != null && RegisterActivity.getProgressDialog(activity).isShowing()) {
            RegisterActivity.getProgressDialog(activity).dismiss();
        }

        // A custom TextView is used instead of setMessage so the text can be centered, padded and
        // scaled.
        final TextView message = new TextView(RegisterActivity.getContext(activity));
        message.setText(SpriiingStrings.connectionErrorLabel);
        message.setGravity(Gravity.CENTER);
        message.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge);
        message.setTextSize(RegisterActivity.getManager(activity).getFontSize(SettingKey.FONT_SIZE_H4));

        final AlertDialog alert = new AlertDialog.Builder(RegisterActivity.getContext(activity)).create();
        alert.setTitle(SpriiingStrings.appName);
        alert.setIcon(R.drawable.alert2);
        alert.setView(message);
        alert.setButton(SpriiingStrings.tryAgainLabel, new RegisterErrorDismissListener(this, alert));
        alert.show();
    }
}

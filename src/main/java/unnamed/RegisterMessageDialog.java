/*
 * Shows a notice with a message supplied by the caller and two choices: try another email, which
 * just dismisses, or forgot password, which moves to the recovery screen.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.RegisterActivity;

public final class RegisterMessageDialog implements Runnable {
    final RegisterActivity activity;
    
	private final String message;

	public RegisterMessageDialog(RegisterActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}
	
	public final void run() {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(SpriiingStrings.noticeLabel);
        dialog.setMessage(message);
        dialog.setButton(SpriiingStrings.tryOtherEmail, new RegisterMessageDismissListener(this, dialog));
        // setButton and setButton2 fill separate button slots, so both actions appear side by
        // side.
        dialog.setButton2(SpriiingStrings.forgotPasswordLabel, new RegisterForgotPasswordListener(this, dialog));
        dialog.show();
    }
}

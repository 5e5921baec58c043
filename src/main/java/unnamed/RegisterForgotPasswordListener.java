/*
 * Forgot-password button of the registration notice: it closes the notice, opens the password
 * recovery screen, then finishes the registration activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import brirotec.ad.spring.app.ForgetPasswordActivity;

final class RegisterForgotPasswordListener implements DialogInterface.OnClickListener {
	final RegisterMessageDialog owner;
	private final AlertDialog dialog;

	RegisterForgotPasswordListener(RegisterMessageDialog dialog2, AlertDialog alertDialog) {
		owner = dialog2;
		dialog = alertDialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		
		final Intent intent = new Intent(owner.activity, ForgetPasswordActivity.class);
        owner.activity.startActivity(intent);
        // Finishing removes the registration screen, so going back from recovery does not return
        // to it.
        owner.activity.finish();
	}
}

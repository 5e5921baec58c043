/*
 * When the registration progress dialog is cancelled, asks the activity's manager to cancel the
 * request identified by the activity's current token.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.RegisterActivity;

final class RegisterProgressCancelListener implements DialogInterface.OnCancelListener {
	final RegisterProgressTask owner;

	RegisterProgressCancelListener(RegisterProgressTask spriiingProgressTask) {
		owner = spriiingProgressTask;
	}

	public final void onCancel(DialogInterface dialog) {
		RegisterActivity.getManager(owner.activity).cancelRequest(RegisterActivity.getToken(owner.activity));
	}
}

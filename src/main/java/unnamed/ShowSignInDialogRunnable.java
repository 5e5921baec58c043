/*
 * Runnable that creates and shows a SignInPromptDialog for the verification activity, using that
 * activity both as owner and as context.
 */
package unnamed;

import android.app.Dialog;

import brirotec.ad.spring.app.AskVerifyActivity;

public final class ShowSignInDialogRunnable
implements Runnable {
	
	public ShowSignInDialogRunnable(AskVerifyActivity activity){
		this.activity = activity;
	}
	
	public final void run() {
		Dialog dialog = new SignInPromptDialog(this.activity, activity);
		dialog.show();
	}
	
	final AskVerifyActivity activity;
}

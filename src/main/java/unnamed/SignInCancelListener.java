/*
 * When the dialog is cancelled, asks the sign-in activity's manager to cancel the request it has
 * pending; the activity itself is not finished.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInCancelListener implements DialogInterface.OnCancelListener {
   public SignInCancelListener(SignInActivity activity) {

      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      SignInActivity.getManager(this.activity).cancelRequest(SignInActivity.getPendingRequest(this.activity));
   }

   final SignInActivity activity;


}

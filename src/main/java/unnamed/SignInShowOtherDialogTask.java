/*
 * Runnable that shows the sign-in progress dialog, not the alert dialog, and does nothing when the
 * progress dialog is already visible.
 */
package unnamed;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInShowOtherDialogTask implements Runnable {

   public SignInShowOtherDialogTask(SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (!SignInActivity.getProgressDialog(activity).isShowing()) {
         SignInActivity.getProgressDialog(activity).show();
      }
   }

   final SignInActivity activity;

}

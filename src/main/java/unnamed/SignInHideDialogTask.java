/*
 * Runnable that dismisses the sign-in progress dialog only if it is showing, so posting it when
 * nothing is visible has no effect.
 */
package unnamed;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInHideDialogTask implements Runnable {
   public SignInHideDialogTask(SignInActivity activity) {

      this.activity = activity;
   }

   @Override
   public final void run() {
      if (SignInActivity.getProgressDialog(activity).isShowing()) {
         SignInActivity.getProgressDialog(activity).dismiss();
      }
   }

   final SignInActivity activity;

}

/*
 * Runnable that puts the sign-in alert dialog on screen, doing nothing if it is showing already.
 */
package unnamed;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInShowLoadingRetryTask implements Runnable {
   public SignInShowLoadingRetryTask(SignInActivity activity) {

      this.activity = activity;
   }

   @Override
   public final void run() {
      if (!SignInActivity.getAlertDialog(activity).isShowing()) {
         SignInActivity.getAlertDialog(activity).show();
      }
   }

   final SignInActivity activity;

}

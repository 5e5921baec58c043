/*
 * Runnable that shows the sign-in alert dialog, skipping the call when that dialog is already on
 * screen.
 */
package unnamed;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInShowLoadingLaterTask implements Runnable {
   public SignInShowLoadingLaterTask(SignInActivity activity) {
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

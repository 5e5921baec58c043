/*
 * Runnable that shows the sign-in alert dialog only when it is hidden, so repeated posts leave a
 * single visible dialog.
 */
package unnamed;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInShowLoadingTask implements Runnable {
   public SignInShowLoadingTask(SignInActivity activity) {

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

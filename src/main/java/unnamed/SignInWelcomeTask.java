/*
 * Runnable that opens WelcomeActivity, hides the sign-in progress and finishes the sign-in
 * activity with result code 999.
 */
package unnamed;

import android.content.Intent;

import brirotec.ad.spring.app.SignInActivity;
import brirotec.ad.spring.app.WelcomeActivity;

public final class SignInWelcomeTask implements Runnable {
   public SignInWelcomeTask(SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Intent intent = new Intent(activity, WelcomeActivity.class);
      activity.startActivity(intent);
      SignInActivity.hideProgressFor(activity);
      // setResult has to come before finish, otherwise the code would not be delivered with the
      // closing activity.
      activity.setResult(999);
      activity.finish();
   }

   final SignInActivity activity;

}

/*
 * Runs after sign-in and routes the user onward. It may start a background sync, then saves the
 * signed-in email to AppSettings. Next it either sends the user to Welcome with member id and
 * name, or launches SpringActivityStarter. Every path ends by finishing the sign-in activity.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import brirotec.ad.spring.app.SignInActivity;
import brirotec.ad.spring.app.SpringActivityStarter;
import brirotec.ad.spring.app.SpringApp;
import brirotec.ad.spring.app.WelcomeActivity;

public final class SignInLoginTask implements Runnable {
   public SignInLoginTask(SignInActivity activity, int mode) {

      this.activity = activity;
      this.mode = mode;
   }

   @Override
   public final void run() {

      // Mode 1 syncs on a separate SignInSyncThread, so the routing below does not wait for it;
      // any other mode skips the sync.
      if (mode == 1) {
         new SignInSyncThread(this).start();
      }
      // The email is saved before either branch, so it is stored whichever screen follows.
      AppSettings.getInstance(SpringApp.getAppContext()).setSignInEmail(SignInActivity.getEmail(activity));
      // Goes to Welcome when the member name holds the same text as the session key, or when the
      // phone number is empty.
      if (TextUtils.equals(SignInActivity.getMemberName(activity), SignInActivity.getSessionKey(activity)) || SignInActivity.getPhoneNumber(activity).length() <= 0) {
         // The progress dialog is closed before leaving, and the null check covers an activity
         // that never created one.
         if (SignInActivity.getProgressDialog(this.activity) != null && SignInActivity.getProgressDialog(this.activity).isShowing()) {
            SignInActivity.getProgressDialog(this.activity).dismiss();
         }
         Intent intent = new Intent(this.activity, WelcomeActivity.class);
         intent.putExtra("memID", SignInActivity.getMemberId(activity));
         intent.putExtra("memName", SignInActivity.getMemberName(activity));
         activity.startActivity(intent);
         activity.finish();
         return;
      }
      // The static signing-in flag lets only the first run launch the starter. Later runs, with
      // the flag already set, only finish the activity.
      if (!SignInActivity.isSigningIn()) {
         if (SignInActivity.getProgressDialog(this.activity) != null && SignInActivity.getProgressDialog(this.activity).isShowing()) {
            SignInActivity.getProgressDialog(this.activity).dismiss();
         }
         Intent intent = new Intent(this.activity, SpringActivityStarter.class);
         activity.startActivity(intent);
         SignInActivity.setSigningIn();
      }
      activity.finish();
   }
   final SignInActivity activity;
   private final int mode;
}

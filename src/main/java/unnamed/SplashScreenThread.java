package unnamed;

import android.content.Intent;

import brirotec.ad.spring.app.AskVerifyActivity;
import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.SignInActivity;
import brirotec.ad.spring.app.SplashScreenActivity;
import brirotec.ad.spring.app.SpringApp;

/**
 * Holds the splash for about 3000 ms, then picks the next screen.
 */
public final class SplashScreenThread extends Thread {

   public SplashScreenThread(SplashScreenActivity activity) {
      this.splashActivity = activity;
   }

   @Override
   public final void run() {
      try {
         super.run();

         // 30 sleeps of 100 ms each. The elapsed count is kept on the thread.
         while (elapsed < 3000)
         {
            sleep(100L);
            elapsed += 100;
         }
      }
      catch (Exception exception) {
         // an interrupted wait still moves on to the next screen
      }
      finally {
         // finally guarantees routing and finish() even after interruption. A stored session goes to Main;
         // otherwise preference "305", default false, chooses between verify and sign-in.
         if (!SplashScreenActivity.getManager(this.splashActivity).isOffline()) {
               this.splashActivity.startActivity(new Intent(this.splashActivity, MainActivity.class));
            } else if (!PreferenceStore.getBoolean(SpringApp.getAppContext(), "305", false)) {
               this.splashActivity.startActivity(new Intent(this.splashActivity, AskVerifyActivity.class));
            } else {
               this.splashActivity.startActivity(new Intent(this.splashActivity, SignInActivity.class));
            }

         this.splashActivity.finish();
      }

   }

   final SplashScreenActivity splashActivity;
   int elapsed = 0;

}

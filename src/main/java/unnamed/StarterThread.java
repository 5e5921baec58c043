/*
 * Waits out the starter's delay in 100 ms steps, then routes to the next screen and finishes the
 * starter. Routing sits in finally, so it still runs when the sleep is interrupted or fails. A
 * negative delay skips both the wait and the routing, leaving only finish. With a stored session,
 * the starter's config picks Welcome or Main, and any exception there falls back to Welcome;
 * without a session, SignIn opens.
 */
package unnamed;

import android.content.Intent;

import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.SignInActivity;
import brirotec.ad.spring.app.SpringActivityStarter;
import brirotec.ad.spring.app.SpringApp;
import brirotec.ad.spring.app.WelcomeActivity;

public final class StarterThread extends Thread {
   public StarterThread(SpringActivityStarter starter) {
      this.starter = starter;
   }

   @Override
   public final void run() {
      try {
         super.run();

         // elapsed rises by 100 per step, so a 250 ms delay waits 300 ms (100, 200, 300), and a
         // zero delay does not wait at all.
         while (this.elapsed < SpringActivityStarter.getDelayMillis(this.starter)) {
            sleep(100L);
            this.elapsed += 100;
         }

      } catch (Exception exception) {
         // The exception is only printed; routing still follows in finally.
         exception.printStackTrace();
      } finally {

         if (SpringActivityStarter.getDelayMillis(starter) >= 0) {

            // Refreshed before the session is checked: a stored session leads to Welcome or Main,
            // none to SignIn.
            SpringActivityStarter.getManager(this.starter).refresh();
            if (!SpringActivityStarter.getManager(this.starter).isOffline()) {
               try {
                  if (SpringActivityStarter.getConfig(starter).shouldShowWelcome()) {
                     Intent intent = new Intent(SpringApp.getAppContext(), WelcomeActivity.class);
                     this.starter.startActivity(intent);
                  } else {
                     Intent intent = new Intent(SpringApp.getAppContext(), MainActivity.class);
                     this.starter.startActivity(intent);
                  }
               } catch (Exception exception) {
                  Intent intent = new Intent(SpringApp.getAppContext(), WelcomeActivity.class);
                  this.starter.startActivity(intent);
               }
            } else {
               this.starter.startActivity(new Intent(starter, SignInActivity.class));
            }
         }

         // finish runs on every outcome, including a negative delay where no screen was started.
         this.starter.finish();

      }

   }

   final SpringActivityStarter starter;
   int elapsed = 0;

}

/*
 * Background thread started by SignInLoginTask that runs the sign-in manager's sync off the
 * calling thread.
 */
package unnamed;

import brirotec.ad.spring.app.SignInActivity;

final class SignInSyncThread extends Thread {

   SignInSyncThread(SignInLoginTask task) {
      this.owner = task;
   }

   @Override
   public final void run() {
      SignInActivity.getManager(this.owner.activity).sync();
   }

   final SignInLoginTask owner;

}

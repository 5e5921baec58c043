/*
 * Runnable that dismisses any visible progress dialog on the activity and shows a new untitled one
 * with the given message, storing it in activity.progressDialog.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.SpriiingActivity;

public final class ProgressShowTask implements Runnable {
   public ProgressShowTask(SpriiingActivity activity, CharSequence message) {

      this.activity = activity;
      this.title = null;
      this.message = message;
   }

   @Override
   public final void run() {
      // The null check covers the first run, before any dialog has been stored.
      if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
         activity.progressDialog.dismiss();
      }
      activity.progressDialog = ProgressDialog.show(activity, this.title, this.message);
   }

   final SpriiingActivity activity;

   private final CharSequence title;
   private final CharSequence message;

}

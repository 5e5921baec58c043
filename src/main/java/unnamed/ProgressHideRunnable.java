package unnamed;

import brirotec.ad.spring.app.SpriiingActivity;

/**
 * Ends the wait of a SpriiingActivity, as after every response or an error status.
 */
public final class ProgressHideRunnable implements Runnable {
   public ProgressHideRunnable(SpriiingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.dismissProgressDialog();
   }

   final SpriiingActivity activity;
}

/*
 * Runnable that shows the activity's confirmDialog without checking whether it is already visible.
 */
package unnamed;

import brirotec.ad.spring.app.SettingSuperActivity;

public final class SettingShowProgressTask implements Runnable {
   public SettingShowProgressTask(SettingSuperActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.confirmDialog.show();
   }

   final SettingSuperActivity activity;

}

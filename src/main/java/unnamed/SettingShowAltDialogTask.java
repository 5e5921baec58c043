/*
 * Runnable that shows the activity's exitDialog, first hiding the progress dialog if it is
 * visible.
 */
package unnamed;

import brirotec.ad.spring.app.SettingSuperActivity;

public final class SettingShowAltDialogTask implements Runnable {
   public SettingShowAltDialogTask(SettingSuperActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Nothing happens when exitDialog was never created or is already on screen, so a repeated
      // post does nothing.
      if (activity.exitDialog != null && !activity.exitDialog.isShowing()) {
         if (SettingSuperActivity.getProgressDialog(activity).isShowing()){
            SettingSuperActivity.getProgressDialog(activity).dismiss();
         }
         activity.exitDialog.show();
      }
   }

   final SettingSuperActivity activity;

}

/*
 * Runnable that hides the confirm dialog and puts the progress dialog on screen.
 */
package unnamed;

import brirotec.ad.spring.app.SettingSuperActivity;

public final class SettingShowDialogTask implements Runnable {
   public SettingShowDialogTask(SettingSuperActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (activity.confirmDialog.isShowing()) {
         activity.confirmDialog.dismiss();
      }
      // Dismissing before show re-displays the progress dialog even when it was already visible.
      if (SettingSuperActivity.getProgressDialog(activity).isShowing()) {
         SettingSuperActivity.getProgressDialog(activity).dismiss();
      }
      // A failure while showing is printed and not rethrown.
      try {
         SettingSuperActivity.getProgressDialog(activity).show();
      }
      catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   final SettingSuperActivity activity;
}

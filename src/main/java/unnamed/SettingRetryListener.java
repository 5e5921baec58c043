/*
 * Dialog button listener that closes the activity's confirmDialog and then resends its pending
 * requests.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SettingSuperActivity;

public final class SettingRetryListener implements DialogInterface.OnClickListener {
   public SettingRetryListener(SettingSuperActivity activity) {

      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      try {
         // Any exception from dismissing or resending is printed and swallowed, so a failure never
         // leaves the click handler.
         activity.confirmDialog.dismiss();
         activity.sendPendingRequests();
      }
      catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   final SettingSuperActivity activity;

}

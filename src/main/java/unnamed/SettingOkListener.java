/*
 * Dialog button listener that dismisses the activity's retryDialog on click, ignoring both the
 * dialog passed in and which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SettingSuperActivity;

public final class SettingOkListener implements DialogInterface.OnClickListener {
   public SettingOkListener(SettingSuperActivity activity) {

      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      activity.retryDialog.dismiss();
   }

   final SettingSuperActivity activity;

}

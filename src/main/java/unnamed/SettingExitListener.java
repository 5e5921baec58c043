/*
 * Dialog button listener that finishes the SettingSuperActivity when pressed; the dialog and the
 * which value are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SettingSuperActivity;

public final class SettingExitListener implements DialogInterface.OnClickListener {
   public SettingExitListener(SettingSuperActivity activity) {

      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      activity.finish();
   }

   final SettingSuperActivity activity;
}

/*
 * When the dialog is cancelled, closes the activity's progress dialog and cancels the pending
 * request through the static settings object, using the activity's pending request id. It then
 * finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SettingSuperActivity;

public final class SettingCancelListener implements DialogInterface.OnCancelListener {
   public SettingCancelListener(SettingSuperActivity activity) {

      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      SettingSuperActivity.getProgressDialog(this.activity).dismiss();
      SettingSuperActivity.settings.cancelRequest(SettingSuperActivity.getPendingRequestId(this.activity));
      activity.finish();
   }

   final SettingSuperActivity activity;


}

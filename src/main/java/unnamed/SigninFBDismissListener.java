/*
 * Dialog button listener that dismisses the alert dialog held by SigninFBActivity, read through
 * its static accessor, whichever button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SigninFBActivity;

public final class SigninFBDismissListener implements DialogInterface.OnClickListener {
   public SigninFBDismissListener(SigninFBActivity activity) {

      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SigninFBActivity.getAlertDialog(activity).dismiss();
   }

   final SigninFBActivity activity;

}

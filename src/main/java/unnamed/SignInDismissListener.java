/*
 * Dialog button listener that dismisses the sign-in activity's alert dialog, fetched through the
 * static accessor, whichever button fired.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInDismissListener implements DialogInterface.OnClickListener {
   public SignInDismissListener(SignInActivity activity) {

      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SignInActivity.getAlertDialog(activity).dismiss();
   }

   final SignInActivity activity;

}

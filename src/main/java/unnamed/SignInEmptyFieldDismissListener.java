/*
 * Button listener for the empty-field warning raised by SignInSubmitListener. It reaches the
 * activity through that listener and dismisses the activity's warning dialog.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SignInActivity;

final class SignInEmptyFieldDismissListener implements DialogInterface.OnClickListener {

   SignInEmptyFieldDismissListener(SignInSubmitListener listener) {
      this.owner = listener;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SignInActivity.getWarningDialog(owner.activity).dismiss();
   }

   final SignInSubmitListener owner;
}

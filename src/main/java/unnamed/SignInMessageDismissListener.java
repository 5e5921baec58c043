/*
 * OK-button listener created by SignInMessageDialogTask; it finds the activity through that task
 * and dismisses the sign-in warning dialog the task showed.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SignInActivity;

final class SignInMessageDismissListener implements DialogInterface.OnClickListener {
   SignInMessageDismissListener(SignInMessageDialogTask task) {
      this.owner = task;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SignInActivity.getWarningDialog(this.owner.activity).dismiss();
   }

   final SignInMessageDialogTask owner;
}

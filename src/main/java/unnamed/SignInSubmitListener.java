/*
 * Submit-button handler that sends the credentials only when both fields hold text; otherwise it
 * shows a notice asking the user to fill in the blanks.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInSubmitListener implements View.OnClickListener {
   public SignInSubmitListener(SignInActivity activity) {

      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Trimming means fields holding only spaces count as empty: "  " fails while " a " passes.
      if (!SignInActivity.getEmailField(activity).getText().toString().trim().equals("") &&
            !SignInActivity.getPasswordField(activity).getText().toString().trim().equals("")) {
         SignInActivity.submitCredentials(activity);
      } else {
         SignInActivity.getWarningDialog(activity).setTitle(SpriiingStrings.noticeLabel);
         SignInActivity.getWarningDialog(activity).setMessage(SpriiingStrings.fillBlankNotice);
         // The dismiss listener gets this listener so it can reach the activity's warning dialog.
         SignInActivity.getWarningDialog(activity).setButton(SpriiingStrings.okLabel, new SignInEmptyFieldDismissListener(this));
         SignInActivity.getWarningDialog(activity).show();
      }
   }

   final SignInActivity activity;

}

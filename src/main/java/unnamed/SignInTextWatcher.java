/*
 * Text watcher that asks the sign-in activity to validate again once a change to its field has
 * been applied; it does nothing before or during the change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInTextWatcher implements TextWatcher {

   public SignInTextWatcher(SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // SignInPasswordTextWatcher calls the same validation, so edits in either watched field run
      // the same check.
      SignInActivity.triggerValidation(activity);
   }

   @Override
   public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {

   }

   @Override
   public final void onTextChanged(CharSequence charsequence, int start, int before, int count) {

   }

   final SignInActivity activity;
}

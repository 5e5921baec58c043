/*
 * Text watcher that re-runs the sign-in activity's validation after every edit to the field it is
 * attached to. Only afterTextChanged acts; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInPasswordTextWatcher implements TextWatcher {

   public SignInPasswordTextWatcher(SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void afterTextChanged(Editable editable) {

      // Running after the edit means validation sees the field's final text.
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

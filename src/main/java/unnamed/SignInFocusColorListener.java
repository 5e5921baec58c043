/*
 * On every focus change, whether gaining or losing, resets the forget-password text to the
 * activity's link colour. This replaces the colour SignInForgetPasswordListener sets on click.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInFocusColorListener implements View.OnFocusChangeListener {
   public SignInFocusColorListener(SignInActivity activity) {

      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      SignInActivity.getForgetPasswordText(activity).setTextColor(SignInActivity.getLinkColor(activity));
   }

   final SignInActivity activity;

}

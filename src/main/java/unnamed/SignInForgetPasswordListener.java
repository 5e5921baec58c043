/*
 * Click listener that recolours the forget-password text and opens ForgetPasswordActivity, leaving
 * the sign-in activity running underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.ForgetPasswordActivity;
import brirotec.ad.spring.app.SignInActivity;

public final class SignInForgetPasswordListener implements View.OnClickListener {
   public SignInForgetPasswordListener(SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The colour is a fixed ARGB int literal; SignInFocusColorListener later puts the link
      // colour back.
      SignInActivity.getForgetPasswordText(activity).setTextColor(-551906);
      Intent intent = new Intent(this.activity, ForgetPasswordActivity.class);
      activity.startActivity(intent);
   }

   final SignInActivity activity;

}

/*
 * Click listener that opens RegisterActivity with request code 999 and then finishes the sign-in
 * activity, so sign-in no longer stays behind registration.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.RegisterActivity;
import brirotec.ad.spring.app.SignInActivity;

public final class SignInRegisterClickListener implements View.OnClickListener {
   public SignInRegisterClickListener(SignInActivity activity) {

      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.activity, RegisterActivity.class);
      activity.startActivityForResult(intent, 999);
      activity.finish();
   }

   final SignInActivity activity;

}

/*
 * Click listener that opens SigninFBActivity for a result. It uses the request code the sign-in
 * activity supplies, so the returned result arrives carrying that same code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.SignInActivity;
import brirotec.ad.spring.app.SigninFBActivity;

public final class SignInFacebookClickListener implements View.OnClickListener {
   public SignInFacebookClickListener(SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.activity, SigninFBActivity.class);
      //啟動一個Activity，不過他會在這個Activity關閉後返回一個結果。
      activity.startActivityForResult(intent, SignInActivity.getRequestCode(activity));
   }

   final SignInActivity activity;

}

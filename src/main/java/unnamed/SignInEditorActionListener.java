/*
 * Lets the keyboard's action key submit the sign-in form.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInEditorActionListener implements TextView.OnEditorActionListener {
   public SignInEditorActionListener(SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onEditorAction(TextView textview, int actionId, KeyEvent event) {
      // actionId 2 is EditorInfo.IME_ACTION_GO. Credentials are sent only while the sign-in button
      // is enabled, so the key obeys the same state as the button.
      if (actionId == 2 && SignInActivity.getSignInButton(activity).isEnabled()) {
         SignInActivity.submitCredentials(activity);
      }
      // Returning true consumes every editor action, including ones that submitted nothing.
      return true;
   }

   final SignInActivity activity;

}

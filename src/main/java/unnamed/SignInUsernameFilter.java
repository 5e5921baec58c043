/*
 * Input filter that keeps the generic username filter's rules but also rejects the newline
 * character, so the field cannot take a line break.
 */
package unnamed;

import android.text.LoginFilter;

import brirotec.ad.spring.app.SignInActivity;

public final class SignInUsernameFilter extends LoginFilter.UsernameFilterGeneric {

   public SignInUsernameFilter(SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean isAllowed(char c) {
      if (c == '\n') return false;
      return super.isAllowed(c);
   }

   final SignInActivity activity;
}

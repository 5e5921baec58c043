/*
 * Character filter for registration fields that passes ordinary characters to the generic username
 * filter but treats Enter specially.
 */
package unnamed;

import android.text.LoginFilter;

import brirotec.ad.spring.app.RegisterActivity;

public final class RegisterUsernameFilter extends LoginFilter.UsernameFilterGeneric {
	final RegisterActivity activity;

	public RegisterUsernameFilter(RegisterActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final boolean isAllowed(char charAt) {
		// A newline never enters the text because the method returns false; the non-short-circuit
		// & calls validateForm on every Enter, even when focus is on another field.
		if (charAt == '\n') {
			// Enter on the last field submits the form when it is valid
			if (activity.validateForm() & RegisterActivity.getConfirmPasswordInput(activity).isFocused()) {
				RegisterActivity.attemptRegister(activity);
			}
		} else {
			return super.isAllowed(charAt);
		}
		return false;
	}
}

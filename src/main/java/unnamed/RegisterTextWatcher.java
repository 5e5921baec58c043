/*
 * Revalidates the registration form after every edit to a watched field; the other two callbacks
 * are empty, so validation runs once per change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.app.RegisterActivity;

public final class RegisterTextWatcher implements TextWatcher{
	final RegisterActivity activity;
	
	public RegisterTextWatcher(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	public final void afterTextChanged(Editable arg0) {
		// The boolean result is discarded; validateForm is called here only for its own effects.
		activity.validateForm();
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) { }

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) { }
	
}

/*
 * Watcher on the confirm-email field that reruns validateForm on the EmailActivity after each
 * edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.app.EmailActivity;

public final class SecondEmailFieldWatcher implements TextWatcher {

	public SecondEmailFieldWatcher(EmailActivity emailactivity) {
		super();
		this.this$0 = emailactivity;
	}
	
	final EmailActivity this$0;
	
	public final void afterTextChanged(Editable editable) {
		// A length is never below zero, so validateForm runs for every change, including one that
		// empties the field.
		if (EmailActivity.getConfirmEmailField(this$0).getText().toString().length() >= 0)
			this$0.validateForm();
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}

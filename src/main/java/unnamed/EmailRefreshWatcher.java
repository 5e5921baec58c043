/*
 * Text watcher that reruns the EmailActivity's validateForm after every change, with no condition.
 * The before-change and on-change callbacks are left empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.app.EmailActivity;

public final class EmailRefreshWatcher implements TextWatcher {

	public EmailRefreshWatcher(EmailActivity emailactivity) {
		super();
		this.this$0 = emailactivity;
	}
	
	final EmailActivity this$0;
	
	public final void afterTextChanged(Editable editable) {
		this$0.validateForm();
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}

/*
 * Click handler for the DialogActivity that submits the input first. It then asks the input method
 * manager to hide the soft keyboard, using the confirm button's window token.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import brirotec.ad.spring.app.DialogActivity;

public final class SoftInputHideListener implements View.OnClickListener {

	public SoftInputHideListener(DialogActivity dialogactivity) {
		this.this$0 = dialogactivity;
	}

	final DialogActivity this$0;

	public final void onClick(View view) {
		DialogActivity.submitInput(this$0);
		((InputMethodManager) (this$0).getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(DialogActivity.getConfirmButton(this$0).getWindowToken(), 0);
	}
}

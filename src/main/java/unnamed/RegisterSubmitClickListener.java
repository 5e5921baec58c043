/*
 * Forwards each click on the submit view to the activity's attemptRegister.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.RegisterActivity;

public final class RegisterSubmitClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	public RegisterSubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v){
		RegisterActivity.attemptRegister(activity);
	}
}

/*
 * Forwards every click on the bound view to the profile activity's sendEmail, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ProfileContactActivity;

public final class ProfileContactClickListener implements View.OnClickListener {
	final ProfileContactActivity activity;

	public ProfileContactClickListener(ProfileContactActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v){
		activity.sendEmail();
	}
}

/*
 * Opens the email screen for the current member and waits for the result under request code 92.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.EmailActivity;
import brirotec.ad.spring.app.ProfileActivity;

public final class EditEmailClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	public EditEmailClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		(intent = new Intent(
				ProfileActivity.getActivityContext(this.activity),
				EmailActivity.class))
				.putExtra("Name",
						(String) ProfileActivity.getMemberDetails(this.activity)[0]);
		// The member id is sent as memberId, while the name and status listeners send it as memid.
		intent.putExtra("memberId",
				ProfileActivity.getMemberId(this.activity));
		// Details entries 0 and 7 are cast to String, so those slots must hold strings or null, or
		// the cast throws.
		intent.putExtra("Email",
				(String) ProfileActivity.getMemberDetails(this.activity)[7]);
		this.activity.startActivityForResult(intent, 92);
	}
}

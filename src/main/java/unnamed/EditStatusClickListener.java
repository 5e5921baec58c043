/*
 * Opens the name screen to edit the member's status, passing details entry 2 as Status, the member
 * id as memid, and Key 2, with request code 91.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.NameActivity;
import brirotec.ad.spring.app.ProfileActivity;

public final class EditStatusClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	public EditStatusClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		(intent = new Intent(
				ProfileActivity.getActivityContext(this.activity),
				NameActivity.class))
				.putExtra("Status",
						(String) ProfileActivity.getMemberDetails(this.activity)[2]);
		intent.putExtra("memid",
				ProfileActivity.getMemberId(this.activity));
		// Key 2 sets this call apart from the name edit, which opens the same screen with Key 1.
		intent.putExtra("Key", 2);
		this.activity.startActivityForResult(intent, 91);
	}
}

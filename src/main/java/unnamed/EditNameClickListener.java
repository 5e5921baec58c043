/*
 * Opens the name screen to edit the member's name, passing details entry 0 as Name, with request
 * code 90.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.NameActivity;
import brirotec.ad.spring.app.ProfileActivity;

public final class EditNameClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	public EditNameClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		(intent = new Intent(
				ProfileActivity.getActivityContext(this.activity),
				NameActivity.class))
				.putExtra("Name",
						(String) ProfileActivity.getMemberDetails(this.activity)[0]);
		// The key is memid here but memberId in the email listener.
		intent.putExtra("memid",
				ProfileActivity.getMemberId(this.activity));
		// The status listener opens the same screen with Key 2 and a Status extra in place of Key
		// 1 and Name.
		intent.putExtra("Key", 1);
		this.activity.startActivityForResult(intent, 90);
	}
}

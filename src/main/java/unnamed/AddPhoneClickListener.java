/*
 * Opens the phone screen when the bound view is clicked and waits for its answer under request
 * code 93.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.PhoneActivity;
import brirotec.ad.spring.app.ProfileActivity;

public final class AddPhoneClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	public AddPhoneClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		(intent = new Intent(
				ProfileActivity.getActivityContext(this.activity),
				PhoneActivity.class)).putExtra("Key", 0);
		// Key 0 is sent here, where the edit listener sends Key 1 along with the entry's ids; 93
		// tells this result apart in the activity's result callback.
		this.activity.startActivityForResult(intent, 93);
	}
}

/*
 * Starts a phone call to one of the profile's stored numbers, chosen by the clicked view's id.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import brirotec.ad.spring.app.ProfileContactActivity;

public final class ProfileContactDialClickListener implements View.OnClickListener{
	final ProfileContactActivity activity;

	public ProfileContactDialClickListener(ProfileContactActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The view id serves as the list index: id 1 dials the second stored number, so views must
		// carry their list position as id.
		int id = v.getId();
		
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (String) ProfileContactActivity.getPhoneNumbers(activity).get(id)));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}

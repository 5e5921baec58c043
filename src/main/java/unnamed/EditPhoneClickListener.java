/*
 * Opens the phone screen to edit the clicked phone entry, records which entry was clicked on the
 * profile activity, and tells the screen whether removal is allowed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.PhoneActivity;
import brirotec.ad.spring.app.ProfileActivity;

public final class EditPhoneClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	public EditPhoneClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The view's id serves as the index into the phone list, so each phone row's id must equal
		// its position; an id outside the list throws.
		ProfileActivity.setPendingRequest(this.activity, view.getId());

		// Each entry is an Object array: slot 0 an Integer id, and slots 1 and 3 strings sent as
		// Code and Phone.
		Object[] phoneEntry = (Object[]) ProfileActivity.getPhoneList(this.activity)
				.elementAt(ProfileActivity.getPendingRequest(this.activity));
		int listSize = ProfileActivity.getPhoneList(this.activity).size();
		Intent intent;
		(intent = new Intent(
				ProfileActivity.getActivityContext(this.activity),
				PhoneActivity.class)).putExtra("Code", (String) phoneEntry[1]);
		intent.putExtra("Phone", (String) phoneEntry[3]);
		intent.putExtra("mppid", ((Integer) phoneEntry[0]).intValue());
		intent.putExtra("Key", 1);
		intent.putExtra("index",
				ProfileActivity.getPendingRequest(this.activity));
		// the last remaining phone number may not be removed
		if (listSize == 1) {
			// For example, a list of size 1 sends False and a list of size 3 sends True.
			intent.putExtra("Remove", "False");
		} else {
			intent.putExtra("Remove", "True");
		}

		// Request code 94 keeps this result apart from the add flow's 93.
		this.activity.startActivityForResult(intent, 94);
	}
}

/*
 * On the success dialog's button, writes the phone change to SpringDatabase and closes the phone
 * activity with a success result. A pending removal deletes the member's phone entry; otherwise
 * mode 1 saves under the existing entry id, and any other mode resets the id before saving.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import brirotec.ad.spring.app.PhoneActivity;

final class SubmitResultClickListener implements DialogInterface.OnClickListener {
	final PhoneSuccessDialogTask owner;

	SubmitResultClickListener(PhoneSuccessDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Removal is checked first, so it wins even when mode is 1.
		if (PhoneActivity.getRemoveRequested(this.owner.activity) == 1) {
			PhoneActivity.getDatabase();
			SpringDatabase.deleteMemberProfilePhone(
					PhoneActivity.getMppId(this.owner.activity),
					PhoneActivity.getDatabase().getMyMemberId());
		} else if (PhoneActivity.getMode(this.owner.activity) == 1) {
			PhoneActivity.getDatabase();
			// The calling code is stored with a leading plus, so 44 becomes +44.
			SpringDatabase.saveProfilePhone(
					PhoneActivity.getMppId(this.owner.activity),
					"+" + PhoneActivity.getCallingCode(),
					PhoneActivity.getCountryIso(),
					PhoneActivity.getPhoneNumber(this.owner.activity),
					PhoneActivity.getDatabase().getMyMemberId());
		} else {
			PhoneActivity.resetMppId(this.owner.activity);
			PhoneActivity.getDatabase();
			SpringDatabase.saveProfilePhone(
					PhoneActivity.getMppId(this.owner.activity),
					"+" + PhoneActivity.getCallingCode(),
					PhoneActivity.getCountryIso(),
					PhoneActivity.getPhoneNumber(this.owner.activity),
					PhoneActivity.getDatabase().getMyMemberId());
		}

		Intent result = new Intent();
		// -1 equals Activity.RESULT_OK, which the caller receives along with an empty intent.
		this.owner.activity.setResult(-1, result);
		this.owner.activity.finish();
	}
}

/*
 * Click handler for the friends wizard's next button. It starts the friend-suggest screen with the
 * checkbox state under checkboxFB and the member id under memID. It then finishes the wizard, so
 * back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.FriendSuggestActivity;
import brirotec.ad.spring.app.FriendsWizardActivity;

public final class FriendsWizardNextListener implements
		View.OnClickListener {
	final FriendsWizardActivity activity;
	public FriendsWizardNextListener(FriendsWizardActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, FriendSuggestActivity.class);
		intent.putExtra("checkboxFB", FriendsWizardActivity.getFacebookCheckBox(activity).isChecked());
		intent.putExtra("memID", FriendsWizardActivity.getMemberId(activity));
		activity.startActivity(intent);
		activity.finish();
	}
}

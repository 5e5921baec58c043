/*
 * Tapping the profile image opens the encode screen with the profile's key text, plus a fixed
 * prefix, in the springkey extra; no result is awaited.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brirotec.api.spring.android.encode.EncodeActivity;

import brirotec.ad.spring.app.ProfileActivity;

final class ProfileImageClickListener implements View.OnClickListener {
	/**
	 * The handler that created this listener, used to reach its profile activity.
	 */
	final ProfileImageHandler owner;

	ProfileImageClickListener(ProfileImageHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		(intent = new Intent(
				ProfileActivity.getActivityContext(this.owner.activity),
				EncodeActivity.class))
				.putExtra("springkey", "spriiing:"
						+ ProfileActivity.getSpriiingKeyView(this.owner.activity).getText()
								.toString());
		this.owner.activity.startActivity(intent);
	}
}

/*
 * Tapping the contact image opens the encode screen, handing it the contact's key text with a
 * fixed prefix in the springkey extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brirotec.api.spring.android.encode.EncodeActivity;

import brirotec.ad.spring.app.ProfileContactActivity;

final class ContactImageClickListener implements View.OnClickListener {
	/**
	 * The handler that built this listener; it is the path to the contact activity.
	 */
	final ContactImageHandler owner;

	ContactImageClickListener(ContactImageHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		(intent = new Intent(
				ProfileContactActivity.getContext(this.owner.activity),
				EncodeActivity.class))
				.putExtra("springkey", "spriiing:"
						+ ProfileContactActivity.getSpriiingKeyView(this.owner.activity)
								.getText().toString());
		// Plain startActivity, so no result comes back.
		this.owner.activity.startActivity(intent);
	}
}

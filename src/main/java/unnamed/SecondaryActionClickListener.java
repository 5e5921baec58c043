/*
 * Does the same as PrimaryActionClickListener: every click, whatever the view, opens the friends
 * wizard through ContactActivity.openFriendsWizard.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ContactActivity;

public final class SecondaryActionClickListener implements View.OnClickListener {

	final ContactActivity activity;

	public SecondaryActionClickListener( ContactActivity activity )
	{
		super();

		this.activity = activity;
	}

	public final void onClick(View v)
	{
		// open UI
		ContactActivity.openFriendsWizard( activity );
	}
};

/*
 * Click handler that ignores the clicked view and opens the friends wizard through
 * ContactActivity.openFriendsWizard.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ContactActivity;

public final class PrimaryActionClickListener implements View.OnClickListener {

	final ContactActivity activity;

	public PrimaryActionClickListener( ContactActivity activity )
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

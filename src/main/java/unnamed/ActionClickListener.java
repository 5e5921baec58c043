/*
 * Click handler that ignores the clicked view and the stored activity, and calls the static
 * ContactActivity.toggleDeleteMode on every click.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ContactActivity;

public final class ActionClickListener implements View.OnClickListener {

	final ContactActivity activity;

	public ActionClickListener( ContactActivity activity )
	{
		super();

		this.activity = activity;
	}
    
    public final void onClick(View v)
    {
    	ContactActivity.toggleDeleteMode();
    }
};

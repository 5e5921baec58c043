/*
 * Click handler that passes the clicked view to ContactActivity.openContextMenuFor, so the menu
 * opens for whichever view was tapped.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ContactActivity;

public final class ViewActionClickListener implements View.OnClickListener {

    final ContactActivity activity;
    
    public ViewActionClickListener( ContactActivity activity )
    {
        super();
        
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        ContactActivity.openContextMenuFor( activity, v );
    }
}

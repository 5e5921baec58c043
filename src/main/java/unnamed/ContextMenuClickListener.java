package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ContactActivity;

public final class ContextMenuClickListener implements View.OnClickListener {

	final ContactActivity activity;
    
    public ContextMenuClickListener( ContactActivity activity )
    {
        super();
        
        this.activity = activity;
    }

	/**
	 * Delete mode (2) or favorite mode (5) is switched off first and the list refreshed. The mode
	 * then becomes 1 and the context menu opens for the tapped view.
	 */
	public final void onClick(View v)
	{
		// deactivate delete and favorite toggles
		if( ContactActivity.getActionMode() == 2 )
		{
			// toggle delete mode off
			ContactActivity.getContactList().setDelete( false );
	        ContactActivity.getContactList().refresh();
		}
		
		if( ContactActivity.getActionMode() == 5 )
		{
			// toggle favorite mode off
			ContactActivity.setActionMode( 5 );
			ContactActivity.getContactList().setFavorite( false );
	        ContactActivity.getContactList().refresh();
		}
			
		// set mode to context
		ContactActivity.setActionMode( 1 );
		
		// register and open the context menu for this view
		activity.registerForContextMenu( v );
		// The view must be registered first, or openContextMenu shows no menu for it.
		activity.openContextMenu( v );
	}
}

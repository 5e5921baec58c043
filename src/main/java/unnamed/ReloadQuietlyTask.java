/*
 * Runnable that refreshes the shared contact list and discards any exception, so a failed refresh
 * shows no error.
 */
package unnamed;

import brirotec.ad.spring.app.ContactActivity;

public final class ReloadQuietlyTask implements Runnable {

	final ContactActivity activity;
    
    public ReloadQuietlyTask( ContactActivity activity )
    {
        super();
        
        this.activity = activity;
    }

    public final void run()
    {
        try
        {
        	ContactActivity.getContactList().refresh();
        }
        catch( Exception e ) {}
    }
}

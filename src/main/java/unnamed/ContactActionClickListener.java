/*
 * Dialog button handler that sends a member action for one member id and stores the returned
 * request id on the activity. args[1] must hold an Integer, and the id is sent as a one-element
 * array. Any failure, including a bad cast, is only printed.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ContactActivity;

public final class ContactActionClickListener implements DialogInterface.OnClickListener {

	final ContactActivity activity;
    
    private final Object[] args;
    
    public ContactActionClickListener( ContactActivity activity, Object[] args )
    {
        super();
        
        this.activity = activity;
        this.args = args;
    }

	public final void onClick(DialogInterface dialog, int whichButton)
	{
		try
        {
        	ContactActivity.setPendingRequestId( activity, ContactActivity.getSessionManager( activity ).sendMemberAction( null, new int[]{( (Integer)args[1] ).intValue()}, 8 ) );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

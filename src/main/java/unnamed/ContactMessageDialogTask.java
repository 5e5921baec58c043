package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.ContactActivity;

/**
 * Runnable that shows the given message in an alert with a single OK button. It creates and shows
 * a dialog, so run it on the UI thread.
 */
public final class ContactMessageDialogTask implements Runnable {

	final ContactActivity activity;
    
    private final String message;
    
    public ContactMessageDialogTask( ContactActivity activity, String message )
    {
        super();
        
        this.activity = activity;
        this.message = message;
    }

	public final void run()
    {
        // create an alert dialog box
        AlertDialog alert = new DialogBuilder( activity ).create();
        
        // set message
        alert.setMessage( message );
        
        // add a button to the alert box and assign a click listener
        alert.setButton( SpriiingStrings.okLabel, new DismissMessageDialogListener( this, alert ) );
        
        // show alert
        alert.show();
    }
}

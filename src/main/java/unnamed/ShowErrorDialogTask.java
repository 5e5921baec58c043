package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.CreateGroupActivity;

/**
 * Runnable that shows the connection error in an alert with a done button. It creates and shows a
 * dialog, so run it on the UI thread.
 */
public final class ShowErrorDialogTask implements Runnable {

	final CreateGroupActivity activity;
    
    public ShowErrorDialogTask( CreateGroupActivity activity )
    {
        super();
        
        this.activity = activity;
    }

	public final void run()
    {
        // create an alert dialog box
        AlertDialog alert = new DialogBuilder( activity ).create();
        
        // set message
        alert.setMessage( SpriiingStrings.connectionErrorLabel );
        
        // add a button to the alert box and assign a click listener
        alert.setButton( SpriiingStrings.doneLabel, new DismissErrorDialogListener( this, alert ) );
        
        // show alert
        alert.show();
    }
}

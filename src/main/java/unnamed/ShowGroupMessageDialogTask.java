package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.CreateGroupActivity;

/**
 * Runnable that shows the given message in an alert whose single button uses the done label. It
 * creates and shows a dialog, so run it on the UI thread.
 */
public final class ShowGroupMessageDialogTask implements Runnable {

    final CreateGroupActivity activity;
    
    private final String message;
    
    public ShowGroupMessageDialogTask( CreateGroupActivity activity, String message )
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
        alert.setButton( SpriiingStrings.doneLabel, new DismissGroupMessageDialogListener( this, alert ) );
        
        // show alert
        alert.show();
    }
}

package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.ContactActivity;

/**
 * Runnable that shows the no-friends-matched notice with one OK button. It creates and shows a
 * dialog, so run it on the UI thread.
 */
public final class ShowInfoDialogTask implements Runnable {

	final ContactActivity activity;
    
    public ShowInfoDialogTask( ContactActivity activity )
    {
        super();
        
        this.activity = activity;
    }

	public final void run()
    {
        // create an alert dialog box
        AlertDialog alert = new DialogBuilder( activity ).create();
        
        // set message
        alert.setMessage( SpriiingStrings.noFriendsMatchedAlt );
        
        // add a button to the alert box and assign a click listener
        alert.setButton( SpriiingStrings.okLabel, new DismissInfoDialogListener( this, alert ) );
        
        // show alert
        alert.show();
    }
}

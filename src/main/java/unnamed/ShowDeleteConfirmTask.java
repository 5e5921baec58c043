package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.ContactActivity;

/**
 * Runnable that shows the deleted notice with one OK button. Pressing it runs the member cleanup
 * in DeleteConfirmClickListener, so it must run on the UI thread.
 */
public final class ShowDeleteConfirmTask implements Runnable {

    final ContactActivity activity;

    public ShowDeleteConfirmTask( ContactActivity activity )
    {
        super();
        
        this.activity = activity;
    }

    public final void run()
    {
        // create an alert dialog box
        AlertDialog alert = new DialogBuilder(activity).create();
        
        // set message
        alert.setMessage( SpriiingStrings.deletedLabel );
        
        // add a button to the alert box and assign a click listener
        alert.setButton( SpriiingStrings.okLabel, new DeleteConfirmClickListener( this, alert ) );
        
        // show alert
        alert.show();
    }
}

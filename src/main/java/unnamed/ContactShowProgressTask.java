/*
 * Runnable that opens a progress dialog showing the app name and a wait label. It stores the
 * dialog in ContactActivity's static slot so other code can later fetch it.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.ContactActivity;

public final class ContactShowProgressTask implements Runnable {

    final ContactActivity activity;
    
    public ContactShowProgressTask( ContactActivity activity )
    {
        super();
        
        this.activity = activity;
    }

    /*
     * Show a cancelable progress dialog.
     */
    public final void run()
    {
        ContactActivity.setProgressDialog( ProgressDialog.show( ContactActivity.getSelfActivity( activity ), SpriiingStrings.appName, SpriiingStrings.waitSecondsLabel ) );
        // Reads back the dialog just stored. Making it cancelable lets the back key close it.
        ContactActivity.getProgressDialog().setCancelable(true);
    }
};

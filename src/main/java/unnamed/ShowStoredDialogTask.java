/*
 * Runnable that shows the confirm dialog ContactActivity already holds for this activity. It
 * builds nothing and only calls show.
 */
package unnamed;

import brirotec.ad.spring.app.ContactActivity;

public final class ShowStoredDialogTask implements Runnable {

    final ContactActivity activity;

    public ShowStoredDialogTask( ContactActivity activity )
    {
        super();
        
        this.activity = activity;
    }

    public final void run()
    {
        ContactActivity.getConfirmDialog( activity ).show();
    }
}

/*
 * Shows an indeterminate, cancelable wait dialog and stores it on the create-group activity. It
 * then attaches CreateCancelListener to the dialog read back from the activity, so storing must
 * happen first.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.CreateGroupActivity;

final class ShowCreateProgressTask implements Runnable {

    final CreateGroupClickListener owner;

    ShowCreateProgressTask( CreateGroupClickListener owner )
    {
        super();

        this.owner = owner;
    }

    public final void run()
    {
    	CreateGroupActivity.setProgressDialog( owner.activity, ProgressDialog.show( owner.activity, SpriiingStrings.pleaseWaitLabel, SpriiingStrings.pleaseWaitLabel, true, true ) );
    	CreateGroupActivity.getProgressDialog( owner.activity ).setOnCancelListener( new CreateCancelListener( this ) );
    }
}

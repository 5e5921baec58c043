/*
 * Builds and shows a yes/no alert over the host activity whenever it runs. Both buttons get
 * listeners that hold this runnable and the dialog. Yes dismisses it, stops the service, the
 * socket client and the database, then finishes the activity. No only dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.WelcomeActivity;

/**
 * Action that displays an exit confirmation dialog.
 */
public final class ExitConfirmDialog implements Runnable {

    /**
     * Instantiates a new ExitConfirmDialog.
     * 
     * @param act the host activity
     */
    public ExitConfirmDialog(final WelcomeActivity act) {
        this.activity = act;
    }

    /**
     * Shows the exit confirmation dialog.
     */
    @Override public final void run() {
        final AlertDialog confirm = new AlertDialog.Builder(activity).create();
        confirm.setTitle(SpriiingStrings.appName);
        confirm.setIcon(R.drawable.alert2);
        confirm.setMessage(SpriiingStrings.unsavedDataWarning);
        final DialogInterface.OnClickListener confirmListener =
            new ExitConfirmListener(this, confirm);
        confirm.setButton(SpriiingStrings.yesLabel, confirmListener);
        final DialogInterface.OnClickListener cancelListener =
            new ExitCancelListener(this, confirm);
        confirm.setButton2(SpriiingStrings.noLabel, cancelListener);
        confirm.show();
    }
    
    /**
     * Package-visible so ExitConfirmListener can reach the activity through its owner field.
     */
    final WelcomeActivity activity;
}

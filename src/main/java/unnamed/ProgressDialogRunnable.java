package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.WelcomeActivity;

/**
 * Action that displays a progress dialog.
 */
public final class ProgressDialogRunnable implements Runnable {

    /**
     * Instantiates a ProgressDialogRunnable.
     * 
     * @param act the host activity
     */
    public ProgressDialogRunnable(final WelcomeActivity act) {
        this.activity = act;
    }

    /**
     * Displays a progress dialog.
     */
    @Override public final void run() {
        // The last two arguments make the dialog indeterminate and cancelable. A back press
        // cancels it and fires the listener set below.
        WelcomeActivity.setProgressDialog(activity, ProgressDialog.show(activity,
            SpriiingStrings.pleaseWaitLabel, SpriiingStrings.pleaseWaitLabel, true, true));
        WelcomeActivity.getProgressDialog(activity).setOnCancelListener(
            new WelcomeProgressCancelListener(this));
    }
    
    final WelcomeActivity activity;
}

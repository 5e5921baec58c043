package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.WelcomeActivity;

/**
 * Responds to the cancellation of the progress dialog by cancelling the
 * running service request and dismissing the dialog.
 */
final class WelcomeProgressCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Instantiates a new WelcomeProgressCancelListener.
     * 
     * @param runner the progress dialog action
     */
    WelcomeProgressCancelListener(final ProgressDialogRunnable runner) {
        this.owner = runner;
    }

    /**
     * Called when the progress dialog is canceled.  The implementation cancels
     * the current service request, then dismisses the progress dialog.
     * 
     * @param dialog the progress dialog
     */
    @Override public final void onCancel(final DialogInterface dialog) {
        // The running service request, keyed by display name, is cancelled before the dialog goes
        // away.
        WelcomeActivity.getService(this.owner.activity).cancelRequest(WelcomeActivity.getDisplayName(this.owner.activity));
        // Cancelling alone leaves the stored dialog in place here, so it is dismissed explicitly.
        WelcomeActivity.getProgressDialog(this.owner.activity).dismiss();
    }
    
    final ProgressDialogRunnable owner;
}

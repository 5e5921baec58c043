package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.WelcomeActivity;

/**
 * Listener for the button on the error dialog.  Dismisses the alert.
 */
final class ErrorDialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * Instantiates a ErrorDialogButtonListener.
     * 
     * @param runner the action that showed the dialog
     */
    ErrorDialogButtonListener(final WelcomeConnectionErrorRunnable runner) {
        this.owner = runner;
    }

    /**
     * Called when the button is clicked.  Dismisses the alert.
     * 
     * @param dialog the alert
     * @param id the alert id
     */
    @Override public final void onClick(
            final DialogInterface dialog, final int id) {
        // This dismisses the alert stored on the activity at click time. That is the one run
        // created unless another has replaced it since.
        WelcomeActivity.getAlertDialog(this.owner.activity).dismiss();
    }
    
    final WelcomeConnectionErrorRunnable owner;
}

package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Listener that responds to negative response to an exit confirmation.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {

    /**
     * Instantiates a ExitCancelListener.
     * 
     * @param runner the action that showed the dialog
     * @param dlg the dialog to respond to
     */
    ExitCancelListener(
            final ExitConfirmDialog runner, final AlertDialog dlg) {
        this.owner = runner;
        this.dialog = dlg;
    }

    /**
     * Called when a button is clicked.
     * 
     * @param dialog the alert
     * @param id the alert id
     */
    @Override public final void onClick(
            final DialogInterface dialog, final int id) {
        // Only the stored dialog is dismissed. Nothing is stopped and the activity keeps running.
        this.dialog.dismiss();
    }
    
    final ExitConfirmDialog owner;
    
    private final AlertDialog dialog;
}

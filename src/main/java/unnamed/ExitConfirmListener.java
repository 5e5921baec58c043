package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.WelcomeActivity;
import brirotec.ad.spring.service.SpringService;

/**
 * Listener that responds to a positive response to exit confirmation.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
    
    /**
     * Instantiates a ExitConfirmListener.
     * 
     * @param runner the action that showed the dialog
     * @param dlg the dialog to respond to
     */
    ExitConfirmListener(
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
        // The dialog is dismissed before the activity finishes so its window does not outlive the
        // activity.
        this.dialog.dismiss();
        // Teardown runs in this order. The first exception skips the remaining steps, but finish
        // below still runs.
        try {
            WelcomeActivity.getService(this.owner.activity).stop();
            SocketClient.getInstance().onStop();
            WelcomeActivity.getDatabase();
            SpringDatabase.database.close();
            SpringService.paused = false;
        } catch (Exception ex) {
            // Ignored, the activity is finished anyway.
        }            
        this.owner.activity.finish();
    }
    
    final ExitConfirmDialog owner;
    
    private final AlertDialog dialog;
}

/*
 * Background thread that shows the given progress dialog, sleeps five seconds and then dismisses
 * it, dismissing it as well when showing or sleeping throws.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

final class ProgressDialogThread extends Thread {
    
    private final ProgressDialog dialog;
    
    ProgressDialogThread(final ProgressDialog progressDialog) {
        this.dialog = progressDialog;
    }
    public final void run() {
        try {
            this.dialog.show();
            sleep(5000);
        } catch(Exception e) {
            Log.e("tag", e.getMessage());
        }
        dialog.dismiss();
    }
    
}

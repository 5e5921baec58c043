/*
 * Button listener for the connection-error alert built by ShowAlertDialogTask. A click dismisses
 * the alert passed to the constructor, not the dialog argument it receives.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissAlertClickListener implements DialogInterface.OnClickListener {
    private final AlertDialog dialog;
    final ShowAlertDialogTask showTask;

    DismissAlertClickListener(ShowAlertDialogTask showTask2, AlertDialog dialog2) {
        this.showTask = showTask2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}

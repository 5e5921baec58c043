package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Button listener for the network-timeout notice built by ShowMessageDialogTask. A click dismisses
 * the dialog passed to the constructor, not the one it receives.
 */
final class DismissOnClickListener implements DialogInterface.OnClickListener {
    private final AlertDialog dialog;
    final ShowMessageDialogTask showTask;

    DismissOnClickListener(ShowMessageDialogTask showTask2, AlertDialog dialog2) {
        this.showTask = showTask2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}

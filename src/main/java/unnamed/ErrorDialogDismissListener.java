/*
 * Button listener that NotificationErrorRunnable creates for its alert. A click dismisses the
 * alert stored at construction, not the DialogInterface passed to onClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ErrorDialogDismissListener implements DialogInterface.OnClickListener {
    final NotificationErrorRunnable owner;
    private final AlertDialog dialog;

    ErrorDialogDismissListener(NotificationErrorRunnable runnable, AlertDialog alertDialog) {
        owner = runnable;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}

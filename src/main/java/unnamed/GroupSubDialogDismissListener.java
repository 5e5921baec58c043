/*
 * Handles a button on a group sub-screen alert dialog by dismissing the dialog it was built with,
 * ignoring which button fired.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubDialogDismissListener implements DialogInterface.OnClickListener {
    private final AlertDialog dialog;
    final GroupSubActivity activity;

    public GroupSubDialogDismissListener(final GroupSubActivity activity, final AlertDialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The stored dialog is closed, so it must be the dialog this listener is attached to for
        // the click to close it.
        this.dialog.dismiss();
    }
}

/*
 * Handles a button on a group detail alert dialog by closing that dialog, whichever button was
 * pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupDetailActivity;

public final class GroupDetailDialogDismissListener implements DialogInterface.OnClickListener {
    private final AlertDialog dialog;
    final GroupDetailActivity activity;

    public GroupDetailDialogDismissListener(final GroupDetailActivity activity, final AlertDialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Dismisses the dialog given to the constructor, not the dialog argument passed to this
        // callback.
        this.dialog.dismiss();
    }
    
}

/*
 * Handles the OK button of the result dialog shown by ConfirmDialogTask, which passes its own type
 * here.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.NotificationActivity;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogTask parentTask;
    private final int type;

    ConfirmDialogClickListener(ConfirmDialogTask parentTask2, int type2) {
        this.parentTask = parentTask2;
        this.type = type2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // Only type 0, the success case, refreshes the activity's notification list; any other
        // type does nothing on click.
        if (this.type == 0) {
            NotificationActivity.refreshNotifications(this.parentTask.activity);
        }
    }
}

/*
 * Shows the connection-error dialog with a done button unless the activity's stored dialog is
 * already showing, which keeps repeated runs from stacking copies. Each time one is shown, a fresh
 * dialog replaces the stored one.
 */
package unnamed;

import brirotec.ad.spring.app.NotificationActivity;

public final class ShowDialogTask implements Runnable {
    final NotificationActivity activity;

    public ShowDialogTask(NotificationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        if (NotificationActivity.getDialog(this.activity) == null || !NotificationActivity.getDialog(this.activity).isShowing()) {
            NotificationActivity.setDialog(this.activity, this.activity.createDialog(SpriiingStrings.connectionErrorLabel, null, new String[]{SpriiingStrings.doneLabel}));
            NotificationActivity.getDialog(this.activity).show();
        }
    }
}

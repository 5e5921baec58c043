/*
 * Closes the activity's progress dialog, then shows a one-button dialog with the success text when
 * type is 0 and the connection-failure text for any other value. The OK listener gets the same
 * type, so only a success refreshes the notification list.
 */
package unnamed;

import brirotec.ad.spring.app.NotificationActivity;

public final class ConfirmDialogTask implements Runnable {
    final NotificationActivity activity;
    private final int type;

    public ConfirmDialogTask(NotificationActivity activity2, int type2) {
        this.activity = activity2;
        this.type = type2;
    }

    @Override
    public final void run() {
        String message;
        this.activity.dismissProgressDialog();
        if (this.type == 0) {
            message = SpriiingStrings.successLabel;
        } else {
            message = SpriiingStrings.connectionFailure;
        }
        this.activity.createDialog(message, new ConfirmDialogClickListener(this, this.type), new String[]{SpriiingStrings.okLabel}).show();
    }
}

/*
 * Closes the shared progress dialog, then branches on the current notification's kind. A poke gets
 * a success alert whose OK button opens the poked group; every other kind refreshes the
 * notification list.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.NotificationActivity;

public final class PokeConfirmTask implements Runnable {
    final NotificationActivity activity;

    public PokeConfirmTask(NotificationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        // A progress dialog must exist before this task runs, because it is dismissed without a
        // null check.
        NotificationActivity.getProgressDialog().dismiss();
        if (NotificationActivity.getCurrentItem(this.activity).getKind() == NotificationType.TYPE_35_POKE) {
            AlertDialog alert = new AlertDialog.Builder(this.activity).create();
            alert.setTitle(SpriiingStrings.successLabel);
            alert.setButton(SpriiingStrings.okLabel, new PokeConfirmClickListener(this));
            alert.show();
            // Returning here skips the refresh, so a poke leaves the notification list as it was.
            return;
        }
        NotificationActivity.refreshNotifications(this.activity);
    }
}

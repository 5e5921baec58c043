/*
 * Closes the shared progress dialog, then refreshes the notification list.
 */
package unnamed;

import brirotec.ad.spring.app.NotificationActivity;

public final class DismissDialogTask implements Runnable {
    final NotificationActivity activity;

    public DismissDialogTask(NotificationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        // Both checks keep a missing or already hidden dialog from being touched; the refresh
        // below runs in every case.
        if (NotificationActivity.getProgressDialog() != null) {
            if (NotificationActivity.getProgressDialog().isShowing()) {
                NotificationActivity.getProgressDialog().dismiss();
            }
        }
        NotificationActivity.refreshNotifications(this.activity);
    }
}

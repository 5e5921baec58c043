/*
 * When run, calls NotificationActivity.refreshNotifications with the activity that was given at
 * construction.
 */
package unnamed;

import brirotec.ad.spring.app.NotificationActivity;

public final class NotificationRefreshRunnableB implements Runnable {
    final NotificationActivity activity;

    public NotificationRefreshRunnableB(NotificationActivity notificationActivity) {
        activity = notificationActivity;
    }

    @Override
    public final void run() {
        NotificationActivity.refreshNotifications(this.activity);
    }
}

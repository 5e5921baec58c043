/*
 * Keeps a NotificationActivity reference; its run method has an empty body, so running it changes
 * nothing.
 */
package unnamed;

import brirotec.ad.spring.app.NotificationActivity;

public final class EmptyNotificationRunnableB implements Runnable {
    final NotificationActivity activity;

    public EmptyNotificationRunnableB(NotificationActivity notificationActivity) {
        activity = notificationActivity;
    }

    @Override
    public final void run() {
    }
}

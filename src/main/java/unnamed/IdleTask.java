/*
 * Runnable whose run does nothing; the activity it is given is stored but never read.
 */
package unnamed;

import brirotec.ad.spring.app.NotificationActivity;

public final class IdleTask implements Runnable {
    final NotificationActivity activity;

    public IdleTask(NotificationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
    }
}

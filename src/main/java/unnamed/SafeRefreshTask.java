package unnamed;

import brirotec.ad.spring.app.NotificationActivity;

public final class SafeRefreshTask implements Runnable {
    final NotificationActivity activity;

    public SafeRefreshTask(NotificationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        // Any exception from the refresh is swallowed and never reaches the running thread.
        try {
            NotificationActivity.getListAdapter().refresh();
        } catch (Exception ex) {
        }
    }
}

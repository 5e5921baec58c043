/*
 * When run, asks the adapter returned by MainActivity.getFeedAdapter to refresh; any exception
 * from that call is caught and dropped.
 */
package unnamed;

import brirotec.ad.spring.app.MainActivity;

public final class MainActivityServiceRunnable implements Runnable {
    final MainActivity activity;

    public MainActivityServiceRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        try {
            MainActivity.getFeedAdapter().refresh();
        } catch (Exception e) {
        }
    }
}

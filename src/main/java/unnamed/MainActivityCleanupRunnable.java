/*
 * When run, calls the static MainActivity.reloadFeed; it holds the MainActivity it was created
 * for.
 */
package unnamed;

import brirotec.ad.spring.app.MainActivity;

public final class MainActivityCleanupRunnable implements Runnable {
    final MainActivity activity;

    public MainActivityCleanupRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity.reloadFeed();
    }
}

/*
 * When run, calls MainActivity.refreshOptions with the activity that was given at construction.
 */
package unnamed;

import brirotec.ad.spring.app.MainActivity;

public final class MainActivitySyncRunnable implements Runnable {
    final MainActivity activity;

    public MainActivitySyncRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity.refreshOptions(this.activity);
    }
}

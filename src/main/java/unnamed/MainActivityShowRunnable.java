/*
 * When run, calls MainActivity.loadProfilePicOf with the activity that was given at construction.
 */
package unnamed;

import brirotec.ad.spring.app.MainActivity;

public final class MainActivityShowRunnable implements Runnable {
    final MainActivity activity;

    public MainActivityShowRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity.loadProfilePicOf(this.activity);
    }
}

/*
 * Carries an int chosen at construction and, when run, passes it together with the activity to
 * MainActivity.showResultToast.
 */
package unnamed;

import brirotec.ad.spring.app.MainActivity;

public final class MainActivityStateRunnable implements Runnable {
    final MainActivity activity;
    private final int state;

    public MainActivityStateRunnable(MainActivity mainActivity, int i) {
        activity = mainActivity;
        state = i;
    }

    @Override
    public final void run() {
        MainActivity.showResultToast(this.activity, this.state);
    }
}

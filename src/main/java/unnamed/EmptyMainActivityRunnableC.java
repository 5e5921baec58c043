/*
 * Keeps a MainActivity reference; its run method has an empty body, so running it changes nothing.
 */
package unnamed;

import brirotec.ad.spring.app.MainActivity;

public final class EmptyMainActivityRunnableC implements Runnable {
    final MainActivity activity;

    public EmptyMainActivityRunnableC(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
    }
}

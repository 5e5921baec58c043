package unnamed;

import brirotec.ad.spring.app.MainActivity;

/**
 * Feed deleted or removed (4302): reloads the feed page.
 */
public final class MainActivityErrorRunnable implements Runnable {
    final MainActivity activity;

    public MainActivityErrorRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity.reloadFeed();
    }
}

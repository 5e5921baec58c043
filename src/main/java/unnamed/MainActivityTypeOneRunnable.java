package unnamed;

import brirotec.ad.spring.app.MainActivity;

/**
 * Feed list reply (4002, statuses 1 to 3): reloads the feed page. The data is not needed, since the
 * feeds were already stored.
 */
public final class MainActivityTypeOneRunnable implements Runnable {
    final MainActivity activity;
    private final String data;

    public MainActivityTypeOneRunnable(MainActivity mainActivity, String data) {
        activity = mainActivity;
        this.data = data;
    }

    @Override
    public final void run() {
        MainActivity.reloadFeed();
    }
}

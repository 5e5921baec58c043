package unnamed;

import brirotec.ad.spring.app.MainActivity;

/**
 * Comment (4212) and like (8002) events. Only status 1 acts: null data reloads the feed page,
 * otherwise data is the feed id whose row is refreshed.
 */
public final class MainActivityEventRunnable implements Runnable {
    final MainActivity activity;
    private final int status;
    private final String data;

    public MainActivityEventRunnable(MainActivity mainActivity, int status, String data) {
        activity = mainActivity;
        this.status = status;
        this.data = data;
    }

    @Override
    public final void run() {
        if (status == 1) {
            if (data == null) {
                MainActivity.reloadFeed();
            } else {
                MainActivity.refreshItem(Integer.parseInt(data));
            }
        }
    }
}

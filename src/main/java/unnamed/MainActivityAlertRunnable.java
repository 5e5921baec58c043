package unnamed;

import brirotec.ad.spring.app.MainActivity;

public final class MainActivityAlertRunnable implements Runnable {
    final MainActivity activity;

    public MainActivityAlertRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        // Redraws the poke, notification, group and friend alert icons.
        MainActivity.refreshOptions(this.activity);
    }
}

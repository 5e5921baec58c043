package unnamed;

import brirotec.ad.spring.app.MainActivity;

public final class MainActivityRestartRunnable implements Runnable {
    final MainActivity activity;

    public MainActivityRestartRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        // In this order: reset, save this activity's user data, then reload.
        MainActivity.reset();
        MainActivity.getDatabase().saveContent(MainActivity.getUserData(this.activity));
        MainActivity.reload();
    }
}

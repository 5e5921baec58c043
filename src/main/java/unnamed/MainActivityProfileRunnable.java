package unnamed;

import brirotec.ad.spring.app.MainActivity;

public final class MainActivityProfileRunnable implements Runnable {
    final MainActivity activity;

    public MainActivityProfileRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity.loadProfilePicOf(this.activity);
    }
}

package unnamed;

import brirotec.ad.spring.app.MainActivity;

public final class MainActivityRestartRunnable implements Runnable {
    final MainActivity activity;

    public MainActivityRestartRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        // As FeedCleanupRunnable does: the confirmed feed is deleted locally, then the feed reloads.
        MainActivity.getDatabase().deleteContent(MainActivity.getPendingPosition(this.activity), 4);
        MainActivity.reloadFeed();
    }
}

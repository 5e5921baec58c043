package unnamed;

import brirotec.ad.spring.app.NotificationActivity;

public final class AcceptedNotifyTask implements Runnable {
    final NotificationActivity activity;

    public AcceptedNotifyTask(NotificationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        // Stores a local "Accepted." reply that copies the current notification's ids, title,
        // category and type; 17 and 1 are passed as they stand. The refresh then shows it.
        NotificationActivity.database.addAcceptedReply(NotificationActivity.getCurrentItem(this.activity).getPageNo(), NotificationActivity.getCurrentItem(this.activity).getCount(), NotificationActivity.getCurrentItem(this.activity).getOffset(), NotificationActivity.getCurrentItem(this.activity).getCount(), NotificationActivity.getCurrentItem(this.activity).getTotal(), 17, 1, NotificationActivity.getCurrentItem(this.activity).getText(), "Accepted.", null, NotificationActivity.getCurrentItem(this.activity).getCategoryCode(), NotificationActivity.getCurrentItem(this.activity).getPriority());
        NotificationActivity.refreshNotifications(this.activity);
    }
}

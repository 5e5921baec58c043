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
        // flags and feed type; 17 and 1 are passed as they stand. The refresh then shows it.
        NotificationActivity.memberDatabase.addAcceptedReply(NotificationActivity.getCurrentItem(this.activity).getNotificationId(), NotificationActivity.getCurrentItem(this.activity).getSenderId(), NotificationActivity.getCurrentItem(this.activity).getMemberId(), NotificationActivity.getCurrentItem(this.activity).getContentId(), NotificationActivity.getCurrentItem(this.activity).getGroupId(), 17, 1, NotificationActivity.getCurrentItem(this.activity).getTitle(), "Accepted.", null, NotificationActivity.getCurrentItem(this.activity).getFlags(), NotificationActivity.getCurrentItem(this.activity).getFeedType());
        NotificationActivity.refreshNotifications(this.activity);
    }
}

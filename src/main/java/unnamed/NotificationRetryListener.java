/*
 * Dialog button handler that retries on NotificationActivity. With a network connection it shows a
 * please-wait message and clears notifications through the static manager; otherwise it shows a
 * connection-error dialog with one done button.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.NotificationActivity;

public final class NotificationRetryListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;

    public NotificationRetryListener(NotificationActivity notificationActivity) {
        activity = notificationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            if (MediaFileUtils.isNetworkConnected(activity)) {
                activity.showTitledMessage("", activity.getResources().getString(R.string.msg_please_wait));
                NotificationActivity.manager.clearNotifications();
                return;
            }
            activity.createDialog(SpriiingStrings.connectionErrorLabel, null, new String[]{SpriiingStrings.doneLabel}).show();
        } catch (Exception e) {
            // Any exception from these steps is printed, and the click ends there.
            e.printStackTrace();
        }
    }
}

/*
 * Ends the loading state on NotificationActivity and, for a non-zero code, shows the message in an
 * alert. Nothing happens unless the loading dialog exists and is showing, so a code that arrives
 * after it has closed shows no alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import brirotec.ad.spring.app.NotificationActivity;

public final class NotificationErrorRunnable implements Runnable {
    final NotificationActivity activity;
    private final int code;
    private final String message;

    public NotificationErrorRunnable(NotificationActivity notificationActivity, int i, String str) {
        activity = notificationActivity;
        code = i;
        message = str;
    }

    @Override
    public final void run() {
        if (NotificationActivity.getLoadingDialog(activity) != null && NotificationActivity.getLoadingDialog(activity).isShowing()) {
            NotificationActivity.getLoadingDialog(activity).dismiss();
            // Code 0 only closes the loading dialog.
            if (code != 0) {
                AlertDialog alert_dialog = new AlertDialog.Builder(activity).create();
                TextView message_text_view = new TextView(activity);
                LinearLayout message_layout = new LinearLayout(activity);
                // The text sits in a padded layout inside a ScrollView, so a long message scrolls
                // instead of overflowing the alert; the padding is 5 pixels left and right.
                message_layout.setPadding(5, 0, 5, 0);
                message_layout.addView(message_text_view);
                ScrollView message_scroll_view = new ScrollView(activity);
                message_scroll_view.addView(message_layout);
                alert_dialog.setView(message_scroll_view);
                message_text_view.setText(message);
                alert_dialog.setTitle(SpriiingStrings.noticeLabel);
                alert_dialog.setButton(SpriiingStrings.okLabel, new ErrorDialogDismissListener(this, alert_dialog));
                alert_dialog.show();
            }
        }
    }
}

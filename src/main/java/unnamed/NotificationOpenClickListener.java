/*
 * Opens NotificationActivity from MainActivity, with the extra poke set to false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.NotificationActivity;

public final class NotificationOpenClickListener implements View.OnClickListener {
    final MainActivity activity;

    public NotificationOpenClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        // Turns off the notification alert on the shared connection before the screen opens.
        MainActivity.connection.setAlertEnabled(AlertType.ALERT_NOTIFICATION, false);
        Intent notification_intent = new Intent(activity, NotificationActivity.class);
        notification_intent.putExtra("poke", false);
        activity.startActivity(notification_intent);
        // Called right after startActivity so that the slideup and slideout animations apply to
        // this transition.
        activity.overridePendingTransition(R.anim.slideup, R.anim.slideout);
    }
}

/*
 * Builds a new alert on every run, with an alert icon and the connection-error text. Its single
 * try-again button only dismisses the alert, so nothing is retried from here.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.NotificationActivity;

public final class ShowAlertDialogTask implements Runnable {
    final NotificationActivity activity;

    public ShowAlertDialogTask(NotificationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        AlertDialog alert = new DialogBuilder(this.activity).create();
        alert.setIcon(R.drawable.alert2);
        alert.setMessage(SpriiingStrings.connectionErrorLabel);
        alert.setButton(SpriiingStrings.tryAgainLabel, new DismissAlertClickListener(this, alert));
        alert.show();
    }
}

/*
 * Builds and shows a new network-timeout notice on each run. Its done button is given that same
 * dialog through DismissOnClickListener, so pressing it closes the notice.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.NotificationActivity;

public final class ShowMessageDialogTask implements Runnable {
    final NotificationActivity activity;

    public ShowMessageDialogTask(NotificationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        AlertDialog netTimeoutAlert = new DialogBuilder(this.activity).create();
        netTimeoutAlert.setMessage(SpriiingStrings.networkTimeoutNotice);
        netTimeoutAlert.setButton(SpriiingStrings.doneLabel, new DismissOnClickListener(this, netTimeoutAlert));
        netTimeoutAlert.show();
    }
}

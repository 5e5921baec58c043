/*
 * Builds and shows an alert titled with the content-missing label that has one OK button.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.MainActivity;

public final class ContentMissingAlertRunnable implements Runnable {
    final MainActivity activity;

    public ContentMissingAlertRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        final AlertDialog alert_dialog = new DialogBuilder(activity).create();
        alert_dialog.setTitle(SpriiingStrings.contentMissingLabel);
        // The button's listener does nothing; Android closes the alert itself after a button
        // press.
        alert_dialog.setButton(SpriiingStrings.okLabel, new NoOpDialogClickListener(this));
        alert_dialog.show();
    }
}

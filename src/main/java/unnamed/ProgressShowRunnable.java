/*
 * Shows an indeterminate, cancelable progress dialog on NameActivity and stores it there.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.NameActivity;

public final class ProgressShowRunnable implements Runnable {
    final NameActivity activity;

    public ProgressShowRunnable(NameActivity nameActivity) {
        activity = nameActivity;
    }

    @Override
    public final void run() {
        NameActivity.setProgressDialog(activity, ProgressDialog.show(activity, SpriiingStrings.pleaseWaitLabel, SpriiingStrings.pleaseWaitLabel, true, true));
        // Because the dialog is cancelable, the back key can close it; the attached listener then
        // does nothing further.
        NameActivity.getProgressDialog(activity).setOnCancelListener(new ProgressCancelListener(this));
    }
}

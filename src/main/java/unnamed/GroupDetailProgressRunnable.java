/*
 * Shows an indeterminate, cancelable wait dialog over the group detail activity and stores it
 * there. It then attaches a listener that cancels the pending group service request when the user
 * backs out; it creates a dialog, so it has to run on the UI thread.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.GroupDetailActivity;

public final class GroupDetailProgressRunnable implements Runnable {

    final GroupDetailActivity activity;

    public GroupDetailProgressRunnable(final GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The first true makes the dialog indeterminate and the second makes it cancelable, which
        // is what lets the cancel listener fire.
        GroupDetailActivity.setProgressDialog(this.activity, ProgressDialog.show(this.activity, SpriiingStrings.pleaseWaitLabel, SpriiingStrings.pleaseWaitLabel, true, true));
        GroupDetailActivity.getProgressDialog(this.activity).setOnCancelListener(new GroupDetailProgressCancelListener(this));
    }
}

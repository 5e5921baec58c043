/*
 * Shows the activity's wait dialog on the UI thread and wires its cancel event to cancelling the
 * group service request the activity is tracking.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.GroupDetailActivity;

public final class GroupDetailProgressStarter implements Runnable {

    final GroupDetailActivity activity;

    public GroupDetailProgressStarter(final GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The two true flags give an indeterminate bar and let back press cancel the dialog, which
        // triggers the listener set below.
        GroupDetailActivity.setProgressDialog(this.activity, ProgressDialog.show(this.activity, SpriiingStrings.pleaseWaitLabel, SpriiingStrings.pleaseWaitLabel, true, true));
        // The dialog is read back from the activity so the listener goes onto the dialog just
        // stored.
        GroupDetailActivity.getProgressDialog(this.activity).setOnCancelListener(new GroupDetailProgressStarterCancelListener(this));
    }
}

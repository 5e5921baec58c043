/*
 * Handles cancellation of the group detail progress dialog by asking the activity's group service
 * to cancel the request whose id the activity currently holds.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupDetailActivity;

final class GroupDetailProgressCancelListener implements DialogInterface.OnCancelListener {

    final GroupDetailProgressRunnable outer;

    GroupDetailProgressCancelListener(final GroupDetailProgressRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // The request id is read when the cancel happens, not when the listener is built, so the
        // last request the activity stored is the one cancelled.
        GroupDetailActivity.getGroupService(this.outer.activity).cancelRequest(GroupDetailActivity.getRequestId(this.outer.activity));
    }
}

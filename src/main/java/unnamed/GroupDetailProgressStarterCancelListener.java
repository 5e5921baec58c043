/*
 * Cancel listener for the starter's wait dialog; it cancels, through the group service, the
 * request id the activity holds at cancel time.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupDetailActivity;

final class GroupDetailProgressStarterCancelListener implements DialogInterface.OnCancelListener {

    final GroupDetailProgressStarter outer;

    GroupDetailProgressStarterCancelListener(final GroupDetailProgressStarter outer) {
        this.outer = outer;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // Looks up the id only now, so a request replaced after the dialog opened is the one
        // cancelled.
        GroupDetailActivity.getGroupService(this.outer.activity).cancelRequest(GroupDetailActivity.getRequestId(this.outer.activity));
    }
}

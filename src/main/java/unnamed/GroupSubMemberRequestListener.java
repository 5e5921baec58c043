/*
 * Handles a dialog button by showing the loading dialog and, if the user is the group manager or
 * the topic owner, sending an action for the current topic. It then refreshes tab 4 for every
 * user. Exceptions from any step are caught and discarded, leaving the loading dialog as it is.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubMemberRequestListener implements DialogInterface.OnClickListener {

    final GroupSubActivity activity;

    public GroupSubMemberRequestListener(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        try {
            // Checked first so show is not called on a dialog that is already showing.
            if (!GroupSubActivity.getLoadingDialog().isShowing()) {
                GroupSubActivity.getLoadingDialog().show();
            }
            if (GroupSubActivity.getManagerId(this.activity) == GroupSubActivity.myUserId || GroupSubActivity.myUserId == GroupSubActivity.getTopicOwnerId(this.activity)) {
                // The returned id replaces the activity's pending request id; for other users
                // nothing is sent.
                GroupSubActivity.setPendingRequestId(this.activity, GroupSubActivity.manager.sendAction(1, 8, GroupSubActivity.getTopicId(this.activity)));
            }
            GroupSubActivity.refreshTabFor(this.activity, 4);
        } catch (Exception ex) {
            final String message = "groupMemberRequest e - " + ex.toString();
            MediaFileUtils.doNothing();
        }
    }
}

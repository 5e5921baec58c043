/*
 * Sends a group request for the activity's group ids aimed at the one selected member and stores
 * the returned id as the activity's pending request.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubFetchRunnable implements Runnable {

    final GroupSubActivity activity;

    public GroupSubFetchRunnable(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // If the send throws, the exception is only printed and the setter is never reached,
            // so the previous pending id stays in place.
            GroupSubActivity.setPendingRequestId(this.activity, GroupSubActivity.manager.sendGroupRequest(this.activity.groupIdArray, null, null, 0, null, new int[]{GroupSubActivity.getSelectedMemberId(this.activity)}, 12));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

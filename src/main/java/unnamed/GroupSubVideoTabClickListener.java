/*
 * Switches the group screen to tab mode 2 and, while the video request id is null and the device
 * is online, requests group content and shows the video progress view. The request id is kept on
 * the activity and in the pending map, so later clicks send nothing new while it is set.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubVideoTabClickListener implements View.OnClickListener {

    final GroupSubActivity activity;

    public GroupSubVideoTabClickListener(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        GroupSubActivity.setTabMode(this.activity, 2);
        // Starts false and becomes true only when a request is sent, so the progress view appears
        // only for a new fetch.
        boolean updateMode = 0 != 0;
        if (GroupSubActivity.getVideoRequestId(this.activity) == null && MediaFileUtils.isNetworkConnected(this.activity)) {
            updateMode = true;
            // Same call as the picture tab, except that the third argument is 3 instead of 1.
            GroupSubActivity.setVideoRequestId(this.activity, GroupSubActivity.manager.requestGroupContent(GroupSubActivity.getGroupId(), GroupSubActivity.database.getMyMemberId(), 3, 0, 1, 100));
            GroupSubActivity.getPendingRequests(this.activity).put(GroupSubActivity.getVideoRequestId(this.activity), GroupSubActivity.getVideoRequestId(this.activity));
        }
        // The tab switch happens first, and the video progress view is shown after it.
        GroupSubActivity.switchTabFor(this.activity, GroupSubActivity.getTabMode(this.activity));
        if (updateMode) {
            // 0 is View.VISIBLE.
            this.activity.findViewById(R.id.pgVideo).setVisibility(0);
        }
    }
}

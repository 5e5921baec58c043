/*
 * Switches the group screen to tab mode 1 and, while the picture request id is null and the device
 * is online, requests group content and shows the picture progress view. The request id is kept on
 * the activity and in the pending map, so later clicks send nothing new while that id is set.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubPictureTabClickListener implements View.OnClickListener {

    final GroupSubActivity activity;

    public GroupSubPictureTabClickListener(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        GroupSubActivity.setTabMode(this.activity, 1);
        // Starts false and becomes true only when a request goes out, so the progress view is
        // shown only for a new fetch.
        boolean updateMode = 0 != 0;
        if (GroupSubActivity.getPictureRequestId(this.activity) == null && MediaFileUtils.isNetworkConnected(this.activity)) {
            updateMode = true;
            GroupSubActivity.setPictureRequestId(this.activity, GroupSubActivity.manager.requestGroupContent(GroupSubActivity.getGroupId(), GroupSubActivity.database.getMyMemberId(), 1, 0, 1, 100));
            // The pending map is keyed by the request id itself, the same way the other senders in
            // this screen store theirs.
            GroupSubActivity.getPendingRequests(this.activity).put(GroupSubActivity.getPictureRequestId(this.activity), GroupSubActivity.getPictureRequestId(this.activity));
        }
        // The tab switch runs first, and the progress view is made visible after it.
        GroupSubActivity.switchTabFor(this.activity, GroupSubActivity.getTabMode(this.activity));
        if (updateMode) {
            // 0 is View.VISIBLE.
            this.activity.findViewById(R.id.pgPicture).setVisibility(0);
        }
    }
}

/*
 * Sets tab mode 3 and switches the view to it; unlike the picture and video tabs, it sends no
 * request and shows no progress view.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubRefreshClickListener implements View.OnClickListener {


    final GroupSubActivity activity;

    public GroupSubRefreshClickListener(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        GroupSubActivity.setTabMode(this.activity, 3);
        GroupSubActivity.switchTabFor(this.activity, GroupSubActivity.getTabMode(this.activity));
    }
}

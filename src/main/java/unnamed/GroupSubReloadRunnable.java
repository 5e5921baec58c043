/*
 * Refreshes whichever tab the activity has selected, reading the tab mode when it runs rather than
 * when it was created.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubReloadRunnable implements Runnable {

    final GroupSubActivity activity;

    public GroupSubReloadRunnable(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GroupSubActivity.refreshTabFor(this.activity, GroupSubActivity.getTabMode(this.activity));
    }
}

/*
 * Refreshes the shared chat panel so it redraws from whatever data it currently holds, without
 * reloading anything.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubListRefreshRunnable implements Runnable {

    final GroupSubActivity activity;

    public GroupSubListRefreshRunnable(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GroupSubActivity.getChatPanel().refresh();
    }
}

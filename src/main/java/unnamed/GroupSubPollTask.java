/*
 * Timer task that calls the activity's refresh on each tick; it runs on the Timer's own thread,
 * not the UI thread.
 */
package unnamed;

import java.util.TimerTask;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubPollTask extends TimerTask {
    final GroupSubActivity activity;

    public GroupSubPollTask(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GroupSubActivity.runRefresh(this.activity);
    }
}

/*
 * Asks the activity to refresh its typing indicator, in a form that can be posted to a handler.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubLoadRunnable implements Runnable {

    final GroupSubActivity activity;

    public GroupSubLoadRunnable(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GroupSubActivity.refreshTypingIndicator(this.activity);
    }
}

/*
 * Asks the activity to update its alert icons, in a form that can be posted to a handler.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubUpdateRunnable implements Runnable {

    final GroupSubActivity activity;

    public GroupSubUpdateRunnable(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GroupSubActivity.updateAlertIcons(this.activity);
    }
}

/*
 * Shows the shared loading dialog unless it is already visible, in a form that can be posted to
 * run on the UI thread.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubShowDialogRunnable implements Runnable {

    final GroupSubActivity activity;

    public GroupSubShowDialogRunnable(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!GroupSubActivity.getLoadingDialog().isShowing()) {
            GroupSubActivity.getLoadingDialog().show();
        }
    }
}

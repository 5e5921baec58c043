package unnamed;

import brirotec.ad.spring.app.NotificationActivity;

final class UiThreadTask implements Runnable {
    final ViewClickListener clickListener;

    UiThreadTask(ViewClickListener clickListener2) {
        this.clickListener = clickListener2;
    }

    @Override
    public final void run() {
        // While the list is already in delete mode, show the menu dialog instead; otherwise enter
        // delete mode and redraw the rows.
        if (NotificationActivity.getListAdapter().isFrozen()) {
            NotificationActivity.getMenuDialog(this.clickListener.activity).show();
            return;
        }
        NotificationActivity.getListAdapter().freeze();
        NotificationActivity.getListAdapter().refresh();
    }
}

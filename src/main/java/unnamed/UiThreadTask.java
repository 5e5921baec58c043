package unnamed;

import brirotec.ad.spring.app.NotificationActivity;

final class UiThreadTask implements Runnable {
    final ViewClickListener clickListener;

    UiThreadTask(ViewClickListener clickListener2) {
        this.clickListener = clickListener2;
    }

    @Override
    public final void run() {
        // While the adapter is busy, show the menu dialog instead; otherwise clear first so reload
        // starts from an empty list.
        if (NotificationActivity.getListAdapter().isBusy()) {
            NotificationActivity.getMenuDialog(this.clickListener.activity).show();
            return;
        }
        NotificationActivity.getListAdapter().clear();
        NotificationActivity.getListAdapter().reload();
    }
}

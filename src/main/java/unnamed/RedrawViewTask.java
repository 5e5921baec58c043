package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class RedrawViewTask implements Runnable {

  final GroupSubActivity activity;

  public RedrawViewTask(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void run() {
    // Calls refresh, then invalidate, which schedules a redraw.
    GroupSubActivity.getContentPanel(activity).refresh();
    GroupSubActivity.getContentPanel(activity).invalidate();
  }
}

/*
 * Runnable that refreshes and redraws the activity's content panel, fetching the panel through
 * GroupSubActivity.getContentPanel for each call.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class RedrawViewTask implements Runnable {

  final GroupSubActivity activity;

  public RedrawViewTask(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void run() {
    // Calls refreshAdapter, then invalidate, which schedules a redraw.
    GroupSubActivity.getContentPanel(activity).refreshAdapter();
    GroupSubActivity.getContentPanel(activity).invalidate();
  }
}

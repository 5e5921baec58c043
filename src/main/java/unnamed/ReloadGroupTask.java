/*
 * Runnable that refreshes whichever tab is current when it runs, using the mode from
 * GroupSubActivity.getTabMode.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class ReloadGroupTask implements Runnable {

  final GroupSubActivity activity;

  public ReloadGroupTask(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void run() {
    GroupSubActivity.refreshTabFor(activity, GroupSubActivity.getTabMode(activity));
  }
}

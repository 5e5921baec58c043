/*
 * Runnable that switches to the current tab and then refreshes it. getTabMode is read separately
 * for each call, so both use the mode current at run time.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class RefreshGroupTask implements Runnable {

  final GroupSubActivity activity;

  public RefreshGroupTask(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void run() {
    GroupSubActivity.switchTabFor(activity, GroupSubActivity.getTabMode(activity));
    GroupSubActivity.refreshTabFor(activity, GroupSubActivity.getTabMode(activity));
  }
}

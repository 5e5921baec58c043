/*
 * Runnable that closes the media progress dialog if it exists and is showing, then refreshes the
 * activity's current tab as read through getTabMode at run time.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class DismissProgressRefreshTask implements Runnable {

  final GroupSubActivity activity;
  public DismissProgressRefreshTask(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void run() {
    if (GroupSubActivity.getMediaProgress() != null && GroupSubActivity.getMediaProgress().isShowing()) {
      GroupSubActivity.getMediaProgress().dismiss();
    }
    GroupSubActivity.refreshTabFor(activity, GroupSubActivity.getTabMode(activity));
  }
}

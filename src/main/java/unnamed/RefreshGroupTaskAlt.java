/*
 * Runnable that refreshes the activity's current tab, using the tab mode read when it runs rather
 * than when it is built.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class RefreshGroupTaskAlt implements Runnable {
  
  final GroupSubActivity activity;

  public RefreshGroupTaskAlt(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  public final void run() {
    GroupSubActivity.refreshTabFor(this.activity, GroupSubActivity.getTabMode(this.activity));
  }
}

/*
 * Click handler that resets the tab mode to 0 and switches to that tab.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.GroupSubActivity;

public final class ResetGroupClickListener implements View.OnClickListener {
  final GroupSubActivity activity;

  public ResetGroupClickListener(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  public final void onClick(View v) {
    // The mode is set first because switchTabFor reads it back through getTabMode.
    GroupSubActivity.setTabMode(activity, 0);
    GroupSubActivity.switchTabFor(activity, GroupSubActivity.getTabMode(activity));
  }

}

/*
 * Runnable that refreshes the current tab and then hides the video progress bar with GONE, so it
 * no longer takes up layout space.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.GroupSubActivity;

public final class HideVideoProgressTask implements Runnable {

  final GroupSubActivity activity;
  public HideVideoProgressTask(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void run() {
    GroupSubActivity.refreshTabFor(activity, GroupSubActivity.getTabMode(activity));
    activity.findViewById(R.id.pgVideo).setVisibility(View.GONE);
  }
}

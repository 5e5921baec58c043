/*
 * Runnable that hides the story progress bar first and only then refreshes the current tab, the
 * reverse of the order in HideStoryProgressTask.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.GroupSubActivity;

public final class HideStoryThenRefreshTask implements Runnable {

  final GroupSubActivity activity;
  public HideStoryThenRefreshTask(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void run() {
    activity.findViewById(R.id.pgStory).setVisibility(View.GONE);
    GroupSubActivity.refreshTabFor(activity, GroupSubActivity.getTabMode(activity));
  }
}

/*
 * Runnable that refreshes the current tab and then hides the story progress bar with GONE, which
 * also removes the space it took in the layout.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.GroupSubActivity;

public final class HideStoryProgressTask implements Runnable {

  final GroupSubActivity activity;
  public HideStoryProgressTask(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void run() {
    GroupSubActivity.refreshTabFor(activity, GroupSubActivity.getTabMode(activity));
    activity.findViewById(R.id.pgStory).setVisibility(View.GONE);
  }
}

/*
 * Runnable that refreshes the current tab, removes the picture progress bar from the layout with
 * GONE, then switches to the same tab again. It reads the tab mode afresh at each step.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.GroupSubActivity;

public final class HidePictureProgressTask implements Runnable {

  final GroupSubActivity activity;
  public HidePictureProgressTask(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void run() {
    GroupSubActivity.refreshTabFor(this.activity, GroupSubActivity.getTabMode(this.activity));
    activity.findViewById(R.id.pgPicture).setVisibility(View.GONE);
    GroupSubActivity.switchTabFor(this.activity, GroupSubActivity.getTabMode(this.activity));
  }
}

/*
 * Runnable that closes the media progress dialog only when one exists and is showing. The null
 * check comes first, so a missing dialog is simply skipped.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class DismissProgressTask implements Runnable {

  final GroupSubActivity activity;
  public DismissProgressTask(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void run() {
    if (GroupSubActivity.getMediaProgress() != null && GroupSubActivity.getMediaProgress().isShowing()) {
      GroupSubActivity.getMediaProgress().dismiss();
    }
  }
}

/*
 * Dialog button handler that sends the action for a pending member request. It shows the shared
 * loading dialog, records the request's type code as the pending index, sends it through
 * GroupSubActivity.manager and refreshes the current tab.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class ApproveMemberClickListener implements DialogInterface.OnClickListener {

  final GroupSubActivity activity;
  public ApproveMemberClickListener(GroupSubActivity groupSubActivity,
      StoryContent request) {
    this.activity = groupSubActivity;
    this.request = request;
  }

  private final StoryContent request;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (!GroupSubActivity.getLoadingDialog().isShowing()) {
      GroupSubActivity.getLoadingDialog().show();
    }
    try {
      GroupSubActivity.setPendingIndex(activity, request.getTypeCode());
      GroupSubActivity.setPendingRequestId(
          activity,
          GroupSubActivity.manager.sendAction(1, 8, GroupSubActivity.getPendingIndex(activity)));
      GroupSubActivity.refreshTabFor(activity, GroupSubActivity.getTabMode(activity));
    } catch (Exception e) {
      String s = "groupMemberRequest e - " + e.toString();
      MediaFileUtils.doNothing();
      // On failure the loading dialog is dismissed so it does not stay on screen.
      if (GroupSubActivity.getLoadingDialog().isShowing()) {
        GroupSubActivity.getLoadingDialog().dismiss();
      }
    }
  }
}

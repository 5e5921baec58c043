/*
 * Confirm-dialog button handler that closes the confirm dialog and opens a loading dialog. It then
 * sends the join action for the item through GroupSubActivity.manager and records the item in the
 * selected list.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class JoinGroupClickListener implements DialogInterface.OnClickListener {

  final GroupSubActivity activity;
  public JoinGroupClickListener(GroupSubActivity groupSubActivity,
      FeedItem member) {
    this.activity = groupSubActivity;
    this.member = member;
  }

  private final FeedItem member;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    GroupSubActivity.getConfirmDialog(activity).dismiss();
    activity.createLoadingDialog();
    try {
      GroupSubActivity.manager.sendAction(1, member.getViewCount(), member.getTypeCode());
      GroupSubActivity.getSelectedItems(activity).add(member);
    } catch (Exception e) {
      if (GroupSubActivity.getMediaProgress() != null && GroupSubActivity.getMediaProgress().isShowing()) {
        GroupSubActivity.getMediaProgress().dismiss();
      }
      GroupSubActivity.getSelectedItems(activity).removeElement(member);
    }
  }
}

/*
 * Runnable that reuses the activity's shared default dialog to announce a sent friend request. It
 * sets the message and a done button with a no-op handler, dismisses the dialog if it is already
 * showing, then shows it again.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class ShowUpdateDialogTask implements Runnable {

  final GroupSubActivity activity;
  public ShowUpdateDialogTask(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void run() {
    GroupSubActivity.getDefaultDialog(activity).setMessage(SpriiingStrings.friendRequestSentNotice);
    GroupSubActivity.getDefaultDialog(activity).setButton(SpriiingStrings.doneLabel, new NoOpClickListener(this));
    if (GroupSubActivity.getDefaultDialog(activity) != null && GroupSubActivity.getDefaultDialog(activity).isShowing()) {
      GroupSubActivity.getDefaultDialog(activity).dismiss();
    }
    GroupSubActivity.getDefaultDialog(activity).show();
  }
}

/*
 * Runnable that, when run, passes a group id, message and integer flag captured at construction to
 * GroupSubActivity.updateTypingUser together with the given activity.
 */
package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class ApplyGroupTask implements Runnable {

  final GroupSubActivity activity;
  public ApplyGroupTask(GroupSubActivity groupSubActivity,
      int groupId,
      String message,
      int response) {
    this.activity = groupSubActivity;
    this.groupId = groupId;
    this.message = message;
    this.flag = response;
  }

  private final int groupId;
  private final String message;
  private final int flag;
  
  @Override
  public final void run() {
    GroupSubActivity.updateTypingUser(activity, groupId, message, flag);
  }
}

package unnamed;

import brirotec.ad.spring.app.GroupSubActivity;

public final class ApplyStringTask implements Runnable {

  final GroupSubActivity activity;
  public ApplyStringTask(GroupSubActivity groupSubActivity,
      String message) {
    this.activity = groupSubActivity;
    this.message = message;
  }
  private final String message;

  @Override
  public final void run() {
    // Delivery ack (9000): reloads the stored copy of the group's message with this id into its row.
    GroupSubActivity.refreshMessage(GroupSubActivity.getGroupId(), this.message);
  }
}

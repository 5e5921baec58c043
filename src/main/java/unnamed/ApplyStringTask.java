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
    // Stores message as the pending request id, keyed by the static group id rather than by this
    // activity.
    GroupSubActivity.setPendingRequestId(GroupSubActivity.getGroupId(), this.message);
  }
}

/*
 * Runnable that closes any media progress dialog that is showing, then shows a new
 * connection-error alert. Its done button uses DismissAlertListener to dismiss that same alert.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.GroupSubActivity;

public final class ShowAlertTask implements Runnable {

  final GroupSubActivity activity;
  public ShowAlertTask(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void run() {
    // The null check runs before isShowing, so a missing progress dialog is skipped.
    if (GroupSubActivity.getMediaProgress() != null && GroupSubActivity.getMediaProgress().isShowing()) {
      GroupSubActivity.getMediaProgress().dismiss();
    }
    AlertDialog alert = new DialogBuilder(activity).create();
    alert.setMessage(SpriiingStrings.connectionErrorLabel);
    alert.setButton(SpriiingStrings.doneLabel, new DismissAlertListener(this, alert));
    alert.show();
  }
}

/*
 * Runnable that builds an alert through DialogBuilder with the given message and shows it. Its
 * done button uses a DismissDialogListener that closes this same alert.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.GroupSubActivity;

public final class MessageDialogTask implements Runnable {

  final GroupSubActivity activity;
  
  public MessageDialogTask(GroupSubActivity groupSubActivity,
      String message) {
    this.activity = groupSubActivity;
    this.message = message;
  }
  private final String message;

  @Override
  public final void run() {
    AlertDialog alert = new DialogBuilder(activity).create();
    alert.setMessage(message);
    alert.setButton(SpriiingStrings.doneLabel, new DismissDialogListener(this, alert));
    alert.show();
  }
}

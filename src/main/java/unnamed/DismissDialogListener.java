package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Done-button handler for MessageDialogTask's alert. It dismisses the alert and never reads task.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
  
  final MessageDialogTask task;
  private final AlertDialog alert;

  DismissDialogListener(MessageDialogTask task, AlertDialog alert) {
    this.task = task;
    this.alert = alert;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    alert.dismiss();
  }
}

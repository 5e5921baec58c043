/*
 * Button handler that dismisses the AlertDialog it was built with, which ShowAlertTask passes in,
 * instead of acting on the dialog argument.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissAlertListener implements DialogInterface.OnClickListener {
  
  final ShowAlertTask task;
  private final AlertDialog alert;

  DismissAlertListener(ShowAlertTask task, AlertDialog alert) {
    this.task = task;
    this.alert = alert;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    alert.dismiss();
  }
}

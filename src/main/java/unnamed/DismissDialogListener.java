/*
 * Button handler that dismisses the AlertDialog given at construction. The owner is typed as
 * Object, so any caller, such as MessageDialogTask, can pass itself.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  
  final Object task;
  private final AlertDialog alert;

  public DismissDialogListener(Object task, AlertDialog alert) {
    this.task = task;
    this.alert = alert;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    alert.dismiss();
  }
}

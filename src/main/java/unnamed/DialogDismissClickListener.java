/*
 * Button handler that dismisses the AlertDialog captured at construction, not the DialogInterface
 * passed in. It serves CreateDialogRunnable's try-again button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {
  DialogDismissClickListener(CreateDialogRunnable owner,
      AlertDialog parameter) {
    super();
    this.owner = owner;
    this.dialog = parameter;
    return;
  }

  public final void onClick(DialogInterface dialog, int which) {
    this.dialog.dismiss();
  }

  final CreateDialogRunnable owner;
  private final AlertDialog dialog;
}

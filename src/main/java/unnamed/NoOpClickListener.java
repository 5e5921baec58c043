package unnamed;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
  final ShowUpdateDialogTask task;

  NoOpClickListener(ShowUpdateDialogTask task) {
    this.task = task;
  }

  /**
   * Does nothing; an AlertDialog button closes the dialog by itself.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}

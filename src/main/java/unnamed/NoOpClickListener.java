/*
 * Dialog button handler that does nothing on click. Each constructor fills one owner field and
 * leaves the other null: one is for ShowUpdateDialogTask and the other for NotificationActivity.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.NotificationActivity;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
  final ShowUpdateDialogTask task;
  final NotificationActivity activity;

  NoOpClickListener(ShowUpdateDialogTask task) {
    this.task = task;
    this.activity = null;
  }

  public NoOpClickListener(NotificationActivity activity2) {
    this.task = null;
    this.activity = activity2;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}

/*
 * Runnable that shows CheckInListActivity's shared alert dialog. If the dialog is already up, it
 * is dismissed first and then shown again.
 */
package unnamed;

import brirotec.ad.spring.app.CheckInListActivity;

public final class ShowDialogRunnable implements Runnable {
  public ShowDialogRunnable(CheckInListActivity owner) {
    super();
    this.owner = owner;
  }

  public final void run() {
    if (CheckInListActivity.getAlertDialog().isShowing()) {
      CheckInListActivity.getAlertDialog().dismiss();
    }
    CheckInListActivity.getAlertDialog().show();
    
    return;
  }
  
  final CheckInListActivity owner;
}

/*
 * Runnable that closes CheckInListActivity's static progress dialog only when one exists and is
 * currently showing, so an absent or hidden dialog is left alone.
 */
package unnamed;

import brirotec.ad.spring.app.CheckInListActivity;

public final class DismissDialogRunnable implements Runnable {
  public DismissDialogRunnable(CheckInListActivity owner) {
    super();
    this.owner = owner;
  }

  public final void run() {
    if (CheckInListActivity.getProgressDialog() != null && CheckInListActivity.getProgressDialog().isShowing()) {
      CheckInListActivity.getProgressDialog().dismiss();
    }
    
    return;
  }
  
  final CheckInListActivity owner;
}

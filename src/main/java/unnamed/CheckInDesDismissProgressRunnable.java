/*
 * Runnable that closes the CheckInDes progress dialog only when it exists and is showing, so
 * posting it when the dialog is absent or hidden does nothing.
 */
package unnamed;

import brirotec.ad.spring.app.CheckInDes;

public final class CheckInDesDismissProgressRunnable implements Runnable {
  public CheckInDesDismissProgressRunnable(CheckInDes owner) {
    super();
    this.owner = owner;
  }

  public final void run() {
    if (CheckInDes.getProgressDialog(this.owner) != null && CheckInDes.getProgressDialog(this.owner).isShowing()) {
      CheckInDes.getProgressDialog(this.owner).dismiss();
    }
    
    return;
  }
  
  final CheckInDes owner;
}

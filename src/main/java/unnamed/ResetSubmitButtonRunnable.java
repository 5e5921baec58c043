/*
 * Runnable that acts on a CheckInDes through the activity's static accessors, passing the owner
 * given at construction.
 */
package unnamed;

import brirotec.ad.spring.app.CheckInDes;

public final class ResetSubmitButtonRunnable implements Runnable {
  public ResetSubmitButtonRunnable(CheckInDes owner) {
    super();
    this.owner = owner;
  }

  /**
   * Re-enables submit, then toggles the message dialog.
   */
  public final void run() {
    CheckInDes.getCheckInButton(this.owner).setEnabled(true);
    CheckInDes.getStorage(this.owner);
    MessageDialog.toggle();
    
    return;
  }
  
  final CheckInDes owner;
}

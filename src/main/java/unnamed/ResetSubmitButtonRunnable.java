package unnamed;

import brirotec.ad.spring.app.CheckInDes;

public final class ResetSubmitButtonRunnable implements Runnable {
  public ResetSubmitButtonRunnable(CheckInDes owner) {
    super();
    this.owner = owner;
  }

  /**
   * Re-enables submit, then completes the check-in and toggles the message dialog.
   */
  public final void run() {
    CheckInDes.getSubmitButton(this.owner).setEnabled(true);
    CheckInDes.completeCheckIn(this.owner);
    MessageDialog.toggle();
    
    return;
  }
  
  final CheckInDes owner;
}

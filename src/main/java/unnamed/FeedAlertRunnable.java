/*
 * Runnable that re-enables the CheckInDes check-in button and turns on the connector's feed alert,
 * both through the owner's accessors.
 */
package unnamed;

import brirotec.ad.spring.app.CheckInDes;

public final class FeedAlertRunnable implements Runnable {
  public FeedAlertRunnable(CheckInDes owner) {
    super();
    this.owner = owner;
  }

  public final void run() {
    CheckInDes.getCheckInButton(this.owner).setEnabled(true);
    CheckInDes.getConnector(this.owner).setAlertEnabled(AlertType.ALERT_FEED, true);
    
    return;
  }
  
  final CheckInDes owner;
}

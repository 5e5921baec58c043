/*
 * Runnable that hands a new Vector of rows to the CheckInListActivity adapter and then notifies it
 * of the change, so the list redraws from that data.
 */
package unnamed;

import java.util.Vector;

import brirotec.ad.spring.app.CheckInListActivity;

public final class CheckInListRefreshRunnable implements Runnable {
  public CheckInListRefreshRunnable(CheckInListActivity owner, Vector data) {
    super();
    this.owner = owner;
    this.data = data;
  }

  public final void run() {
    CheckInListActivity.getAdapter(this.owner).setData(this.data);
    CheckInListActivity.getAdapter(this.owner).notifyDataChanged();
    
    return;
  }
  
  final CheckInListActivity owner;
  private final Vector data;
}

package unnamed;

import brirotec.ad.spring.app.CheckInListActivity;

public final class RefreshListRunnable2 implements Runnable {
  public RefreshListRunnable2(CheckInListActivity owner) {
    super();
    this.owner = owner;
  }

  /**
   * Touches the adapter, so this must run on the UI thread.
   */
  public final void run() {
    CheckInListActivity.getAdapter(this.owner).notifyDataChanged();
    
    return;
  }
  
  final CheckInListActivity owner;
}

/*
 * When the dialog is cancelled, aborts CheckInListActivity's pending request through the shared
 * data service if an id is recorded, then finishes the activity in either case.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.CheckInListActivity;

public final class CancelAndFinishListener implements DialogInterface.OnCancelListener {
  public CancelAndFinishListener(CheckInListActivity owner) {
    super();
    this.owner = owner;
  }

  public final void onCancel(DialogInterface dialog) {
    if (CheckInListActivity.getRequestId(this.owner) != null) {
      CheckInListActivity.getDataService().cancelRequest(CheckInListActivity.getRequestId(this.owner));
    }
    
    this.owner.finish();
    
    return;
  }
  
  final CheckInListActivity owner;
}

/*
 * Button handler that dismisses CheckInListActivity's shared alert dialog and then finishes the
 * activity, whichever button triggered it.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.CheckInListActivity;

public final class DismissAndFinishListener implements DialogInterface.OnClickListener {
  public DismissAndFinishListener(CheckInListActivity owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which) {
    // The dialog is dismissed first so it does not leak its window when the activity finishes.
    CheckInListActivity.getAlertDialog().dismiss();
    this.owner.finish();
    
    return;
  }
  
  final CheckInListActivity owner;
}

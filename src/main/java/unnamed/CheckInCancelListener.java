/*
 * When the dialog is cancelled, cancels the CheckInDes request through its connector, but only if
 * a request id has been stored. The activity itself stays open.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.CheckInDes;

public final class CheckInCancelListener implements DialogInterface.OnCancelListener {
  public CheckInCancelListener(CheckInDes owner) {
    super();
    this.owner = owner;
  }

  public final void onCancel(DialogInterface dialog) {
    if (CheckInDes.getRequestId(this.owner) != null) {
      CheckInDes.getConnector(this.owner).cancelRequest(CheckInDes.getRequestId(this.owner));
    }
    
    return;
  }
  
  final CheckInDes owner;
}

/*
 * Submits a check-in from CheckInDes. It disables the button, shows progress and sends the request
 * through the connector, keeping the returned id so a cancel listener can abort it. A positive
 * location id goes through submit; otherwise the full new-place details go through submitNewPlace.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.CheckInDes;

public final class CheckInDesSubmitListener implements View.OnClickListener {
  public CheckInDesSubmitListener(CheckInDes owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(View v) {
    // The button is disabled first so repeated taps cannot send a second request while this one is
    // being set up.
    CheckInDes.getCheckInButton(this.owner).setEnabled(false);
    
    try {
      if (!CheckInDes.getProgressDialog(this.owner).isShowing()) {
	CheckInDes.getProgressDialog(this.owner).show();
      }
      
      if (CheckInDes.getLocationId(this.owner) > 0) {
	CheckInDes.setRequestId(this.owner, CheckInDes.getConnector(this.owner).submit(CheckInDes.getMemberId(this.owner), CheckInDes.getDetailEdit(this.owner).getText().toString(), CheckInDes.getLocationId(this.owner)));
      } else {
	CheckInDes.setRequestId(this.owner, CheckInDes.getConnector(this.owner).submitNewPlace(CheckInDes.getMemberId(this.owner), CheckInDes.getDetailEdit(this.owner).getText().toString(), CheckInDes.getLocationName(this.owner), CheckInDes.getPlaceCategoryId(this.owner), CheckInDes.getLatitude(), CheckInDes.getLongitude(), CheckInDes.getStreet(this.owner), CheckInDes.getCity(this.owner), CheckInDes.getState(this.owner), CheckInDes.getZip(this.owner)));
      }
    } catch (Exception exception) {
      // On any failure the progress dialog is closed and the button re-enabled, so the user can
      // try again.
      exception.printStackTrace();
      CheckInDes.getProgressDialog(this.owner).dismiss();
      CheckInDes.getCheckInButton(this.owner).setEnabled(true);
    }
    
    
    return;
  }

  final CheckInDes owner;
}

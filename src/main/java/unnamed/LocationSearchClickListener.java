/*
 * Dialog button handler that starts a nearby search from the network provider's last known
 * location. The coordinates go to the session manager as strings, and its returned id is kept as
 * the pending request. Progress is then shown and the dialog closed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import brirotec.ad.spring.app.ContactActivity;

public final class LocationSearchClickListener implements DialogInterface.OnClickListener {
  public LocationSearchClickListener(ContactActivity owner,
      AlertDialog parameter) {
    super();
    this.owner = owner;
    this.dialog = parameter;
  }

  public final void onClick(DialogInterface dialog, int which) {
    LocationManager locationManager = this.owner.gpsManager;
    Location currentLocation = locationManager
	.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    
    // A null last location throws inside this try, so it reaches the catch like any other search
    // failure.
    try {
      final String LATITUDE = ("" + currentLocation.getLatitude());
      final String LONGITUDE = ("" + currentLocation.getLongitude());
      ContactActivity.setPendingRequestId(
	  this.owner,
	  ContactActivity.getSessionManager(this.owner).findNearby(LATITUDE,
	      LONGITUDE));
    } catch (Exception e) {
      String errorCode = "Error - " + e.toString();
      
      MediaFileUtils.doNothing();
      // On failure the location-unavailable toast is shown and the dialog closed without showing
      // progress.
      Toast.makeText(this.dialog.getContext(), SpriiingStrings.locationUnavailable, Toast.LENGTH_LONG).show();
      this.dialog.dismiss();
      return;
    }

    // Progress is shown only once the search has started.
    this.owner.showProgress();
    this.dialog.dismiss();
    return;
  }

  final ContactActivity owner;
  private final AlertDialog dialog;
}

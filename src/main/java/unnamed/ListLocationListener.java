/*
 * Location listener for CheckInListActivity. While the activity is locating, it stores a fix's
 * latitude and longitude on the activity and then calls updateLocationState(false). Provider
 * changes show a GPS toast, and status changes are ignored.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import brirotec.ad.spring.app.CheckInListActivity;

public final class ListLocationListener implements LocationListener {
  private ListLocationListener(CheckInListActivity owner) {
    super();
    this.owner = owner;
  }

  // The byte argument only selects this public constructor
  public ListLocationListener(CheckInListActivity owner, byte marker) {
    this(owner);
  }

  public final void onLocationChanged(Location location) {
    // A null location is skipped, and so is any fix that arrives when the activity is not
    // locating; such fixes change nothing.
    if (location != null && CheckInListActivity.isLocating(this.owner)) {
      CheckInListActivity.setLatitude(this.owner, location.getLatitude());
      CheckInListActivity.setLongitude(this.owner, location.getLongitude());
      this.owner.updateLocationState(false);
    }

    return;
  }

  public final void onProviderDisabled(String arg1) {
    CheckInListActivity.showToast("Gps Disabled");
    return;
  }

  public final void onProviderEnabled(String arg1) {
    CheckInListActivity.showToast("Gps Enabled");
    return;
  }

  public final void onStatusChanged(String arg1, int arg2, Bundle arg3) {
    return;
  }

  final CheckInListActivity owner;
}

/*
 * Location listener for CheckInCreate. When a fix arrives while the activity is locating, it
 * stores the coordinates in CheckInCreate's static fields, reverse-geocodes them into the
 * activity's street, city, state and zip fields, then turns location updates off. Provider changes
 * only show a GPS toast.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import brirotec.ad.spring.app.CheckInCreate;

public final class GeocodingLocationListener implements LocationListener {
  public GeocodingLocationListener(CheckInCreate owner) {
    super();
    this.owner = owner;
  }

  private String reverseGeocode(GeoPoint point) {
    String address = "";
    Geocoder geocoder = new Geocoder(this.owner.getBaseContext(), Locale.getDefault());
    
    try {
      // GeoPoint holds microdegrees, so dividing by 1E6 gives degrees; for example, 37422000
      // becomes 37.422.
      double latitude = (point.getLatitudeE6() / 1E6);
      double longitude = (point.getLongitudeE6() / 1E6);
      List addresses = geocoder.getFromLocation(latitude, longitude, 1);
      if (addresses.size() > 0) {
	for (int i = 0; i <= ((Address)addresses.get(0)).getMaxAddressLineIndex(); ++i) {
	  String addressLine = ((Address)addresses.get(0)).getAddressLine(i);
	  address += addressLine + " ";
	  switch (i) {
	  case 0:
	    CheckInCreate.setAddress(this.owner, addressLine);
	    break;
	  case 1:
	    CheckInCreate.setCityName(this.owner, addressLine);
	    break;
	  case 2:
	    // The third line holds the state and the zip code
	    String[] addressTokens = addressLine.split(" ");
	    if (addressTokens.length > 0) {
	      CheckInCreate.setStateName(this.owner, addressTokens[0]);
	    }
	    if (addressTokens.length <= 1) {
	      // With no second token the zip setter is skipped. A fourth or later line is only added
	      // to the returned string.
	      continue;
	    }
	    CheckInCreate.setLocationName(this.owner, addressTokens[1]);
	    break;
	  }
	  
	}
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return address;
  }

  public final void onLocationChanged(Location location) {
    if (location != null && CheckInCreate.isLocating(this.owner)) {
      CheckInCreate.setLatitude(location.getLatitude());
      CheckInCreate.setLongitude(location.getLongitude());
      
      // The coordinates are turned back into microdegrees. The int cast truncates, so 37.4220009
      // becomes 37422000.
      reverseGeocode(new GeoPoint((int)(CheckInCreate.getLatitude() * 1E6), (int)(CheckInCreate.getLongitude() * 1E6)));
      
      this.owner.setLocationUpdates(false);
    }

    return;
  }

  public final void onProviderDisabled(String arg1) {
    CheckInCreate.showToast("Gps Disabled");

    return;
  }

  public final void onProviderEnabled(String arg1) {
    CheckInCreate.showToast("Gps Enabled");

    return;
  }

  public final void onStatusChanged(String arg1, int arg2, Bundle arg3) {
    return;
  }

  final CheckInCreate owner;
}

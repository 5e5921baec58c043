package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.List;
import java.util.Locale;

import brirotec.ad.spring.app.CreateTopicActivity;

public final class TopicLocationListener implements LocationListener {
	final CreateTopicActivity activity;

	public TopicLocationListener(CreateTopicActivity activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the story's coordinates at the latest network fix. An empty location field gets the
	 * fix's first address line, which is also stored as the address, since submitTopic sends the
	 * coordinates only while the field still equals that address.
	 */
	public final void onLocationChanged(Location location) {
		if (location == null) {
			return;
		}
		CreateTopicActivity.setLatitude(activity, location.getLatitude());
		CreateTopicActivity.setLongitude(activity, location.getLongitude());
		try {
			List<Address> found = new Geocoder(activity, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (found != null && !found.isEmpty() && CreateTopicActivity.getLocationInput(activity).getText().length() == 0) {
				CreateTopicActivity.setAddress(activity, found.get(0).getAddressLine(0));
				CreateTopicActivity.getLocationInput(activity).setText(CreateTopicActivity.getAddress(activity));
			}
		} catch (Exception e) {
			// Without a geocoder result the field is left as it is.
			e.printStackTrace();
		}
	}

	public final void onProviderDisabled(String provider) {
	}

	public final void onProviderEnabled(String provider) {
	}

	public final void onStatusChanged(String provider, int status, Bundle extras) {
	}
}

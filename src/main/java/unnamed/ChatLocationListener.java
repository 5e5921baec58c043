/*
 * Location listener whose four callbacks are all empty, so location changes, provider enabling or
 * disabling and status changes are received and ignored.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatLocationListener implements LocationListener {
	final ChatActivity activity;
	
	public ChatLocationListener(ChatActivity a) {
		activity = a;
	}
	
	public final void onLocationChanged(Location location) {
	}

	public final void onProviderDisabled(String provider) {
	}

	public final void onProviderEnabled(String provider) {
	}

	public final void onStatusChanged(String provider, int status, Bundle extras) {
	}
}

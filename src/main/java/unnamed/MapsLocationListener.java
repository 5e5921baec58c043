/*
 * Receives location fixes for MapsActivity. For a fix taken while location is enabled, it moves
 * the map point there, shows the address, recenters the map and stops updates. Provider changes
 * are reported through the UI thread or a toast.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;

import brirotec.ad.spring.app.MapsActivity;

public final class MapsLocationListener implements LocationListener {
    final MapsActivity activity;

    private MapsLocationListener(MapsActivity mapsActivity) {
        activity = mapsActivity;
    }

    /**
     * The byte argument is ignored; this constructor just calls the private one.
     */
    public MapsLocationListener(MapsActivity mapsActivity, byte b) {
        this(mapsActivity);
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (location != null && MapsActivity.isLocationEnabled(this.activity)) {
            activity.runOnUiThread(new DismissProgressRunnable(this));
            MapsActivity.disableLocation(this.activity);
            // GeoPoint takes microdegrees, and the cast truncates toward zero, so 48.1371549
            // becomes 48137154.
            MapsActivity.setPoint(this.activity, new GeoPoint((int) (location.getLatitude() * 1000000.0d), (int) (location.getLongitude() * 1000000.0d)));
            MapsActivity.setLatitude(Double.valueOf(location.getLatitude()));
            MapsActivity.setLongitude(Double.valueOf(location.getLongitude()));
            activity.address = activity.getAddress(MapsActivity.getPoint(this.activity));
            // The address toast is skipped when the lookup returns null or an empty string.
            if (!(activity.address == null || activity.address.equals(""))) {
                MapsActivity.displayToast(activity.address);
            }
            // A failed recenter is caught, so updates are still switched off, the map is redrawn
            // and loading is hidden.
            try {
                MapsActivity.recenter(this.activity);
            } catch (Exception e) {
            }
            activity.setLocationUpdates(false);
            MapsActivity.getMapView(this.activity).invalidate();
            MapsActivity.hideLoading(this.activity);
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        activity.runOnUiThread(new GpsDisabledRunnable(this));
    }

    @Override
    public final void onProviderEnabled(String provider) {
        MapsActivity.displayToast("Gps Enabled");
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}

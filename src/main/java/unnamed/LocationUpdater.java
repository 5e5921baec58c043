/*
 * Tracks the device position for SpringService and forwards latitude, longitude and a place name.
 * Construction calls init, which fetches the LocationManager and runs applyUpdates.
 * onProviderEnabled runs init again, and the static refreshUpdates lets other classes rerun
 * applyUpdates. applyUpdates reads the auto-detect setting: when it is off, it sends a zero
 * location and unregisters. When it is on, it registers with the gps and network providers and
 * reports any last known fix at once. Later fixes arrive through onLocationChanged and are
 * forwarded the same way.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;
import java.util.Locale;

import brirotec.ad.spring.service.SpringService;

public final class LocationUpdater implements LocationListener {

	final SpringService service;
	private Context context;

	private LocationManager locationManager;
	private int minTime;
	private float minDistance;
	private Geocoder geocoder;

	public static void refreshUpdates(
			LocationUpdater locationupdater) {
		locationupdater.applyUpdates();
	}

	public LocationUpdater(SpringService springservice, Context context1) {
		this.service = springservice;
		minTime = 1000 * 60 * 20; // 20 mins
		minDistance = 200f; // 200m
		context = context1;
		geocoder = new Geocoder(context1, Locale.getDefault());
		init();
	}

	private String reverseGeocode(String lat, String lon) {
		String subLocName = "";
		List<Address> addrList;
		Address addr;

		try {
			addrList = geocoder.getFromLocation(Double.parseDouble(lat), Double.parseDouble(lon), 1);
			if (addrList.size() > 0) {
				addr = addrList.get(0);
				subLocName = addr.getSubLocality();
				if ( subLocName!=null && !subLocName.trim().equals("")) return subLocName;
				for(int i=0;i<10;i++){
					subLocName = addr.getAddressLine(i);
					if ( subLocName!=null && !subLocName.trim().equals("")) return subLocName;
				}
			}
		} catch (Exception e) {}

		return "";
	}

	private void applyUpdates() {
		// The setting is read on each call, so rerunning this after the setting changes switches
		// tracking on or off.
		if (!AppSettings.getInstance(context).getBoolean(SettingKey.CB_AUTO_DETECT_LOCATION)) {
			service.sendLocation("0", "0", " ");
			locationManager.removeUpdates(this);
			return;
		}

		locationManager.requestLocationUpdates("gps", minTime, minDistance, this);
		locationManager.requestLocationUpdates("network", minTime, minDistance, this);
		Location location = null;
		// gps is preferred for the immediate report; network is used only when gps is disabled.
		if (locationManager.isProviderEnabled("gps"))
			location = locationManager.getLastKnownLocation("gps");
		else if (locationManager.isProviderEnabled("network"))
			location = locationManager.getLastKnownLocation("network");
		// With no cached fix, nothing is sent now; the registered listener reports the next fix
		// through onLocationChanged.
		if (location == null)
			return;
		try {
			// Coordinates are sent as strings built from the doubles, and reverseGeocode parses
			// those same strings back.
			String lat = "" + location.getLatitude();
			String lon = "" + location.getLongitude();
			SpringService.onLocationUpdate(service,
					new String[] { lat, lon, reverseGeocode(lat, lon) });
			return;
		} catch (Exception exception) {
			String message = (new StringBuilder("error - ")).append(
					exception.toString()).toString();
			MediaFileUtils.doNothing();
		}
	}

	private void init() {
		// get location service
		locationManager = (LocationManager) service
				.getSystemService("location");
		applyUpdates();
	}

	@Override
	public final void onLocationChanged(Location location) {
		if (location == null)
			return;
		try {
			String lat = "" + location.getLatitude();
			String lon = "" + location.getLongitude();
			SpringService.onLocationUpdate(service,
					new String[] { lat, lon, reverseGeocode(lat, lon) });
			return;
		} catch (Exception exception) {
			String message = (new StringBuilder("error - ")).append(
					exception.toString()).toString();
			MediaFileUtils.doNothing();
		}
	}

	@Override
	public final void onProviderDisabled(String s) {
	}

	@Override
	public final void onProviderEnabled(String s) {
		init();
	}

	@Override
	public final void onStatusChanged(String s, int i, Bundle bundle) {
	}

	/**
	 * Has the same effect as the setting being off: zero coordinates with a blank place name, and
	 * no further callbacks.
	 */
	public final void stopUpdates() {
		service.sendLocation("0", "0", " ");
		locationManager.removeUpdates(this);
	}
}

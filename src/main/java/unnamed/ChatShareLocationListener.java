/*
 * Click handler that opens the map screen for sharing a location, but only when a location
 * provider is available and on. It asks the location manager for the best enabled provider under
 * loose criteria; if one exists and is enabled, it starts the maps activity with request code 9,
 * otherwise it shows an alert asking the user to enable location.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Criteria;
import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.ChatActivity;
import brirotec.ad.spring.app.MapsActivity;

public final class ChatShareLocationListener implements View.OnClickListener {
	final ChatActivity activity;
	
	public ChatShareLocationListener(ChatActivity a) {
		activity = a;
	}
	
	public final void onClick(View v) {
		
		ChatActivity.setLaunchingMaps(activity);
		
		// Coarse accuracy with no altitude, bearing, cost or power limits.
		final Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
		// Passing true asks only for enabled providers; the result is null when none matches.
		final String providerName = ChatActivity.getLocationManager(activity)
				.getBestProvider(criteria, true);
		
		if (ChatActivity.getLocationManager(activity) != null
				&& providerName != null
				&& ChatActivity.getLocationManager(activity).isProviderEnabled(providerName)) {
			
			final Intent intent = new Intent(activity, MapsActivity.class);
			intent.putExtra("type", "2");
			// The extras mark a share request, label the map's button "Share" and enable location
			// there.
			intent.putExtra(LocationKey.BUTTON_NAME.toString(), "Share");
			intent.putExtra(LocationKey.LOCATION_ENABLE.toString(), true);
			activity.startActivityForResult(intent, 9);
		}
		else {
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.please_enable_location);
			// A null listener lets the OK button just close the alert.
			builder.setNegativeButton(R.string.OK, null);
			
			final AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
}

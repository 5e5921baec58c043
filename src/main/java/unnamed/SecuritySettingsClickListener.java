/*
 * Dialog button handler that opens the system Security settings screen from MapsActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import brirotec.ad.spring.app.MapsActivity;

public final class SecuritySettingsClickListener implements DialogInterface.OnClickListener {
    final MapsActivity activity;

    public SecuritySettingsClickListener(MapsActivity mapsActivity) {
        activity = mapsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so every button wired to this listener opens the same
        // settings screen.
        Intent gps_settings_intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        activity.startActivity(gps_settings_intent);
    }
}

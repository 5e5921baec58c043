/*
 * Click handler that shows the loading indicator and turns location updates back on;
 * MapsLocationListener turns them off after the next accepted fix.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.MapsActivity;

public final class MapsRefreshClickListener implements View.OnClickListener {
    final MapsActivity activity;

    public MapsRefreshClickListener(MapsActivity mapsActivity) {
        activity = mapsActivity;
    }

    @Override
    public final void onClick(View v) {
        MapsActivity.showLoading(this.activity);
        activity.setLocationUpdates(true);
    }
}

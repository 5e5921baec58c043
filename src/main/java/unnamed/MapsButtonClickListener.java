/*
 * Click handler that calls MapsActivity.returnResult for its activity; it does not look at the
 * clicked view.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.MapsActivity;

public final class MapsButtonClickListener implements View.OnClickListener {
    final MapsActivity activity;

    public MapsButtonClickListener(MapsActivity mapsActivity) {
        activity = mapsActivity;
    }

    @Override
    public final void onClick(View v) {
        MapsActivity.returnResult(this.activity);
    }
}

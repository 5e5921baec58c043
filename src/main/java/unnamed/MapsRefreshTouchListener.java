package unnamed;

import android.view.MotionEvent;
import android.view.View;

import brirotec.ad.spring.app.MapsActivity;

public final class MapsRefreshTouchListener implements View.OnTouchListener {
    final MapsActivity activity;

    public MapsRefreshTouchListener(MapsActivity mapsActivity) {
        activity = mapsActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Runs on every touch event, including down, move and up. Each one shows loading and turns
        // on location updates.
        MapsActivity.showLoading(this.activity);
        activity.setLocationUpdates(true);
        return false;
    }
}

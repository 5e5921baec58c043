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
        // Runs once per gesture, when the finger is lifted. It shows loading and turns
        // on location updates.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            MapsActivity.showLoading(this.activity);
            activity.setLocationUpdates(true);
        }
        return false;
    }
}

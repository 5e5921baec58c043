/*
 * Touch handler that zooms the map out one level when the finger lifts. getAction equals ACTION_UP
 * only when the last pointer goes up, and returning false leaves the event unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import brirotec.ad.spring.app.MapsActivity;

public final class MapsZoomOutTouchListener implements View.OnTouchListener {
    final MapsActivity activity;

    public MapsZoomOutTouchListener(MapsActivity mapsActivity) {
        activity = mapsActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MapsActivity.getMapController(this.activity).zoomOut();
        }
        return false;
    }
}

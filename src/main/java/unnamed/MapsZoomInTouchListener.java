/*
 * Touch handler that zooms the map in one level when the finger lifts. getAction equals ACTION_UP
 * only when the last pointer goes up, and returning false leaves the event unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import brirotec.ad.spring.app.MapsActivity;

public final class MapsZoomInTouchListener implements View.OnTouchListener {
    final MapsActivity activity;

    public MapsZoomInTouchListener(MapsActivity mapsActivity) {
        activity = mapsActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MapsActivity.getMapController(this.activity).zoomIn();
        }
        return false;
    }
}

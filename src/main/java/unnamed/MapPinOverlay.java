/*
 * Map overlay that draws a pin bitmap at the GeoPoint stored in MapsActivity. While location
 * editing is on, it moves that point to where a touch ends, which updates MapsActivity's latitude
 * and longitude and triggers an address refresh.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.MapsActivity;

public final class MapPinOverlay extends Overlay {
    final MapsActivity activity;
    private Point point;
    private Bitmap pin;

    public MapPinOverlay(MapsActivity mapsActivity) {
        activity = mapsActivity;
        pin = BitmapFactory.decodeResource(activity.getResources(), R.drawable.map_pin);
    }

    public final boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
        super.draw(canvas, mapView, shadow);
        point = new Point();
        // The point is projected to screen pixels on every draw, so the pin follows panning and
        // zooming.
        mapView.getProjection().toPixels(MapsActivity.getPoint(this.activity), point);
        // The bitmap's top-left corner is placed 50 pixels above the point.
        canvas.drawBitmap(pin, (float) point.x, (float) (point.y - 50), null);
        return true;
    }

    public final boolean onTouchEvent(MotionEvent event, MapView mapView) {
        if (MapsActivity.isLocationEdit(this.activity) && event.getAction() == MotionEvent.ACTION_UP) {
            MapsActivity.setPoint(this.activity, mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY()));
            // E6 values are microdegrees, so 48137154 becomes 48.137154 degrees.
            MapsActivity.setLatitude(Double.valueOf(((double) MapsActivity.getPoint(this.activity).getLatitudeE6()) / 1000000.0d));
            MapsActivity.setLongitude(Double.valueOf(((double) MapsActivity.getPoint(this.activity).getLongitudeE6()) / 1000000.0d));
            MapsActivity.refreshAddress(this.activity);
        }
        // Returning false leaves the event unconsumed, so the map still handles it.
        return false;
    }
}

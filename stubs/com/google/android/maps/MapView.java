package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had here: only the members the app calls. */
public class MapView extends ViewGroup {
    static final int MAX_ZOOM = 22;
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 1;
    private boolean satellite;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    /** Web Mercator: the world is 256 * 2^zoom pixels wide, the centre point at the middle of the view. */
    private final Projection projection = new Projection() {
        public Point toPixels(GeoPoint in, Point out) {
            if (out == null) out = new Point();
            out.set((int) Math.round(worldX(in) - worldX(center) + getWidth() / 2.0),
                    (int) Math.round(worldY(in) - worldY(center) + getHeight() / 2.0));
            return out;
        }

        public GeoPoint fromPixels(int x, int y) {
            double wx = worldX(center) + x - getWidth() / 2.0, wy = worldY(center) + y - getHeight() / 2.0;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize()))));
            return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round((wx / worldSize() - 0.5) * 360E6));
        }
    };

    public MapView(Context context, String apiKey) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    private double worldSize() { return 256.0 * (1L << zoom); }

    private double worldX(GeoPoint p) { return (p.getLongitudeE6() / 360E6 + 0.5) * worldSize(); }

    private double worldY(GeoPoint p) {
        double s = Math.sin(Math.toRadians(p.getLatitudeE6() / 1E6));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize();
    }

    public MapController getController() { return controller; }

    public List<Overlay> getOverlays() { return overlays; }

    public Projection getProjection() { return projection; }

    public int getZoomLevel() { return zoom; }

    public boolean isSatellite() { return satellite; }

    public void setSatellite(boolean on) {
        satellite = on;
        invalidate();
    }

    /** There are no zoom buttons here; the app's own +/- controls call the controller. */
    public void setBuiltInZoomControls(boolean on) { }

    public void displayZoomControls(boolean takeFocus) { }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(0, 0, r - l, b - t);
    }

    /** A plain ground (green for map, dark for satellite) under the overlays, shadows first. */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(satellite ? Color.rgb(40, 60, 50) : Color.rgb(225, 235, 215));
        long when = getDrawingTime();
        for (Overlay o : new ArrayList<Overlay>(overlays)) o.draw(canvas, this, true, when);
        for (Overlay o : new ArrayList<Overlay>(overlays)) o.draw(canvas, this, false, when);
    }

    /** Overlays see each touch top-first; a lift that none takes is a tap on them. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (int i = overlays.size() - 1; i >= 0; i--) if (overlays.get(i).onTouchEvent(event, this)) return true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            GeoPoint p = projection.fromPixels((int) event.getX(), (int) event.getY());
            for (int i = overlays.size() - 1; i >= 0; i--) if (overlays.get(i).onTap(p, this)) return true;
        }
        return isClickable() || super.onTouchEvent(event);
    }
}

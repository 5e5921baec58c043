package com.google.android.maps;

import android.graphics.Canvas;
import android.view.MotionEvent;

/** Stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had here: only the members the app calls. */
public abstract class Overlay {
    public void draw(Canvas canvas, MapView mapView, boolean shadow) { }

    /** Returns true when the overlay wants to be drawn again at once. */
    public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
        draw(canvas, mapView, shadow);
        return false;
    }

    public boolean onTouchEvent(MotionEvent event, MapView mapView) { return false; }

    /** A tap at point; true when the overlay handled it. */
    public boolean onTap(GeoPoint point, MapView mapView) { return false; }
}

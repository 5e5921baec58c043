package com.google.android.maps;

import android.graphics.Point;

/** Stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had here: only the members the app calls. */
public interface Projection {
    /** Screen pixel of a point, written into out (a new Point when out is null). */
    Point toPixels(GeoPoint in, Point out);

    GeoPoint fromPixels(int x, int y);
}

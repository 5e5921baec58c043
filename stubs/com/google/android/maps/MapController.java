package com.google.android.maps;

/** Stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had here: only the members the app calls. */
public class MapController {
    private final MapView view;

    MapController(MapView view) { this.view = view; }

    /** Centres the map on the point (at once: there is no animation here). */
    public void animateTo(GeoPoint point) {
        view.center = point;
        view.invalidate();
    }

    /** Sets the zoom level, kept within 1..MapView.MAX_ZOOM, and returns the level set. */
    public int setZoom(int level) {
        view.zoom = Math.max(1, Math.min(MapView.MAX_ZOOM, level));
        view.invalidate();
        return view.zoom;
    }

    public boolean zoomIn() { int z = view.zoom; return setZoom(z + 1) != z; }

    public boolean zoomOut() { int z = view.zoom; return setZoom(z - 1) != z; }
}

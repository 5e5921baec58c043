package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/** Stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had here: only the members the app calls. */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable marker;
    private final ArrayList<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker) {
        marker = defaultMarker;
        // the marker's bottom centre sits on the item's point
        marker.setBounds(-marker.getIntrinsicWidth() / 2, -marker.getIntrinsicHeight(), marker.getIntrinsicWidth() / 2, 0);
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    /** Reads the items again through size() and createItem(). */
    protected final void populate() {
        items.clear();
        for (int i = 0, n = size(); i < n; i++) items.add(createItem(i));
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) return;
        for (Item item : items) {
            Point p = mapView.getProjection().toPixels(item.getPoint(), null);
            canvas.save();
            canvas.translate(p.x, p.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /** The mean position of the items (null when there are none). */
    public GeoPoint getCenter() {
        if (items.isEmpty()) return null;
        long lat = 0, lon = 0;
        for (Item item : items) { lat += item.getPoint().getLatitudeE6(); lon += item.getPoint().getLongitudeE6(); }
        return new GeoPoint((int) (lat / items.size()), (int) (lon / items.size()));
    }

    /** Calls onTap(index) for the last-drawn item whose marker holds the tapped pixel. */
    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        Point tap = mapView.getProjection().toPixels(point, null);
        for (int i = items.size() - 1; i >= 0; i--) {
            Point p = mapView.getProjection().toPixels(items.get(i).getPoint(), null);
            if (marker.getBounds().contains(tap.x - p.x, tap.y - p.y)) return onTap(i);
        }
        return false;
    }

    protected boolean onTap(int index) { return false; }
}

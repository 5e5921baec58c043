/*
 * Map overlay that holds marker items and draws a border bitmap, plus an optional bubble, at a
 * fixed center point. On tap it recenters the map and shows the label text as a toast. Items sit
 * in a list that ItemizedOverlay reads through size and createItem. Each draw first limits
 * satellite zoom, then lets the superclass draw the markers, then paints the two bitmaps over
 * them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.ContactMapActivity;

public final class MapMarkerOverlay extends ItemizedOverlay {
    
    final ContactMapActivity activity;
    
    private ArrayList items = new ArrayList();
    
    private GeoPoint center = null;
    
    private Bitmap bubble = null;
    
    private String bubbleText = null;
    
    public MapMarkerOverlay( ContactMapActivity activity, Drawable defaultMarker, GeoPoint center, Bitmap bubble, String text )
    {
        super( defaultMarker );
        
        this.activity = activity;
        
        this.center = center;
        
        this.bubble = bubble;
        
        // Only the plain text of the HTML label is kept, for the tap toast.
        bubbleText = Html.fromHtml( text ).toString();
    }
    
    public void addItem( OverlayItem item )
    {
        items.add( item );
        // ItemizedOverlay only sees a new item after populate, which reads size and createItem.
        populate();
    }
    
    protected OverlayItem createItem( int i )
    {
        return (OverlayItem)items.get( i );
    }
    
    public void draw( Canvas canvas, MapView mapView, boolean shadow )
    {
        try
        {
            // clamp the satellite zoom level to 20
            if( ( ContactMapActivity.getMapView( activity ).isSatellite() ) && ( ContactMapActivity.getMapView( activity ).getZoomLevel() >= 21 ) )
            {
                ContactMapActivity.getMapView( activity ).getController().setZoom( 20 );
                Toast.makeText( activity.getBaseContext(), SpriiingStrings.exceedLimitLabel, Toast.LENGTH_LONG ).show();
            }
            
            super.draw( canvas, mapView, shadow );
        }
        catch( Exception e )
        {
            // A drawing error is logged with the zoom level and a notice for the current map mode
            // is shown. The border is still drawn below.
            Log.e( "MapView", "error at zoom level " + ContactMapActivity.getMapView( activity ).getZoomLevel() );
            if( ContactMapActivity.getMapView( activity ).isSatellite() )
            {
                Toast.makeText( activity.getBaseContext(), SpriiingStrings.exceedLimitLabel, Toast.LENGTH_LONG ).show();
            }
            else
            {
                Toast.makeText( activity.getBaseContext(), SpriiingStrings.exceedLimitAlt, Toast.LENGTH_LONG ).show();
            }
        }
        
        Point screenPts = new Point();
        mapView.getProjection().toPixels( center, screenPts );
        
        // The border bitmap is decoded on every draw call, and its size sets both bitmap offsets.
        Bitmap bmp = BitmapFactory.decodeResource( activity.getResources(), R.drawable.map_border );
        
        if( bubble != null )
        {
            // Both bitmaps sit up and to the left of the center's pixel. For example, a 40x50
            // border at point (200,300) puts the bubble at (179,271) and the border at (170,262).
            canvas.drawBitmap( bubble, screenPts.x - bmp.getWidth() + 19, screenPts.y - bmp.getHeight() + 21, null );
        }
        // The border is drawn after the bubble, so it lies on top of it.
        canvas.drawBitmap( bmp, screenPts.x - bmp.getWidth() + 10, screenPts.y - bmp.getHeight() + 12, null );
    }
    
    protected boolean onTap( int i )
    {
        // animate to new center
        ContactMapActivity.getMapController( activity ).animateTo( getCenter() );
        ContactMapActivity.getMapController( activity ).setZoom( 17 );
        
        // set toast text
        ContactMapActivity.getToast( activity ).setText( bubbleText );
        
        // show status text while animating
        ContactMapActivity.getToast( activity ).show();
        
        // Default tap handling is left to the superclass, and its result is returned.
        return super.onTap( i );
    }
    
    public int size()
    {
        return items.size();
    }
}

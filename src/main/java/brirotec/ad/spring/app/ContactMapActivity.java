/*
 * Shows a map in one of two modes set by the MODE extra. Mode 0 places one member's avatar marker
 * at the given coordinates and starts a reverse-geocode thread. Mode 1 places a marker for each
 * member with a stored location and centres on the user's own. Each marker is a MapMarkerOverlay
 * that draws the map border with the avatar scaled to fit inside it. The options menu, rebuilt
 * each time it opens, toggles satellite view, re-centres on the mode's point and opens a chat with
 * memberId.
 */
package brirotec.ad.spring.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;
import java.util.Vector;

import brirotec.ad.spring.R;

import unnamed.MapMarkerOverlay;
import unnamed.MediaFileUtils;
import unnamed.PreferenceStore;
import unnamed.ReverseGeocodeTask;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;

public class ContactMapActivity extends MapActivity {

	private final String apiKey = "YOUR_MAPS_API_KEY";
	private GeoPoint memberPoint, selectedPoint;
	private Bitmap avatar,borderBitmap;
	private Drawable borderDrawable;
	/**
	 * Fallback coordinates, which mode 0 replaces with the extras. getLatitude and getLongitude
	 * return these, so in mode 1 they stay at the defaults.
	 */
	private double defaultLatitude = 13.6972, defaultLongitude = 100.515;
	private MapView mapView;
	private MapController mapController;
	/**
	 * Stays -1 when the intent has no extras, leaving an empty map with no controller.
	 */
	private int mode = -1;
	/**
	 * Created with the activity, so runnables posted to it run on the UI thread.
	 */
	private Handler handler = new Handler();
	private SpringDatabase database = null;
	private Toast toast = null;
	/**
	 * Set only in mode 0; the chat menu item sends it, and it stays 0 otherwise.
	 */
	private int memberId = 0;
	/**
	 * Each id is also used as its item's group id.
	 */
	private final int menuSatelliteId = 77;
	private final int menuCenterId = 78;
	private final int menuChatId = 79;
	
	public static MapView getMapView(ContactMapActivity parent) {
		return parent.mapView;
	}

	public static MapController getMapController(ContactMapActivity parent) {
		return parent.mapController;
	}

	public static Toast getToast(ContactMapActivity parent) {
		return parent.toast;
	}

	public static double getLatitude(ContactMapActivity parent) {
		return parent.defaultLatitude;
	}

	public static double getLongitude(ContactMapActivity parent) {
		return parent.defaultLongitude;
	}

	public static Handler getHandler(ContactMapActivity parent) {
		return parent.handler;
	}

	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (PreferenceStore.getInt(ContactMapActivity.this, "304", 0) == 1) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (PreferenceStore.getInt(ContactMapActivity.this, "304", 0) == 2) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		borderDrawable = getResources().getDrawable(R.drawable.map_border);
		toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
		borderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_border);
		mapView = new MapView(this, apiKey);
		mapView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		mapView.setEnabled(true);
		mapView.setClickable(true);
		mapView.setSatellite(false);
		mapView.setBuiltInZoomControls(true);
		mapView.displayZoomControls(true);

		FrameLayout zoomLayout = new FrameLayout(this);
		zoomLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		List<Overlay> mapOverlays1 = null;

		if (getIntent().getExtras() != null) {
			mode = getIntent().getExtras().getInt("MODE");

			if (mode == 0) { // Member
				mapOverlays1 = mapView.getOverlays();
				mapOverlays1.clear();

				memberId = getIntent().getExtras().getInt("mem_id");
				// Bundle.getDouble returns 0.0 for a missing key.
				defaultLatitude = getIntent().getExtras().getDouble("LATITUDE");
				defaultLongitude = getIntent().getExtras().getDouble("LONGITUDE");

				byte[] avatarByte = getIntent().getExtras().getByteArray("PROFILEPIC");
				if (avatarByte == null) {
					avatar = BitmapFactory.decodeResource(getResources(), R.drawable.display_blank);
				} else {
					avatar = BitmapFactory.decodeByteArray(avatarByte, 0, avatarByte.length);
				}

				// Shrinks the avatar to fit inside the border frame: a 100x120 border gives an
				// 84x89 avatar.
				avatar = MediaFileUtils.scaleTo(avatar, borderBitmap.getWidth()  - 16, borderBitmap.getHeight() - 31);
				// GeoPoint takes microdegrees: 13.6972 becomes 13697200.
				memberPoint = new GeoPoint((int) (defaultLatitude * 1E6), (int) (defaultLongitude * 1E6));
				mapController = mapView.getController();
				mapController.animateTo(memberPoint);
				mapController.setZoom(17);

				// Add the member's marker to the map overlays
				OverlayItem overlayitem = new OverlayItem(memberPoint, "", "");
				MapMarkerOverlay memberMapMarker = new MapMarkerOverlay(this, borderDrawable, memberPoint, avatar, getIntent().getExtras().getString("USERNAME"));
				memberMapMarker.addItem(overlayitem);
				mapOverlays1.add(memberMapMarker);

				// Runs on a separate thread and gets the layout so it can add views to it.
				new Thread(new ReverseGeocodeTask(this, zoomLayout)).start();

			} else if (mode == 1) { // All members
				mapOverlays1 = mapView.getOverlays();
				mapOverlays1.clear();

				try {
					database = SpringDatabase.getInstance(SpringApp.getAppContext());
				} catch (Exception e) {
					Log.e("ContactMapActivity", "Database - " + e.getMessage());
				}

				// Row layout: member id, avatar bytes or null, latitude, longitude, name.
				Vector data = SpringDatabase.getMembersWithLocation();
				for (int i = 0; i < data.size(); i++) {
					Object row[] = (Object[]) data.elementAt(i);

					if (row[1] == null) {
						avatar = BitmapFactory.decodeResource(getResources(), R.drawable.display_blank);
					} else {
						avatar = BitmapFactory.decodeByteArray((byte[]) row[1], 0, ((byte[]) row[1]).length);
					}

					// A location of exactly 0, 0 is treated as absent, and that member gets no
					// marker.
					if (((Double) row[2]) == 0 && ((Double) row[3]) == 0) {
						MediaFileUtils.doNothing();
					} else {
						// The user's own marker sets selectedPoint. Other members overwrite
						// memberPoint, so it ends on the last one.
						if (((Integer) row[0]) == database.getMyMemberId()) {
							selectedPoint = new GeoPoint((int) (((Double) row[2]) * 1E6), (int) (((Double) row[3]) * 1E6));
							OverlayItem overlayitem = new OverlayItem(selectedPoint, "", "");
							MapMarkerOverlay memberMapMarker = new MapMarkerOverlay(this, borderDrawable, selectedPoint, avatar, (String) row[4]);
							memberMapMarker.addItem(overlayitem);
							mapOverlays1.add(memberMapMarker);
						} else {
							memberPoint = new GeoPoint((int) (((Double) row[2]) * 1E6), (int) (((Double) row[3]) * 1E6));
							OverlayItem overlayitem = new OverlayItem(memberPoint, "", "");
							MapMarkerOverlay memberMapMarker = new MapMarkerOverlay(this, borderDrawable, memberPoint, avatar, (String) row[4]);
							memberMapMarker.addItem(overlayitem);
							mapOverlays1.add(memberMapMarker);
						}
					}
				}

				mapController = mapView.getController();
				mapController.setZoom(15);
				
				// Without a location for the user, the map keeps its initial centre.
				if(selectedPoint != null) {
					mapController.animateTo(selectedPoint);
				}
			}
		}

		mapView.invalidate();
		// Overlays and position are set before the map is added to the layout and shown.
		zoomLayout.addView(mapView);
		setContentView(zoomLayout);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Separate from the chain below, so the chat item starts ChatActivity and then falls
		// through to the superclass call.
		if(item.getItemId() == menuChatId){
			Intent i = new Intent(ContactMapActivity.this, ChatActivity.class);
			i.putExtra("mem_id", memberId);
			startActivity(i);
		}
		
        if (item.getItemId() == menuSatelliteId) {
        	if(mapView.isSatellite()){
        		mapView.setSatellite(false);
        	} else{
        		mapView.setSatellite(true);
        	}
		} else if (item.getItemId() == menuCenterId) {
			if(mode == 0) {
				if(memberPoint != null) {
					mapController.animateTo(memberPoint);
				}
			} else if(mode == 1){
				if(selectedPoint != null) {
					mapController.animateTo(selectedPoint);
				}
			}
		} 
        
        return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Called before each display, so the menu is cleared and rebuilt to match the current
	 * satellite state.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		
        if(mapView.isSatellite()) {
        	/*
        	 * Street Mode button
        	 * */
        	menu.add(menuSatelliteId  , menuSatelliteId , 0, SpriiingStrings.streetModeLabel).setIcon(R.drawable.street_view);
        } else {
        	/*
        	 * Sattellite Mode button
        	 * */
        	menu.add(menuSatelliteId  , menuSatelliteId , 0, SpriiingStrings.satelliteModeLabel).setIcon(R.drawable.sattle_view);
        }
        // Mode 0 labels the centre item as the friend's location; any other mode labels it as the
        // user's own.
        String centerLabel = (mode == 0 ? SpriiingStrings.friendLocationLabel: SpriiingStrings.myLocationLabel);
        menu.add(menuCenterId  , menuCenterId , 0, centerLabel).setIcon(R.drawable.center_view);
        menu.add(menuChatId, menuChatId, 0, "Chat").setIcon(R.drawable.chat);
        
		return super.onCreateOptionsMenu(menu);
	}

}

/*
 * Shows a map with a pin at a chosen point, lets the user move that point or locate the device,
 * and returns the point's latitude, longitude and address to the calling activity. onCreate reads
 * the starting position and UI options from the intent extras, builds the controls, wires them to
 * listener classes and registers a network-provider location listener. Those listeners reach
 * private state through the static accessors, which take the activity as an argument. latitude and
 * longitude are static, so every instance shares them for the life of the process, and -1.0 marks
 * an unset coordinate. finishWithResult writes the result into the starting intent and finishes.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import brirotec.ad.spring.R;

import unnamed.MapsCancelListener;
import unnamed.MapsButtonClickListener;
import unnamed.MapsZoomInTouchListener;
import unnamed.MapsZoomOutTouchListener;
import unnamed.MapsRefreshClickListener;
import unnamed.MapsRefreshTouchListener;
import unnamed.SecuritySettingsClickListener;
import unnamed.PinColor;
import unnamed.MapsLocationListener;
import unnamed.MapPinOverlay;
import unnamed.LocationField;
import unnamed.LocationKey;
import unnamed.SpriiingStrings;

public class MapsActivity extends MapActivity implements View.OnKeyListener {
  
/*********************************************************************
 * Variables
 *********************************************************************/
    private static Toast toast;
    
    /**
     * Kept so the progress dialog can be built with this activity as its context.
     */
    private  Context context;
    private MapController mapController;
    private MapView  mapView;
    private Button  zoomInButton  = null;        
    private Button  zoomOutButton = null;    
    private Button  myLocationButton = null;
    private Button  okButton = null;
    /**
     * Static and shared by all instances. It is set from extras, from the point or through
     * setLatitude. Every check here treats only values above zero as known, so 0 or a negative
     * value counts as unset.
     */
    private static Double latitude=-1.0;
    private static Double longitude= -1.0;
    /**
     * Pin position in microdegrees. It is assigned in onCreate only when extras exist, and
     * otherwise stays null until setPoint is called.
     */
    private GeoPoint point = null;
    /**
     * Last geocoded address. An empty string means no lookup yet, and finishWithResult checks for
     * that before it geocodes again.
     */
    public String address="";
    private boolean locationEdit = false;
    private boolean locationEnabled = false;
    private ProgressDialog progressDialog;
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * The activity's own starting intent, reused as the result so the caller's extras come back
     * along with the added location fields.
     */
    private Intent returnIntent;
    
    //TextView title 
    private TextView tvTitle;
    
    // ProgressBar loading
    private ProgressBar pgb;
    
    // alert dialog
    private AlertDialog alertDialog = null;
    /**
     * Maps a PinColor name to a drawable resource id, so that an extra can choose the OK button
     * background.
     */
    private Hashtable hDrawable = new Hashtable();
/*********************************************************************/ 
    
/*********************************************************************
 * Getters and Setters
 *********************************************************************/
	public static void setLatitude(Double lat) {
		MapsActivity.latitude = lat;
	}

	public static void setLongitude(Double longitude) {
		MapsActivity.longitude = longitude;
	}

	/**
	 * Depends on onCreate having created the shared toast; before that, toast is null.
	 */
	public static void displayToast(String msg) {
		showToast(msg);
	}
	
	public static GeoPoint getPoint(MapsActivity activity) {
		return activity.point;
	}

	public static void setPoint(MapsActivity activity, GeoPoint point) {
		activity.point = point;
	}

	public static boolean isLocationEdit(MapsActivity activity) {
		return activity.locationEdit;
	}

	public static boolean isLocationEnabled(MapsActivity activity) {
		return activity.locationEnabled;
	}

	public static void disableLocation(MapsActivity activity) {
		activity.locationEnabled = false;
	}

	public static ProgressDialog getProgressDialog(MapsActivity activity) {
		return activity.progressDialog;
	}

	public static MapView getMapView(MapsActivity activity) {
		return activity.mapView;
	}

	public static MapController getMapController(MapsActivity activity) {
		return activity.mapController;
	}

	public static AlertDialog getAlertDialog(MapsActivity activity) {
		return activity.alertDialog;
	}

	public static void refreshAddress(MapsActivity activity) {
		activity.updateAddress();
	}

	public static void recenter(MapsActivity activity) {
		activity.centerOnPoint();
	}

	public static void returnResult(MapsActivity activity) {
		activity.finishWithResult();
	}

	/* Hide the loading indicator and show the location button again */
	public static void hideLoading(MapsActivity activity) {
		// Shows the location button and hides the spinner; showLoading below swaps them back.
		activity.pgb.setVisibility(View.INVISIBLE);
		activity.myLocationButton.setVisibility(View.VISIBLE);
	}

	/* Show the loading indicator in place of the location button */
	public static void showLoading(MapsActivity activity) {
		activity.pgb.setVisibility(View.VISIBLE);
		activity.myLocationButton.setVisibility(View.INVISIBLE);
	}
/*********************************************************************/ 
	
/*********************************************************************
 * Utils methods
 *********************************************************************/

    /* Center on selected point */ 
    private void centerOnPoint() {
    	// Animates to point and sets zoom level 17. It then replaces all overlays with a new pin
    	// overlay so only one pin shows, and refreshes the address last.
    	mapController.animateTo(point);
    	mapController.setZoom(17);
    	
    	MapPinOverlay mapOverlay = new MapPinOverlay(this);   	
    	List listOfOverlays = mapView.getOverlays();
    	 
    	listOfOverlays.clear();
    	listOfOverlays.add(mapOverlay);
    	updateAddress();
    }
    
    /* Refresh Address */ 
    private void updateAddress(){
    	// Update latitude an longitude
		if(point!=null){
	    	// GeoPoint stores microdegrees as ints, and dividing by 1E6 gives degrees, e.g.
	    	// 48858400 becomes 48.8584.
	    	latitude=(double) point.getLatitudeE6()/1E6;
	    	longitude=(double) point.getLongitudeE6()/1E6;
	    	// The geocoder runs synchronously on the calling thread.
	    	address = getAddress(point);
	    	
	    	// Show address on toast
	    	if(address!=null && !address.equals(""))
	    		showToast(address);
		}
    }
    
    public final String getAddress(final GeoPoint point) {
    	// Starts as a single space, so a failed or empty lookup returns " " instead of "".
    	// updateAddress still toasts that value because it is not empty, and a found address
    	// carries a leading and a trailing space.
    	String result = " ";
		final Geocoder geoCoder = new Geocoder(getBaseContext(), Locale.getDefault());
		try {
			// Requests at most one match for the point's coordinates in degrees. Any exception is
			// printed, and the default is returned.
			final List<Address> addresses = geoCoder.getFromLocation(point.getLatitudeE6() / 1E6,
					point.getLongitudeE6() / 1E6, 1);
			if (addresses.size() > 0) {
				// Joins every address line of the first match, from index 0 through
				// getMaxAddressLineIndex inclusive, each followed by a space.
				for (int index = 0; index <= addresses.get(0).getMaxAddressLineIndex(); index++) {
					result += addresses.get(0).getAddressLine(index) + " ";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
    
    private static void showToast(String msg){
    	// Reuses the single static toast. Cancelling it first replaces a message already on screen
    	// instead of queueing another behind it.
    	toast.cancel();
    	toast.setText(msg);
    	toast.show();
    }
    
    /* Return data to entry page */
    private void finishWithResult(){

    	// Location updates are stopped before finishing, so the listener receives no more fixes.
    	toast.cancel();
    	setLocationUpdates(false);

    	// Location extras are written only if at least one coordinate is above zero. With both
    	// still at -1.0, the caller gets RESULT_OK with none of these extras.
    	if(latitude>0 || longitude>0){    		
    		returnIntent.putExtra(LocationField.LAT.toString(), latitude);
    		returnIntent.putExtra(LocationField.LONG.toString(), longitude);
    		// A lookup runs only when no address was stored yet, for example when the pin came
    		// from extras and centerOnPoint never ran.
    		if(address.equals(""))
				address = getAddress(point);
    		returnIntent.putExtra(LocationField.ADDRESS.toString(), address);
    	}
 
    	
        setResult(RESULT_OK, returnIntent);                 
        finish();                       
    }
    
    
    /**
     * Turning updates on only sets the flag and registers nothing. Turning them off removes
     * updates and nulls both references. A repeated call is harmless because the null check then
     * skips removeUpdates.
     */
    public final void setLocationUpdates(boolean onOff) {
		
		if (onOff == true) {
			this.locationEnabled = true;
		} else {
			this.locationEnabled = false;
			
			if (this.locationManager != null && this.locationListener != null)
				this.locationManager.removeUpdates(this.locationListener);
			this.locationManager = null;
			this.locationListener = null;
		}
	}
    
/*********************************************************************/

/*********************************************************************
* Events Override
*********************************************************************/
    @Override
    public void onDestroy() {
        // Removes the location listener, which was built with this activity, before the activity
        // is torn down.
        setLocationUpdates(false);
        super.onDestroy();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
    	// The back key returns the current location as the result and consumes the event. Every
    	// other key passes through.
    	if (KeyEvent.KEYCODE_BACK == keyCode) {
    		finishWithResult();
    		return true;
        }
        return false;
    }

    @Override
    protected boolean isRouteDisplayed() {
        // Required by MapActivity; this map never shows route information.
        return false;
    }

    @Override
	protected void onResume() {
		super.onResume();

	}
/*********************************************************************/ 

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        context = this;
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        // View
        setContentView(R.layout.mapsview);
        
        // Initialize returning Intent 
        returnIntent = getIntent();
        
        tvTitle		   = (TextView) 		findViewById(R.id.tvTitle);
        mapView        =  (MapView)         findViewById(R.id.mapView);
        zoomInButton   = (Button)           findViewById(R.id.btZoomin);
        zoomOutButton  = (Button)           findViewById(R.id.btZoomout);
        myLocationButton = (Button)         findViewById(R.id.btMylocation);
        okButton = (Button)         findViewById(R.id.btOK);
        pgb 		   = (ProgressBar)	   findViewById(R.id.progressLoading);
        
        
        // Toast initializing
        
        toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
        
        // Hashtable Initializing
        hDrawable = new Hashtable();
        
        // The keys are enum names. The BUTTON_BACKGROUND extra has to match one of these two, or
        // get returns null.
        hDrawable.put(PinColor.ORAGE.toString(), R.drawable.custom_button_orage);
        hDrawable.put(PinColor.GREEN.toString(), R.drawable.bt_friend);
        
        Bundle bundle = this.getIntent().getExtras();
        
        /***** Read from extras bundle data *****/
        if (bundle != null) {
        	try {
        		Double templat, templon;
        		
        		// getDouble returns 0.0 for a missing key. An absent or non-positive extra
        		// therefore leaves in place whatever static value an earlier launch set.
        		if (bundle.getDouble(LocationKey.LAT.toString()) > 0) {
        			templat = bundle.getDouble(LocationKey.LAT.toString());
        			latitude = templat;
        		}
				
				if (bundle.getDouble(LocationKey.LONG.toString()) > 0) {
					templon = bundle.getDouble(LocationKey.LONG.toString());
					longitude = templon;
				}
				
				// Title
				if (bundle.getString(LocationKey.TITLE.toString()) != null) {
					String title = bundle.getString(LocationKey.TITLE.toString());
					tvTitle.setText(title);
				}
				
				// Button name
				if (bundle.getString(LocationKey.BUTTON_NAME.toString()) != null) {
					String buttonName = bundle.getString(LocationKey.BUTTON_NAME.toString());
					okButton.setText(buttonName);
				}

                if (bundle.getString(LocationKey.BUTTON_BACKGROUND.toString()) != null) {
                    String buttonBg = bundle.getString(LocationKey.BUTTON_BACKGROUND.toString());
                    // A name that is not in hDrawable gives null, and unboxing it throws. The
                    // catch below absorbs the exception, which skips the remaining extras and the
                    // point setup.
                    Integer drawable = (Integer) hDrawable.get(buttonBg);
                    okButton.setBackgroundResource(drawable);
                }
								
				// When true this only sets the flag. When false, setLocationUpdates nulls the
				// manager and listener, which are assigned again further down.
				this.locationEnabled = bundle.getBoolean(LocationKey.LOCATION_ENABLE.toString(), false);
				
				this.setLocationUpdates(locationEnabled);
				
				this.locationEdit = bundle.getBoolean(LocationKey.LOCATION_EDIT.toString(), false);
				this.locationEdit = locationEdit;
				
				// The pin is built from the coordinates only when both are positive, e.g. 1.5
				// becomes 1500000 microdegrees. Otherwise a fixed default point is used.
				if(latitude>0 && longitude > 0){
					point = new GeoPoint((int) (latitude.doubleValue() * 1E6), (int) (longitude.doubleValue() * 1E6));
	
				}else{
					// Default point when no location was given
					point = new GeoPoint(13726045, 100551338);
				}
			} catch (Exception e) {
				// Exceptions while reading extras are swallowed. The remaining fields keep their
				// defaults, and point may stay null.
				e.toString();
			}
				
		}// bundle != null
        
        
        
        // Display center on some point

		mapController = mapView.getController();
			
		okButton.setOnClickListener(
			new MapsButtonClickListener(this));
		
		// Puts the initial pin overlay on the map and removes any overlays already there.
		MapPinOverlay mapOverlay = new MapPinOverlay(this);
		List listOfOverlays = mapView.getOverlays();

		listOfOverlays.clear();
		listOfOverlays.add(mapOverlay);
		
		// Attach listeners to view/triger events
						
		zoomInButton   .setOnTouchListener(new MapsZoomInTouchListener(this));
		zoomOutButton  .setOnTouchListener(new MapsZoomOutTouchListener(this));
		// The location button gets both a click and a touch listener.
		myLocationButton .setOnClickListener( new MapsRefreshClickListener(this) );
		myLocationButton	  .setOnTouchListener(new MapsRefreshTouchListener(this));
		mapView.invalidate();

        
		// Location listener
		
		try {     
			
			// Initialize Progress Dialog properties
	        progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Updating...");
			progressDialog.setOnCancelListener(
				new MapsCancelListener(this) );
			            
			// The progress dialog is shown only when location is enabled. Cancelling it is handled
			// by MapsCancelListener.
			if (this.locationEnabled)
				progressDialog.show();
						
			// This alert dialog is built here but not shown. It is exposed through getAlertDialog,
			// and its OK button goes to SecuritySettingsClickListener.
			this.alertDialog = new AlertDialog.Builder(this).create();

            TextView tv = new TextView(this);
            tv.setText(
                String.valueOf("") + 
                "Please enable location determined by Wi-Fi and/or mobile network."
            );

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(5, 0, 5, 0);
            linearLayout.addView(tv);

            this.alertDialog.setTitle("Can't find your location");
			this.alertDialog.setButton(SpriiingStrings.okLabel, 
				new SecuritySettingsClickListener(this) );
            this.alertDialog.setView(linearLayout);

            // The listener is registered whatever the value of locationEnabled. The flag only
            // decides whether the progress dialog shows, and it is readable through
            // isLocationEnabled.
            this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		    this.locationListener = new MapsLocationListener(this, (byte) 0);

		    // Register the listener with the Location Manager to receive location updates
		    this.locationManager.requestLocationUpdates(
		    	LocationManager.NETWORK_PROVIDER, 0, 0, 
		    	locationListener);

			// Recenter map when a location is known
		    if (latitude > 0 && longitude > 0)
			    centerOnPoint();
		
		} catch (Exception e) {
			// Any failure in setting up the dialogs or location, such as a SecurityException when
			// location permission is missing, is printed. The map then gets no location updates.
			e.printStackTrace();
		}

    } // onCreate

    
}// Activity

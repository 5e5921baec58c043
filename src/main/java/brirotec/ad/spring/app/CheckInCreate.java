/*
 * Screen for adding a new place: the user types a name and picks a category through another
 * activity, and a map image is loaded through RoadmapImageLoader. onCreate reads the member id,
 * coordinates and name from the launch extras. It attaches a LocationNameWatcher to both the name
 * field and the category button, and it starts network location updates into a
 * GeocodingLocationListener. Helper listeners outside the class read and write its private fields
 * through the static accessors. The map loads once the window first gains focus and its size is
 * known.
 */
package brirotec.ad.spring.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import brirotec.ad.spring.R;

import unnamed.PreferenceStore;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.CategorySelectMode;
import unnamed.CheckInCreateCategoryClickListener;
import unnamed.CheckInSubmitListener;
import unnamed.RoadmapImageLoader;
import unnamed.LocationNameWatcher;
import unnamed.GeocodingLocationListener;
import unnamed.CheckInField;

public class CheckInCreate extends SpriiingActivity {
    private EditText detailEdit;
    private Button categoryButton;
    private Button addPlaceButton;
    private RelativeLayout mapLayout;
    /**
     * The coordinates are static, so they outlive this instance. A later launch without coordinate
     * extras keeps the values stored earlier.
     */
    private static double latitude = -1;
    private static double longitude = -1;
    /**
     * Initial category button text, shown until a category result arrives.
     */
    private String categoryName = "Category";
    private String locationName = "";
    private String addressLine = "";
    private String cityName = "";
    private String stateName = "";
    /**
     * Stays -1 until a category result sets it, and a result without an id also gives -1.
     */
    private int categoryId = -1;
    private int memberId = -1;
    /**
     * Both start at 1 and are replaced by the measured map layout size on each window focus
     * change.
     */
    private int mapWidth = 1;
    private int mapHeight = 1;
    private ImageView staticMap;
    private ServiceManager connector;
    /**
     * Shared by every instance and rebuilt in each onCreate; showToast depends on it.
     */
    private static Toast toast;
    private final int modeOne = 1;
    private final int modeTwo = 2;
    /**
     * True from onCreate until setLocationUpdates(false) removes the listener; other classes read
     * it through isLocating.
     */
    private boolean locating = false;
    /**
     * Makes onWindowFocusChanged start the map loader only on the first focus change after
     * onCreate.
     */
    private boolean pendingLayout = true;

    private LocationManager locationManager;
    private LocationListener locationListener;

    private LocationNameWatcher textWatcher;
    private Context context;

    /**
     * Static accessors like these let classes outside the activity reach its private fields and
     * the shared coordinates.
     */
    public static double getLatitude() {
        return latitude;
    }

    public static void setLatitude(double latitude) {
        CheckInCreate.latitude = latitude;
    }

    /**
     * Cancels whatever the shared toast is showing before setting the new text, so the latest
     * message replaces the old one. It must not run before some onCreate has created the toast.
     */
    public static void showToast(String message) {
        toast.cancel();
        toast.setText(message);
        toast.show();
    }

    public static void setLocationName(CheckInCreate checkInCreate, String name) {
        checkInCreate.locationName = name;
    }

    public static boolean isLocating(CheckInCreate checkInCreate) {
        return checkInCreate.locating;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static void setLongitude(double longitude) {
        CheckInCreate.longitude = longitude;
    }

    /**
     * Keeps the add button in step with the name field. Any text enables it with the blue
     * background, and an empty field disables it with the grey one.
     */
    public static void updateButtonState(CheckInCreate checkInCreate) {
        if (checkInCreate.detailEdit.getText().toString().length() > 0) {
            checkInCreate.addPlaceButton.setEnabled(true);
            checkInCreate.addPlaceButton.setBackgroundResource(R.drawable.bg_blue2);
            return;
        }
        checkInCreate.addPlaceButton.setEnabled(false);
        checkInCreate.addPlaceButton.setBackgroundResource(R.drawable.bg_glay_1corner3);
    }

    public static void setAddress(CheckInCreate checkInCreate, String address) {
        checkInCreate.addressLine = address;
    }

    public static Context getContext(CheckInCreate checkInCreate) {
        return checkInCreate.context;
    }

    public static void setCityName(CheckInCreate checkInCreate, String city) {
        checkInCreate.cityName = city;
    }

    public static EditText getDetailEdit(CheckInCreate checkInCreate) {
        return checkInCreate.detailEdit;
    }

    public static void setStateName(CheckInCreate checkInCreate, String state) {
        checkInCreate.stateName = state;
    }

    public static int getMemberId(CheckInCreate checkInCreate) {
        return checkInCreate.memberId;
    }

    public static int getCategoryId(CheckInCreate checkInCreate) {
        return checkInCreate.categoryId;
    }

    public static String getLocationName(CheckInCreate checkInCreate) {
        return checkInCreate.locationName;
    }

    public static String getAddress(CheckInCreate checkInCreate) {
        return checkInCreate.addressLine;
    }

    public static String getCityName(CheckInCreate checkInCreate) {
        return checkInCreate.cityName;
    }

    public static String getStateName(CheckInCreate checkInCreate) {
        return checkInCreate.stateName;
    }

    public static int getMapWidth(CheckInCreate checkInCreate) {
        return checkInCreate.mapWidth;
    }

    public static int getMapHeight(CheckInCreate checkInCreate) {
        return checkInCreate.mapHeight;
    }

    public static ImageView getStaticMap(CheckInCreate checkInCreate) {
        return checkInCreate.staticMap;
    }

    public CheckInCreate() {
        this.connector = ServiceManager.getInstance(SpringApp.getAppContext());
    }

    /**
     * Passing true only sets the flag, because registration happens in onCreate. Passing false
     * unregisters the listener and clears the flag, but does nothing if the manager or the
     * listener is still null.
     */
    public final void setLocationUpdates(boolean control) {
        if (control) {
            this.locating = true;
        } else if ((this.locationManager != null) && (this.locationListener != null)) {
            this.locationManager.removeUpdates(this.locationListener);
            this.locating = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request 1 is the category picker. Setting the button text also fires the
                    // text watcher attached to the button.
                    this.categoryId = data.getIntExtra(CategorySelectMode.PLACE_CATEGORY_ID.toString(), -1);
                    String cat = data.getStringExtra(CategorySelectMode.CATEGORY.toString());
                    this.categoryButton.setText(cat);
                    break;
                case 2:
                    // A RESULT_OK for request 2 is passed on to this screen's caller: the
                    // launching intent, with RE_LOAD added, is returned, so the caller gets its
                    // own extras back.
                    Intent intent = getIntent();
                    intent.putExtra("RE_LOAD", true);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.check_in_create);
        super.onCreate(savedInstanceState);
        this.context = this;
        this.detailEdit = ((EditText) findViewById(R.id.etDetail));
        this.categoryButton = ((Button) findViewById(R.id.btCategory));
        this.addPlaceButton = ((Button) findViewById(R.id.btAddNewPlace));
        this.staticMap = ((ImageView) findViewById(R.id.imStaticMap));
        this.mapLayout = ((RelativeLayout) findViewById(R.id.llMap));
        this.pendingLayout = true;
        this.textWatcher = new LocationNameWatcher(this);
        // The same watcher sits on both views, so editing the name and changing the category label
        // both reach it.
        this.detailEdit.addTextChangedListener(this.textWatcher);
        this.categoryButton.addTextChangedListener(this.textWatcher);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Any exception while reading the extras stops the remaining reads and is ignored;
            // fields not yet read keep their defaults.
            try {
                // Only a positive id is taken; a zero or negative one keeps -1. Coordinates are
                // taken whenever present.
                if (extras.getInt(CheckInField.MEMBER_ID.toString()) > 0) {
                    this.memberId = extras.getInt(CheckInField.MEMBER_ID.toString());
                }
                if (extras.containsKey(CheckInField.LATTITUDE.toString())) {
                    latitude = extras.getDouble(CheckInField.LATTITUDE.toString());
                }
                if (extras.containsKey(CheckInField.LONGITUDE.toString())) {
                    longitude = extras.getDouble(CheckInField.LONGITUDE.toString());
                }
                if (extras.getString(CheckInField.NAME.toString()) != null) {
                    this.detailEdit.setText(extras.getString(CheckInField.NAME.toString()).toString());
                }
            } catch (Exception exception) {
                exception.toString();
            }
        }
        this.categoryButton.setOnClickListener(new CheckInCreateCategoryClickListener(this));
        this.addPlaceButton.setOnClickListener(new CheckInSubmitListener(this));
        int orient = PreferenceStore.getInt(this, "304", 0);
        if (orient == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orient == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        // Built on the application context, so the static toast does not refer to this activity.
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        this.locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        this.locationListener = new GeocodingLocationListener(this);
        // A zero minimum time and distance ask for every fix the network provider reports. The
        // listener is removed in onDestroy through setLocationUpdates(false).
        this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, this.locationListener);
        setLocationUpdates(true);
        this.categoryButton.setText(this.categoryName);
        TextView tvCheckInCreate = (TextView) findViewById(R.id.tvCheckInCreate);
        TextView tvDetail = (TextView) findViewById(R.id.tvDetail);
        TextView tvLocation = (TextView) findViewById(R.id.tvLocation);
        // The heading uses the H3 size, while the other labels, the field and the buttons use the
        // H4 size from ServiceManager.
        tvCheckInCreate.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.connector.getFontSize(SettingKey.FONT_SIZE_H3));
        tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.connector.getFontSize(SettingKey.FONT_SIZE_H4));
        tvLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.connector.getFontSize(SettingKey.FONT_SIZE_H4));
        this.detailEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.connector.getFontSize(SettingKey.FONT_SIZE_H4));
        this.categoryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.connector.getFontSize(SettingKey.FONT_SIZE_H4));
        this.addPlaceButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.connector.getFontSize(SettingKey.FONT_SIZE_H4));
    }


    @Override
    protected void onDestroy() {
        setLocationUpdates(false);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizes read here are the laid-out ones, which are not yet known during onCreate. They are
        // refreshed on every focus gain or loss.
        this.mapWidth = this.mapLayout.getWidth();
        this.mapHeight = this.mapLayout.getHeight();
        if (this.pendingLayout) {
            // The loader runs only once, on the first focus change, after the size has been
            // stored.
            runOnUiThread(new RoadmapImageLoader(this));
            this.pendingLayout = false;
        }
    }
}

/*
 * Lists places to check in at, found near the device's network location or by a typed term, and
 * hands the chosen place to a create or detail screen. onCreate builds the dialogs, list adapter
 * and location listener, registers with the shared ServiceManager and shows the progress dialog.
 * updateLocationState(false) stops location updates and sends a place search with an empty term.
 * Replies arrive in onJsonMessage, which drops any whose key is not pendingRequestId, turns the
 * places array into rows and posts them to the UI thread. The dialogs, toast and service are
 * static fields that each onCreate replaces, and static accessors expose them and the private
 * fields to other classes.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.CheckInListAdapter;

import unnamed.CancelAndFinishListener;
import unnamed.CheckInExtraKey;
import unnamed.CheckInField;
import unnamed.ConnectionListener;
import unnamed.DismissAndFinishListener;
import unnamed.DismissDialogRunnable;
import unnamed.DisplayResources;
import unnamed.ListLocationListener;
import unnamed.CheckInListRefreshRunnable;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ShowDialogRunnable;
import unnamed.SpriiingStrings;
import unnamed.SpringDatabase;
import unnamed.ToggleSearchBoxListener;
import unnamed.ViewCallback;

public class CheckInListActivity extends SpriiingActivity implements ViewCallback, ConnectionListener {

	/**
	 * Static so that getProgressDialog, getAlertDialog and showToast can reach them without an
	 * instance; onDestroy clears them only while this instance owns the progress dialog.
	 */
	private static ProgressDialog progressDialog3 = null;
	private static AlertDialog alertDialog = null;
	private static Toast toast = null;

	private EditText searchInput;
	private LinearLayout searchLayout, listContainer;
	private TextView emptyText;
	private Context context;
	private String searchKey;
	/**
	 * The ServiceManager singleton, shared by every instance and returned by getDataService.
	 */
	private static ServiceManager dataService = null;

	private SpringDatabase database = null;

	private Intent resultIntent;
	/**
	 * onActivityResult treats both request codes alike, so these only tag which child screen was
	 * started.
	 */
	private int createRequestCode = 1;
	private int detailRequestCode = 2;

	private CheckInListAdapter adapter;

	/**
	 * Exposed through getLimit and getOffset; nothing here changes them from 8 and 0.
	 */
	private int limit = 8;
	private int offset = 0;

	/**
	 * Set by search before a typed request goes out and cleared in onJsonMessage once the
	 * placeholder row has been appended to that reply.
	 */
	private boolean reloadPending = false;

	/**
	 * Stay at -1 until setLatitude and setLongitude store a fix, so a search sent before that
	 * carries -1, -1.
	 */
	private double latitude = -1, longitude = -1;
	private boolean locating = false;
	private LocationManager locationManager;
	private LocationListener locationListener;
	
	/**
	 * Key of the latest search request. onJsonMessage ignores replies with any other key, so an
	 * older reply cannot overwrite the rows of a newer search.
	 */
	private String pendingRequestId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.check_in_list);

		context = this;

		// Shown at the end of onCreate and again for each typed search; DismissDialogRunnable is
		// posted when a matching reply arrives.
		progressDialog3 = new ProgressDialog(context);
		progressDialog3.setOwnerActivity(this);
        progressDialog3.setMessage("Searching...");
        progressDialog3.setCancelable(true);
        progressDialog3.setOnCancelListener(new CancelAndFinishListener(this));
		
		emptyText = (TextView) findViewById(R.id.tvCheckIn);
		searchInput = (EditText) findViewById(R.id.etSearch);

		searchLayout = (LinearLayout) findViewById(R.id.llSearch);
		searchLayout.setOnClickListener(new ToggleSearchBoxListener(this));
		
		adapter = new CheckInListAdapter(this);
		adapter.setReturnDataListener(this);
		listContainer = (LinearLayout) findViewById(R.id.llList);
		listContainer.addView(adapter);
		
		// If getInstance throws, database stays null.
		try {
			database = SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
		}

		// The starting intent doubles as this screen's result, so a child's RE_LOAD flag can be
		// copied onto it.
		resultIntent = this.getIntent();

		dataService = ServiceManager.getInstance(SpringApp.getAppContext());
		// Registering here, and unregistering in onDestroy, is what routes server replies to
		// onJsonMessage.
		dataService.addConnectionListener(this);

		emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, dataService.getFontSize(SettingKey.FONT_SIZE_H3));
		
		TextView text = new TextView(context);
        text.setText(SpriiingStrings.connectionErrorLabel);
        text.setGravity(Gravity.CENTER);
        text.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge);
        text.setTextSize(DisplayResources.fontSizeH1Small);
        // Shown through ShowDialogRunnable when a reply carries one of the listed error statuses.
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(SpriiingStrings.appName);
        alertDialog.setIcon( R.drawable.alert2);
        alertDialog.setView(text);
        alertDialog.setButton(SpriiingStrings.tryAgainLabel, new DismissAndFinishListener(this));

        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new ListLocationListener(this, (byte) 0);
        // Minimum time and distance of 0 ask for every network fix.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        updateLocationState(true);
        
        if (!progressDialog3.isShowing()) {
			progressDialog3.show();
		}
        
	}

	@Override
	protected void onDestroy() {
		dataService.removeConnectionListener(this);
		locationManager.removeUpdates(locationListener);
		// The static dialogs and toast are released only if this instance still owns them.
		if (progressDialog3 != null && progressDialog3.getOwnerActivity() == this) {
			progressDialog3 = null;
			alertDialog = null;
			toast = null;
		}
		super.onDestroy();
	}
	
	/**
	 * true only marks the screen as locating. false removes the listener, clears locating, sends a
	 * search with the stored coordinates and an empty term, and empties the list until the reply
	 * comes. If searchPlaces throws, the exception is printed and pendingRequestId keeps its old
	 * key.
	 */
	public final void updateLocationState(boolean locatingState) {
		if(locatingState) {
			locating = true;
		} else {
			if(locationManager != null && locationListener != null) {
				locationManager.removeUpdates(locationListener);
				locating = false;
				try {
					pendingRequestId = dataService.searchPlaces(database.getMyMemberId(), latitude, longitude, "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Vector data = new Vector();
				adapter.setData(data);
			}
		}
	}
	
	@Override
	public final void onEvent(View sender, View view, Object[] arguments) {

		if (((Integer) arguments[0]).intValue() == -1) {
			Intent i = new Intent(context, CheckInCreate.class);
			i.putExtra(CheckInField.MEMBER_ID.toString(), database.getMyMemberId());
			i.putExtra(CheckInField.LATTITUDE.toString(), latitude);
			i.putExtra(CheckInField.LONGITUDE.toString(), longitude);
			i.putExtra(CheckInField.NAME.toString(), searchInput.getText().toString());
			startActivityForResult(i, createRequestCode);
		} else {
			Intent i = new Intent(context, CheckInDes.class);
			i.putExtra(CheckInExtraKey.LOCATION_ID.toString(), ((Integer) arguments[0]).intValue());
			i.putExtra(CheckInExtraKey.LOCATION_NAME.toString(), (String) arguments[1]);
			i.putExtra(CheckInExtraKey.MEMBER_ID.toString(), database.getMyMemberId());

			startActivityForResult(i, detailRequestCode);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			boolean reLoad = data.getBooleanExtra("RE_LOAD", false);
			if (reLoad) {
				resultIntent.putExtra("RE_LOAD", reLoad);
			}

			setResult(RESULT_OK, resultIntent);
			finish();
		}
	}

	@Override
	public final void onPacket(String senderId, String commandCode, int packetType, byte[] data) {
	}

	@Override
	public final void onJsonMessage(String requestKey, JSONObject message) {
		// Stays -1 when status is missing or not an int, which sends the reply down the list path.
		int pendingSenderId = -1;
		
		if(!requestKey.equals(pendingRequestId)) {
			return;
		}
		if (!message.isNull("status")) {
			try {
				pendingSenderId = message.getInt("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		
		runOnUiThread(new DismissDialogRunnable(this));
		
		// Status 400, 401, 402, 403 or 250 shows the alert, and the reply's places are not read.
		if (pendingSenderId == 400 || pendingSenderId == 401 || pendingSenderId == 402 || pendingSenderId == 403 || pendingSenderId == 250) {
			runOnUiThread(new ShowDialogRunnable(this));

		} else {
			try {
				// Only pID 12002 is handled. A missing pID or places array throws a JSONException,
				// which is caught and printed below.
				switch (message.getInt("pID")) {
					case 12002: {
						Vector data = new Vector();

						JSONArray places = message.getJSONArray("places");

						for (int i = 0; i < places.length(); i++) {
							JSONObject place = places.getJSONObject(i);

							// Each field keeps its -1 or empty default when the key is null or
							// absent.
							int locationId = -1;
							int locationCategory = -1;
							int checkInCount = -1;
							String locationName = "";
							String locationState = "";
							String locationCity = "";
							double locationLatitude = -1;
							double locationLongitude = -1;

							if (!place.isNull("placeID")) {
								locationId = place.getInt("placeID");
							}

							if (!place.isNull("placeCategoryID")) {
								locationCategory = place.getInt("placeCategoryID");
							}

							if (!place.isNull("checkInCount")) {
								checkInCount = place.getInt("checkInCount");
							}

							if (!place.isNull("placeName")) {
								locationName = place.getString("placeName");
							}

							if (!place.isNull("state")) {
								locationState = place.getString("state");
							}

							if (!place.isNull("city")) {
								locationCity = place.getString("city");
							}

							if (!place.isNull("latitude")) {
								locationLatitude = place.getDouble("latitude");
							}

							if (!place.isNull("longitude")) {
								locationLongitude = place.getDouble("longitude");
							}

							// Row layout: id, name, "city state", count as text, latitude,
							// longitude, category. For example, city A, state B and 5 check-ins
							// give "A B" and "5"; a place with neither city nor state gets " ".
							data.add(new Object[] { locationId, locationName, locationCity + " " +  locationState, checkInCount + "",locationLatitude,locationLongitude,locationCategory});
						}
						
						// The placeholder row is appended after a typed search, or when the search
						// returned no places. Example: a location search returning 3 places shows
						// 3 rows, while a typed search returning 3 shows 4.
						if (reloadPending || data.size() <= 0) {
							reloadPending = false;
							data.add(new Object[] { -1, "-1", "-1", "-1" });
						}
						
						// The list gets its new rows on the UI thread, together with the refresh.
						runOnUiThread(new CheckInListRefreshRunnable(this, data));
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Static accessors and setters let other classes reach this instance's private fields through
	 * a passed-in parent.
	 */
	public static boolean isLocating(CheckInListActivity parent) {
		return parent.locating;
	}

	public static void setLatitude(CheckInListActivity parent, double latitude) {
		parent.latitude = latitude;
	}

	public static void setLongitude(CheckInListActivity parent, double longitude) {
		parent.longitude = longitude;
	}

	public static ProgressDialog getProgressDialog() {
		return progressDialog3;
	}

	public static AlertDialog getAlertDialog() {
		return alertDialog;
	}

	public static void showToast(String text) {
		// Cancelling first replaces a toast still on screen instead of queueing behind it.
		toast.cancel();
		toast.setText(text);
		toast.show();
	}

	/**
	 * Only one of the search box and the empty-state label is visible at a time.
	 */
	public static void showSearchInput(CheckInListActivity parent) {
		parent.searchInput.setVisibility(View.VISIBLE);
		parent.emptyText.setVisibility(View.GONE);
	}

	public static void showEmptyText(CheckInListActivity parent) {
		parent.searchInput.setVisibility(View.GONE);
		parent.emptyText.setVisibility(View.VISIBLE);
	}

	/**
	 * Empty search text sends no request and shows only the placeholder row. Otherwise a search is
	 * sent, and its reply gets the placeholder appended: reloadPending is set before the request
	 * goes, as the reply may come before the dialog is up. If searchPlaces throws, the dialog is
	 * not shown.
	 */
	public static void search(CheckInListActivity parent) {
		// Empty search text sends no request and just shows the placeholder row.
		if (parent.searchInput.getText().toString().equals("")) {
			Vector newData = new Vector();
			newData.add(new Object[] { -1, "-1", "-1", "-1" ,"-1"});
			((CheckInListAdapter) parent.adapter).setData(newData);
			((CheckInListAdapter) parent.adapter).notifyDataChanged();
		} else {

			try {
				parent.reloadPending = true;
				// Sends the typed text with the stored coordinates.
				parent.pendingRequestId = dataService.searchPlaces(parent.database.getMyMemberId(), parent.latitude, parent.longitude, parent.searchInput.getText().toString());
				if (!progressDialog3.isShowing()) {
					progressDialog3.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public static ServiceManager getDataService() {
		return dataService;
	}

	public static EditText getSearchInput(CheckInListActivity parent) {
		return parent.searchInput;
	}

	public static String getRequestId(CheckInListActivity parent) {
		return parent.pendingRequestId;
	}

	public static String getSearchKey(CheckInListActivity parent) {
		return parent.searchKey;
	}

	public static CheckInListAdapter getAdapter(CheckInListActivity parent) {
		return parent.adapter;

	}

	public static int getLimit(CheckInListActivity parent) {
		return parent.limit;
	}

	public static int getOffset(CheckInListActivity parent) {
		return parent.offset;
	}

}

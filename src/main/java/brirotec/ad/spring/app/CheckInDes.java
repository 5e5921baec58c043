/*
 * Final check-in step: shows the chosen place's name, takes a description and submits it. onCreate
 * copies ids, coordinates and address parts from the launch extras and wires
 * CheckInDesSubmitListener to the button. It also registers as a ServiceManager connection
 * listener, which stays in place until onDestroy. Other classes read the fields through the static
 * accessors and set requestId through setRequestId, and onJsonMessage acts only on replies whose
 * type equals it. A matching reply dismisses the progress dialog. It then either resets the submit
 * button or, for two packet ids, goes to handleResponse.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.SpriiingStrings;
import unnamed.MessageDialog;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ConnectionListener;
import unnamed.CheckInDesSubmitListener;
import unnamed.CheckInDesDismissProgressRunnable;
import unnamed.ResetSubmitButtonRunnable;
import unnamed.FeedAlertRunnable;
import unnamed.CheckInCancelListener;
import unnamed.CheckInExtraKey;

public class CheckInDes extends SpriiingActivity implements ConnectionListener {
    private EditText detailEdit;
    private Button checkInButton;
    private TextView locationNameView;
    private Context context;
    private Intent intent;
    /**
     * Id of the pending request, set from outside through setRequestId; replies with any other
     * type are ignored.
     */
    private String requestId = "";
    /**
     * These are static, so coordinates from an earlier launch remain when the extras omit them.
     */
    private static double latitude = -1;
    private static double longitude = -1;
    private String street = "";
    private String city = "";
    private String state = "";
    private String zip = "";
    private int locationId = -1;
    private int memberId = -1;
    /**
     * Has no initializer, so it stays 0 unless a positive extra sets it.
     */
    private int placeCategoryId;
    private ServiceManager connector = null;
    private String locationName = "";
    private MessageDialog storage;
    /**
     * Cancelable dialog; a cancel goes to CheckInCancelListener.
     */
    private ProgressDialog progressDialog2;

    /**
     * Static accessors like this one let classes outside the activity read and set its private
     * state.
     */
    public static double getLatitude() {
        return latitude;
    }

    public static Button getCheckInButton(CheckInDes checkInDes) {
        return checkInDes.checkInButton;
    }

    /**
     * Queues FeedAlertRunnable for every reply it gets, whatever the status. Only status 0 then
     * sets the result and finishes, so a missing or unreadable status leaves -1 and the screen
     * stays open.
     */
    private void handleResponse(JSONObject response) {
        runOnUiThread(new FeedAlertRunnable(this));
        int i = -1;
        if (!response.isNull("status")) {
            try {
                i = response.getInt("status");
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        if (i == 0) {
            // RE_LOAD is added to the launching intent, so the caller also receives the original
            // extras back.
            this.intent.putExtra("RE_LOAD", true);
            setResult(Activity.RESULT_OK, this.intent);
            finish();
        }
    }

    public static void setRequestId(CheckInDes checkInDes, String requestId) {
        checkInDes.requestId = requestId;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static ProgressDialog getProgressDialog(CheckInDes checkInDes) {
        return checkInDes.progressDialog2;
    }

    public static int getLocationId(CheckInDes checkInDes) {
        return checkInDes.locationId;
    }

    public static ServiceManager getConnector(CheckInDes checkInDes) {
        return checkInDes.connector;
    }

    public static int getMemberId(CheckInDes checkInDes) {
        return checkInDes.memberId;
    }

    public static EditText getDetailEdit(CheckInDes checkInDes) {
        return checkInDes.detailEdit;
    }

    public static String getLocationName(CheckInDes checkInDes) {
        return checkInDes.locationName;
    }

    public static int getPlaceCategoryId(CheckInDes checkInDes) {
        return checkInDes.placeCategoryId;
    }

    public static String getStreet(CheckInDes checkInDes) {
        return checkInDes.street;
    }

    public static String getCity(CheckInDes checkInDes) {
        return checkInDes.city;
    }

    public static String getState(CheckInDes checkInDes) {
        return checkInDes.state;
    }

    public static String getZip(CheckInDes checkInDes) {
        return checkInDes.zip;
    }

    public static MessageDialog getStorage(CheckInDes checkInDes) {
        return checkInDes.storage;
    }

    public static String getRequestId(CheckInDes checkInDes) {
        return checkInDes.requestId;
    }

    @Override
    public final void onPacket(String sessionId, String string, int value, byte[] bytes) {
    }

    @Override
    public final void onJsonMessage(String type, JSONObject response) {
        // Content comparison with the stored id drops replies that belong to other requests.
        if (this.requestId.equals(type)) {
            int i = -1;
            if (!response.isNull("status")) {
                try {
                    i = response.getInt("status");
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
            // The progress dialog is dismissed for every matching reply, before the status is
            // examined.
            runOnUiThread(new CheckInDesDismissProgressRunnable(this));
            switch (i) {
                // Statuses 400 to 403 queue ResetSubmitButtonRunnable and skip packet handling.
                case 400:
                case 401:
                case 402:
                case 403:
                    runOnUiThread(new ResetSubmitButtonRunnable(this));
                    return;
                default:
                    try {
                        // A missing pID throws and is swallowed. pIDs other than 12112 and 12122
                        // are ignored, and those two take the same path.
                        int packetId = response.getInt("pID");
                        switch (packetId) {
                            case 12112:
                                handleResponse(response);
                                return;
                            case 12122:
                                handleResponse(response);
                                return;
                        }
                    } catch (Exception exception) {
                        exception.toString();
                    }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_in_des);
        this.context = this;
        this.locationNameView = ((TextView) findViewById(R.id.tvLocationName));
        this.detailEdit = ((EditText) findViewById(R.id.etDes));
        this.checkInButton = ((Button) findViewById(R.id.btCheckIn));
        this.progressDialog2 = new ProgressDialog(this.context);
        this.progressDialog2.setMessage(SpriiingStrings.waitFewSecondsLabel);
        this.progressDialog2.setCancelable(true);
        this.progressDialog2.setOnCancelListener(new CheckInCancelListener(this));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Any exception while reading stops the remaining reads and is swallowed; fields
            // already set keep their new values.
            try {
                // Numeric ids are taken only when positive, coordinates whenever present. Otherwise
                // memberId and locationId stay -1, placeCategoryId stays 0, and the statics keep earlier values. String
                // extras are taken only when non-null.
                if (extras.getInt(CheckInExtraKey.MEMBER_ID.toString()) > 0) {
                    this.memberId = extras.getInt(CheckInExtraKey.MEMBER_ID.toString());
                }
                if (extras.getInt(CheckInExtraKey.LOCATION_ID.toString()) > 0) {
                    this.locationId = extras.getInt(CheckInExtraKey.LOCATION_ID.toString());
                }
                if (extras.getInt(CheckInExtraKey.PLACE_CATEGORY_ID.toString()) > 0) {
                    this.placeCategoryId = extras.getInt(CheckInExtraKey.PLACE_CATEGORY_ID.toString());
                }
                if (extras.containsKey(CheckInExtraKey.LATTITUDE.toString())) {
                    latitude = extras.getDouble(CheckInExtraKey.LATTITUDE.toString());
                }
                if (extras.containsKey(CheckInExtraKey.LONGITUDE.toString())) {
                    longitude = extras.getDouble(CheckInExtraKey.LONGITUDE.toString());
                }
                if (extras.getString(CheckInExtraKey.LOCATION_NAME.toString()) != null) {

                    this.locationName = extras.getString(CheckInExtraKey.LOCATION_NAME.toString());
                }
                if (extras.getString(CheckInExtraKey.STREET.toString()) != null) {

                    this.street = extras.getString(CheckInExtraKey.STREET.toString());
                }
                if (extras.getString(CheckInExtraKey.CITY.toString()) != null) {

                    this.city = extras.getString(CheckInExtraKey.CITY.toString());
                }
                if (extras.getString(CheckInExtraKey.STATE.toString()) != null) {

                    this.state = extras.getString(CheckInExtraKey.STATE.toString());
                }
                if (extras.getString(CheckInExtraKey.ZIP.toString()) != null) {

                    this.zip = extras.getString(CheckInExtraKey.ZIP.toString());
                }
            } catch (Exception exception) {
                exception.toString();
            }
        }
        this.checkInButton.setOnClickListener(new CheckInDesSubmitListener(this));
        // Shows the name taken from the extras, or an empty label when none was given.
        this.locationNameView.setText(this.locationName);
        this.storage = new MessageDialog(this.context);
        this.connector = ServiceManager.getInstance(SpringApp.getAppContext());
        // Registration here is undone in onDestroy.
        this.connector.addConnectionListener(this);
        // Kept so handleResponse can return the launching intent as the result.
        this.intent = getIntent();
        TextView tvCheckInHeader = (TextView) findViewById(R.id.tvCheckInHeader);
        TextView tvDesc = (TextView) findViewById(R.id.tvDesc);
        // Header and description labels use the H5 size, while the name, the field and the button
        // use the H4 size.
        tvCheckInHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.connector.getFontSize(SettingKey.FONT_SIZE_H5));
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.connector.getFontSize(SettingKey.FONT_SIZE_H5));
        this.locationNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.connector.getFontSize(SettingKey.FONT_SIZE_H4));
        this.detailEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.connector.getFontSize(SettingKey.FONT_SIZE_H4));
        this.checkInButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.connector.getFontSize(SettingKey.FONT_SIZE_H4));
    }

    @Override
    protected void onDestroy() {
        this.connector.removeConnectionListener(this);
        super.onDestroy();
    }
}

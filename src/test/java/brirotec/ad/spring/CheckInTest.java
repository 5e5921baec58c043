package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import brirotec.ad.spring.app.CheckInCategoryListActivity;
import brirotec.ad.spring.app.CheckInCreate;
import brirotec.ad.spring.app.CheckInDes;
import brirotec.ad.spring.app.CheckInListActivity;
import brirotec.ad.spring.app.CreateTopicActivity;
import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.MapsActivity;
import brirotec.ad.spring.ui.CheckInCategoryListElement;
import brirotec.ad.spring.ui.CheckInListAdapter;
import brirotec.ad.spring.ui.FeedElement;
import com.google.android.maps.MapView;
import unnamed.ConnectionListener;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;

/** Check-ins: places near the device's fix, a new place and a shout at a place, and the map screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckInTest.HostGeocoder.class)
public class CheckInTest {
    /** The device's geocoder, which the host has to give: the addresses it finds for any point. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        static List<Address> found = List.of();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return found;
        }
    }

    /** A new member signed in, allowed to read the device's location. */
    static ServiceManager signedIn() throws Exception {
        AppHost.fresh();
        AppHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ServiceManager manager = StartScreensTest.signedIn();
        SpringDatabase.getInstance(RuntimeEnvironment.getApplication());
        return manager;
    }

    static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's network fix, as the host's location service gives it. */
    static void fix(double latitude, double longitude) {
        Location at = new Location(LocationManager.NETWORK_PROVIDER);
        at.setLatitude(latitude);
        at.setLongitude(longitude);
        shadowOf(locations()).simulateLocation(at);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's reply to a request the app sent. */
    static JSONObject reply(ServiceManager manager, Callable<String> request) throws Exception {
        Map<String, JSONObject> replies = new ConcurrentHashMap<>(); // heard from before the request goes, as it may come back at once
        manager.addConnectionListener(new ConnectionListener() {
            public void onPacket(String from, String k, int type, byte[] data) { }
            public void onJsonMessage(String k, JSONObject protocol) { replies.put(k, protocol); }
        });
        String key = request.call();
        return AppHost.await(() -> replies.get(key), 10000);
    }

    @Test
    public void placesNearTheFixNearestFirstThenAKeywordSearch() throws Exception {
        ServiceManager manager = signedIn();
        int me = SpringDatabase.getMyMemberId();
        String[][] places = {{"Siam Paragon", "13.7462", "100.5347"}, {"Lumpini Park", "13.7307", "100.5418"}, {"Tha Phae Gate", "18.7877", "98.9933"}};
        for (String[] p : places)
            assertEquals(0, reply(manager, () -> manager.submitNewPlace(me, "hello", p[0], -1, Double.parseDouble(p[1]), Double.parseDouble(p[2]), "", p[0].startsWith("T") ? "Chiang Mai" : "Bangkok", "TH", "")).getInt("status"));

        MainActivity main = AppHost.launch(MainActivity.class, null);
        shadowOf(main).clickMenuItem(12);
        Activity list = AppHost.next(5000);
        assertEquals(CheckInListActivity.class, list.getClass());
        fix(13.7300, 100.5400);
        // the two places within reach of the fix, nearest first, each with its city, state and check-ins
        assertEquals("Places nearby | Lumpini Park | Bangkok TH | 1 | Siam Paragon | Bangkok TH | 1",
                AppHost.await(() -> AppHost.texts(list).contains("Siam") ? AppHost.texts(list) : null, 5000));

        list.findViewById(R.id.llSearch).performClick();
        ((EditText) list.findViewById(R.id.etSearch)).setText("gate");
        boolean[] replied = {false};
        manager.addConnectionListener(new ConnectionListener() { // heard after the screen, on the reply's thread
            public void onPacket(String from, String k, int type, byte[] data) { }
            public void onJsonMessage(String k, JSONObject protocol) { replied[0] |= protocol.optInt("pID") == 12002; }
        });
        Object shown = CheckInListAdapter.getItems(CheckInListActivity.getAdapter((CheckInListActivity) list));
        list.findViewById(R.id.llSearch).performClick();
        for (int i = 0; i < 100 && !replied[0]; i++) Thread.sleep(50); // the UI thread stays still meanwhile
        assertSame(shown, CheckInListAdapter.getItems(CheckInListActivity.getAdapter((CheckInListActivity) list))); // new rows come with their refresh
        // the place named so, far away, and the row that adds a new place
        assertEquals("Places nearby | Tha Phae Gate | Chiang Mai TH | 1 | No matching place was found. | Add new place",
                AppHost.await(() -> AppHost.texts(list).contains("Add new") ? AppHost.texts(list) : null, 5000));
    }

    @Test
    public void aNewPlaceWithTheGeocodedAddressItsMapAndACategory() throws Exception {
        ServiceManager manager = signedIn();
        Address address = new Address(Locale.FRANCE);
        String[] lines = {"Rue de Rivoli", "Paris", "IDF 75001", "France"};
        for (int i = 0; i < lines.length; i++) address.setAddressLine(i, lines[i]);
        HostGeocoder.found = List.of(address);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        shadowOf(main).clickMenuItem(12);
        Activity list = AppHost.next(5000);
        fix(48.8606, 2.3376);
        // nothing near yet: the row that adds a place opens the new place's screen at the fix
        AppHost.await(() -> AppHost.texts(list).contains("Add new place"), 5000);
        list.findViewById(R.id.btAddNewLocation).performClick();
        CheckInCreate create = (CheckInCreate) AppHost.next(5000);
        fix(48.8607, 2.3377);
        create.onWindowFocusChanged(true); // the host gives the shown window focus
        Bitmap map = ((BitmapDrawable) ((ImageView) create.findViewById(R.id.imStaticMap)).getDrawable()).getBitmap();
        View frame = create.findViewById(R.id.llMap);
        assertEquals(frame.getWidth() + "x" + frame.getHeight(), map.getWidth() + "x" + map.getHeight());
        ((EditText) create.findViewById(R.id.etDetail)).setText("Louvre");

        create.findViewById(R.id.btCategory).performClick();
        Activity categories = AppHost.next(5000);
        assertEquals(CheckInCategoryListActivity.class, categories.getClass());
        CheckInCategoryListElement food = AppHost.views(categories, CheckInCategoryListElement.class).get(2);
        assertEquals("Food", food.getCategoryText());
        assertNotNull(((BitmapDrawable) ((ImageView) food.findViewById(R.id.imCategory)).getDrawable()).getBitmap());
        food.findViewById(R.id.llMain).performClick();
        shadowOf(create).receiveResult(categories.getIntent(), shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("Food", ((Button) create.findViewById(R.id.btCategory)).getText().toString());

        create.findViewById(R.id.btAddNewPlace).performClick();
        Activity shout = AppHost.next(5000);
        assertEquals(CheckInDes.class, shout.getClass());
        assertTrue(AppHost.texts(shout).contains("Louvre"));
        ((EditText) shout.findViewById(R.id.etDes)).setText("Mona Lisa!");
        shout.findViewById(R.id.btCheckIn).performClick();
        assertTrue(AppHost.await(shout::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(shout).getResultCode());

        // the server holds the place where the list searched, with the address and category
        JSONObject place = reply(manager, () -> manager.searchPlaces(SpringDatabase.getMyMemberId(), 48.8606, 2.3376, "louvre")).getJSONArray("places").getJSONObject(0);
        assertEquals("Louvre Rue de Rivoli Paris IDF 75001 3 1 48.8606 2.3376", place.getString("placeName") + " " + place.getString("street") + " "
                + place.getString("city") + " " + place.getString("state") + " " + place.getString("zip") + " " + place.getInt("placeCategoryID") + " "
                + place.getInt("checkInCount") + " " + place.getDouble("latitude") + " " + place.getDouble("longitude"));
    }

    @Test
    public void aShoutAtAListedPlaceShowsInTheHomeFeed() throws Exception {
        ServiceManager manager = signedIn();
        assertEquals(0, reply(manager, () -> manager.submitNewPlace(SpringDatabase.getMyMemberId(), "first", "Opera House", -1, -33.8568, 151.2153, "", "Sydney", "NSW", "")).getInt("status"));
        MainActivity main = AppHost.launch(MainActivity.class, null);
        main.findViewById(R.id.RLCheckIn).performClick();
        Activity list = AppHost.next(5000);
        fix(-33.8570, 151.2150);
        AppHost.await(() -> AppHost.texts(list).contains("Opera House"), 5000);
        list.findViewById(R.id.llLocation).performClick();
        Activity shout = AppHost.next(5000);
        assertEquals(CheckInDes.class, shout.getClass());
        ((EditText) shout.findViewById(R.id.etDes)).setText("Aida tonight");
        shout.findViewById(R.id.btCheckIn).performClick();
        assertTrue(AppHost.await(shout::isFinishing, 5000));

        // the results go back as the system hands them on: the list closes asking Main to reload its feed
        shadowOf(list).receiveResult(shout.getIntent(), shadowOf(shout).getResultCode(), shadowOf(shout).getResultIntent());
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertNotNull(AppHost.await(() -> AppHost.texts(main).contains("Aida tonight"), 5000));
        assertEquals(View.VISIBLE, AppHost.views(main, FeedElement.class).get(0).findViewById(R.id.imFeedCheckin).getVisibility());
    }

    @Test
    public void pickingAPlaceOnTheMapAfterZoomingInAndOut() throws Exception {
        signedIn();
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Sukhumvit Road");
        address.setAddressLine(1, "Bangkok 10110");
        HostGeocoder.found = List.of(address);
        Intent story = new Intent(RuntimeEnvironment.getApplication(), CreateTopicActivity.class)
                .putExtra("mgr_id", 7).putExtra("mgr_name", "Hikers").putExtra("mem_id", SpringDatabase.getMyMemberId()).putExtra("mcn_ref_id", -1);
        CreateTopicActivity topic = AppHost.launch(CreateTopicActivity.class, story);
        topic.findViewById(R.id.btMap).performClick();
        Activity maps = AppHost.next(5000);
        assertEquals(MapsActivity.class, maps.getClass());
        fix(13.7440, 100.5600); // the map centres on the fix at zoom 17

        // zoom in once, then out twice: a tap 256 pixels east of the centre is 256 / (256 * 2^16) of the world's 360 degrees away
        MapView map = (MapView) maps.findViewById(R.id.mapView);
        touch(maps.findViewById(R.id.btZoomin), 0, 0);
        touch(maps.findViewById(R.id.btZoomout), 0, 0);
        touch(maps.findViewById(R.id.btZoomout), 0, 0);
        touch(map, map.getWidth() / 2 + 256, map.getHeight() / 2);
        maps.findViewById(R.id.btOK).performClick();
        shadowOf(topic).receiveResult(maps.getIntent(), shadowOf(maps).getResultCode(), shadowOf(maps).getResultIntent());
        assertEquals(13.7440, CreateTopicActivity.getLatitude(topic), 1e-6);
        assertEquals(100.5600 + 360.0 / 65536, CreateTopicActivity.getLongitude(topic), 1e-6);
        assertEquals(" Sukhumvit Road Bangkok 10110 ", ((TextView) shadowOf(SignInTest.dialog()).getView()).getText().toString());
    }

    static void touch(View view, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}

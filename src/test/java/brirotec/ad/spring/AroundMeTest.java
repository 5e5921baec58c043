package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brirotec.ad.spring.app.AroundMeActivity;
import brirotec.ad.spring.app.ContactMapActivity;
import brirotec.ad.spring.app.SpringActivityStarter;
import brirotec.ad.spring.service.SpringService;
import com.google.android.maps.MapView;
import unnamed.ConnectionListener;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpringDatabase;

/** Members with a location: their distance in the friend list, those within 7 km around the member, one on the map. */
@RunWith(RobolectricTestRunner.class)
public class AroundMeTest {
    /** The service's location updater gives this place; the app keeps it and sends it to the server (3121). */
    static void at(String latitude, String longitude, String place) throws InterruptedException {
        boolean[] kept = {false};
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).addConnectionListener(new ConnectionListener() {
            public void onPacket(String from, String key, int type, byte[] data) { }
            public void onJsonMessage(String key, JSONObject protocol) { if (protocol.optInt("pID") == 3122) kept[0] = true; }
        });
        SpringService.onLocationUpdate(AppHost.service, new String[] {latitude, longitude, place});
        assertTrue(AppHost.await(() -> kept[0], 10000)); // the server's reply
    }

    @Test
    public void membersNearbyAreShownAndOneOnTheMap() throws Exception {
        // the privacy setting that lets the app send the phone's place
        AppHost.fresh();
        ServiceManager.getInstance(RuntimeEnvironment.getApplication()).setBoolean(SettingKey.CB_AUTO_DETECT_LOCATION, true);
        ContactTest.member("gus", ContactTest.phone());
        int gus = SpringDatabase.getMyMemberId();
        at("13.729", "100.534", "Silom");
        ContactTest.member("ivy", ContactTest.phone());
        int ivy = SpringDatabase.getMyMemberId();
        at("18.7883", "98.9853", "Chiang Mai");
        String hal = ContactTest.member("hal", ContactTest.phone());
        int[] answered = {0};
        ServiceManager manager = ServiceManager.getInstance(RuntimeEnvironment.getApplication());
        manager.addConnectionListener(new ConnectionListener() {
            public void onPacket(String from, String key, int type, byte[] data) { }
            public void onJsonMessage(String key, JSONObject protocol) { if (protocol.optInt("pID") == 3212) answered[0]++; }
        });
        manager.sendMemberAction(null, new int[] {gus, ivy}, 1);
        assertTrue(AppHost.await(() -> answered[0] == 2, 10000));

        // Hal, on a new phone near Gus, signs in: his contacts come with their places
        ContactTest.newPhone("hal");
        SignInTest.signIn(hal, "secret1");
        assertEquals(SpringActivityStarter.class, AppHost.next(10000).getClass());
        assertTrue(AppHost.await(() -> SpringDatabase.memberExists(ivy), 10000));
        at("13.7563", "100.5018", "Pathum Wan");
        assertEquals(3, SpringDatabase.getMembersWithLocation().size()); // Gus, Ivy and Hal himself
        Activity list = ContactTest.contacts();
        AppHost.await(() -> AppHost.texts(list).contains("gus | @Silom [4 km] | ivy | @Chiang Mai [582 km]"), 5000);
        assertTrue(AppHost.texts(list), AppHost.texts(list).contains("gus | @Silom [4 km] | ivy | @Chiang Mai [582 km]"));

        AroundMeActivity around = AppHost.launch(AroundMeActivity.class, null);
        GridView grid = AppHost.views(around, GridView.class).get(0);
        assertEquals(1, grid.getAdapter().getCount()); // Ivy is 582 km away, Gus 4
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity map = AppHost.next(5000);
        assertEquals(ContactMapActivity.class, map.getClass());
        MapView view = ContactMapActivity.getMapView((ContactMapActivity) map);
        assertEquals("gus", map.getIntent().getStringExtra("USERNAME"));
        assertEquals(13.729, ContactMapActivity.getLatitude((ContactMapActivity) map), 1e-9);
        assertEquals(100.534, ContactMapActivity.getLongitude((ContactMapActivity) map), 1e-9);
        assertEquals(1, view.getOverlays().size());
    }
}

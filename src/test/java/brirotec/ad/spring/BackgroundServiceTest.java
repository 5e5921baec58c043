package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import brirotec.ad.spring.service.SpringService;
import unnamed.AlertType;
import unnamed.ServiceManager;
import unnamed.SocketClient;
import unnamed.SpringDatabase;

/** The background service: started on boot, told of the screen and headset, and reconnecting when a ping got no pong. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {
    @Test
    public void bootStartsTheServiceWhichFollowsTheDeviceAndReconnectsWithoutPong() throws Exception {
        SignInTest.signIn(SignInTest.member("boot"), "secret1");
        assertNotNull(AppHost.next(10000));
        int me = SpringDatabase.getMyMemberId();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = AppHost.await(() -> shadowOf(app).getNextStartedService(), 5000);
        assertEquals(SpringService.class.getName(), started.getComponent().getClassName());
        SpringService service = AppHost.startService();
        assertNotNull(AppHost.await(() -> AppHost.server.online(me), 10000));

        ServiceManager manager = ServiceManager.getInstance(app);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNotNull(AppHost.await(() -> manager.isSettingEnabled(AlertType.SCREEN_OFF), 2000));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertNotNull(AppHost.await(() -> !manager.isSettingEnabled(AlertType.SCREEN_OFF), 2000));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertNotNull(AppHost.await(() -> SpringService.loggedIn, 2000));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertNotNull(AppHost.await(() -> !SpringService.loggedIn, 2000));

        // the alarm's tick (every 160 s, to the service) after a ping that got no pong drops the socket and opens a new one
        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(160000, alarm.getIntervalMs());
        Intent tick = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(SpringService.class.getName(), tick.getComponent().getClassName());
        SocketClient client = SocketClient.getInstance();
        OutputStream old = AppHost.await(() -> client.output, 5000);
        client.alive = false;
        service.onStartCommand(tick, 0, 1);
        assertNotNull(AppHost.await(() -> client.output != null && client.output != old && client.alive, 5000));
        assertNotNull(AppHost.await(() -> AppHost.server.online(me), 5000));
        assertTrue(client.connected);
    }
}

package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brirotec.ad.spring.app.SignInActivity;
import brirotec.ad.spring.app.SpringActivityStarter;

/**
 * The start: runs the stand-in server and the manifest's launcher, follows each screen the app opens and prints
 * its class and texts. README: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        AppHost.server();
        AppHost.fresh();
        AppHost.startService();
        Activity screen = AppHost.launch(SpringActivityStarter.class, null);
        show(screen);
        Activity next = AppHost.next(10000);
        assertEquals(SignInActivity.class, next.getClass());
        for (int i = 0; next != null && i < 8; i++, next = AppHost.next(5000)) show(next);
    }

    static void show(Activity screen) {
        System.out.println("[" + screen.getClass().getSimpleName() + "] " + AppHost.texts(screen));
    }
}

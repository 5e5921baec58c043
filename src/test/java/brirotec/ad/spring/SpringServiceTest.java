package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brirotec.ad.spring.app.WelcomeActivity;
import brirotec.ad.spring.service.SpringService;
import unnamed.SocketClient;
import unnamed.SpringDatabase;

/** After sign-in the service opens its socket to the server, authenticates with the session and keeps it alive. */
@RunWith(RobolectricTestRunner.class)
public class SpringServiceTest {
    @Test
    public void socketIsAuthenticatedAndAPongKeepsItAlive() throws Exception {
        String email = SignInTest.member("socket");
        SignInTest.signIn(email, "secret1");
        assertEquals(WelcomeActivity.class, AppHost.next(10000).getClass());
        int me = SpringDatabase.getMyMemberId();
        SpringService service = AppHost.startService();
        assertNotNull(AppHost.await(() -> AppHost.server.online(me), 10000));

        // the alarm's keep-alive tick sends a PING and clears the flag; the server's PONG sets it again
        SocketClient client = SocketClient.getInstance();
        service.onStartCommand(new Intent(service, SpringService.class), 0, 1);
        assertNotNull(AppHost.await(() -> client.alive, 5000));
    }
}

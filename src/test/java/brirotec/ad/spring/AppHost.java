package brirotec.ad.spring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import brirotec.ad.spring.service.SpringService;
import server.StandInServer;

/**
 * Does the host's part for the start and the tests: runs the stand-in server, starts the app's service when the
 * app asks for it, creates each activity that the app starts, and reads the texts a screen shows.
 */
final class AppHost {
    static StandInServer server;
    static SpringService service;

    /** The stand-in server, once for the JVM, on the loopback address that the hosts file gives the app's hosts. */
    static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer();
            String address = "127.0.0.1";
            for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file"))))
                if (!line.startsWith("#") && !line.isBlank()) address = line.trim().split("\\s+")[0];
            try {
                server.start(address, 5411, 80, 8080);
            } catch (BindException alreadyRunning) {
                // another sandbox of this JVM holds the ports: its server answers.
            }
        }
        return server;
    }

    /** Creates the service as the system would on startService, so that bindService reaches it. */
    static SpringService startService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpringService.class);
        service = Robolectric.buildService(SpringService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SpringService.class), service.onBind(intent));
        return service;
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the app starts an activity, then creates it; null when none comes in time. */
    @SuppressWarnings("unchecked")
    static Activity next(long millis) throws Exception {
        Intent intent = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), millis);
        if (intent == null || intent.getComponent() == null) return null;
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Runs the main looper, as the device would, until the condition gives a value (or true). */
    static <T> T await(Supplier<T> condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            if (System.currentTimeMillis() > end) return null;
            Thread.sleep(50);
        }
    }

    /** The texts that a screen shows, in view order. */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.append(out.length() > 0 ? " | " : "").append(text);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}

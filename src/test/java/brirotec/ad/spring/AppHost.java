package brirotec.ad.spring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import brirotec.ad.spring.service.SpringService;
import server.StandInServer;
import unnamed.AppSettings;
import unnamed.DisplayResources;
import unnamed.ServiceManager;

/**
 * Does the host's part for the start and the tests: runs the stand-in server, starts the app's service when the
 * app asks for it, creates each activity that the app starts and destroys each that finishes, and reads the texts a
 * screen shows.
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

    /**
     * Drops the app's process-wide settings and server client that an earlier test made for its own application
     * (under Robolectric each test has a new one, and a cached preferences object no longer sees the new one's).
     */
    static void fresh() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[] {ServiceManager.class, AppSettings.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AppSettings.getInstance(RuntimeEnvironment.getApplication()); // before a thread of an earlier test makes it for its own
        Field sizes = DisplayResources.class.getDeclaredField("prefs"); // where the screen's sizes are kept
        sizes.setAccessible(true);
        sizes.set(null, ServiceManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /**
     * Creates the service as the system would on startService, so that bindService reaches it; as on a device,
     * unbindService doesn't call the connection's onServiceDisconnected.
     */
    static SpringService startService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpringService.class);
        service = Robolectric.buildService(SpringService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SpringService.class), service.onBind(intent));
        return service;
    }

    /** The activities that launch() created and that are not yet destroyed. */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        return controller.get();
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
            destroyFinished();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            if (System.currentTimeMillis() > end) return null;
            Thread.sleep(50);
        }
    }

    /**
     * As the device does, pauses, stops and destroys each activity that has finished. Those of an earlier test are
     * finished, as its process has ended: their timers stop and they no longer hear the server's replies.
     */
    private static void destroyFinished() {
        for (ActivityController<?> controller : new ArrayList<>(open)) {
            Activity activity = controller.get();
            if (activity.getApplication() != RuntimeEnvironment.getApplication()) {
                open.remove(controller);
                if (!activity.isFinishing()) activity.finish();
            } else if (activity.isFinishing()) {
                open.remove(controller);
                controller.pause().stop().destroy();
            }
        }
    }

    /** The texts that a screen shows, in view order. */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The views of a type that a screen holds, in view order. */
    static <T extends View> List<T> views(Activity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    /** The device's crop app, which the picture screens hand a picked picture to. */
    static void cropApp() {
        ResolveInfo crop = new ResolveInfo();
        crop.activityInfo = new ActivityInfo();
        crop.activityInfo.packageName = "crop.example";
        crop.activityInfo.name = "crop.example.Crop";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setType("image/*"), crop);
    }

    /** One protocol posted as another member's client would; its reply protocol. */
    static JSONObject call(String session, JSONObject protocol) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/cgi/app/msgRequestJSON.ashx").openConnection();
        c.setDoOutput(true);
        if (session != null) c.setRequestProperty("Spriiing-SessID", session);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("protocols", new JSONArray().put(protocol)).toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("protocols").getJSONObject(0);
        }
    }

    /** A second member, registered over the wire; its session. */
    static JSONObject wireMember(String name) throws Exception {
        return call(null, new JSONObject().put("pID", 1211).put("email", name + System.nanoTime() + "@mail.example").put("aes", "x"));
    }

    /** What the server holds for a member's client: its long poll. */
    static JSONArray poll(String session) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/cgi/app/msgListenerJSON.ashx").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Spriiing-SessID", session);
        c.getOutputStream().close();
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("protocols");
        }
    }

    private static <T extends View> void find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, found);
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

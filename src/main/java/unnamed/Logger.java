package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * What is left of the app's logger: its level checks, flush where writing the log was taken out,
 * and the connection checks that used it.
 */
public final class Logger {

	private static final String TAG = "Spriiing";

	private static final Logger instance = new Logger();

	private Logger() {
	}

	public static Logger getInstance() {
		return instance;
	}

	/** Whether info logging is on for the tag (adb shell setprop log.tag.Spriiing INFO). */
	public boolean isEnabled() {
		return Log.isLoggable(TAG, Log.INFO);
	}

	public boolean isDebugEnabled() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	/** Stands where the log was written out, and does nothing, like MediaFileUtils.doNothing. */
	public static void flush() {
	}

	/** A member name as stored: trimmed, and empty for none. */
	public static String formatName(String name) {
		return name == null ? "" : name.trim();
	}

	public static boolean isOnline(Context context) {
		return MediaFileUtils.isNetworkConnected(context);
	}

	/** Whether the server answers the URL with 200 OK. */
	public static boolean pingUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			return false;
		}
	}
}

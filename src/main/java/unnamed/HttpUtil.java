package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import brirotec.ad.spring.app.SpringApp;

/**
 * Header and URL token sent with every request to the server, and stream cleanup for the HTTP
 * threads.
 */
public final class HttpUtil
{
	/**
	 * The Spriiing-Header value, the same key PictureUploader sends.
	 */
	public static String buildHeader()
	{
		return "YOUR_HEADER_KEY";
	}

	/**
	 * The h= token of shared-binary URLs: an MD5 of the header key and the session sent as s=.
	 */
	public static String getHashToken()
	{
		return Md5Util.md5Hex(buildHeader() + AppSettings.getInstance(SpringApp.getAppContext()).getSessionKey());
	}

	public static void closeQuietly(HttpURLConnection connection, InputStream in, OutputStream out)
	{
		try {
			if (in != null)
				in.close();
		} catch (Exception e) {
		}
		try {
			if (out != null)
				out.close();
		} catch (Exception e) {
		}
		if (connection != null)
			connection.disconnect();
	}
}

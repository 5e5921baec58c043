package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches images by URL, among them the static map image around a point that chat and check-in
 * show. The map service is http://maps.example/staticmap?center=LAT,LON&zoom=Z&size=WxH&maptype=T.
 */
public final class MapTileGenerator {

	private static final String MAP_URL = "http://maps.example/staticmap?center=";

	/** A width x height map image centred on the point, or null when it can't be had. */
	public static Bitmap generate(double latitude, double longitude, int zoom, int width, int height, MapType type) {
		return loadBitmap(MAP_URL + latitude + "," + longitude + "&zoom=" + zoom + "&size=" + width + "x" + height + "&maptype=" + type);
	}

	/** The image at the URL, or null when it can't be fetched or decoded. */
	public static Bitmap loadBitmap(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}

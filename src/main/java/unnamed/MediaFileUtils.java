package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for files, bitmaps, dates, device info and the network state. Directory paths
 * end with '/', so a file's path is the directory and the name joined with nothing between.
 */
public final class MediaFileUtils {

	/** Limit of a chat attachment; larger files get fileNotAllowed. */
	private static final long CHAT_FILE_LIMIT = 2L << 20;

	/** Limit of a picture or video shared to a group (fileSize5MbNotice). */
	private static final long GROUP_FILE_LIMIT = 5L << 20;

	/** The digits form that formatDateTimeDigits gives and the other date formatters read. */
	private static final String DIGITS = "yyyyMMddHHmmss";

	private MediaFileUtils() {
	}

	/** Stands where logging was taken out, and does nothing. */
	public static void doNothing() {
	}

	// ---- files

	public static boolean canReadFile(String path) {
		return path != null && new File(path).canRead();
	}

	public static boolean isExistingPath(String path) {
		return path != null && new File(path).exists();
	}

	/** The whole file, or null when it is missing or can't be read. */
	public static byte[] readFileBytes(String path) {
		try {
			return Files.readAllBytes(new File(path).toPath());
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}

	public static void ensureDirectory(String dir) {
		new File(dir).mkdirs();
	}

	public static long fileSizeKb(String path) {
		return new File(path).length() / 1024;
	}

	public static boolean isFileSizeOk(String path) {
		return path != null && new File(path).isFile() && new File(path).length() <= CHAT_FILE_LIMIT;
	}

	public static boolean isFileWithinLimit(String path) {
		return path != null && new File(path).isFile() && new File(path).length() <= GROUP_FILE_LIMIT;
	}

	/** Whether the SD card is there to be read; writing needs it mounted read-write. */
	public static boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	/** The file behind a picked uri: a file uri's own path, or the DATA column of a media uri. */
	public static String getFilePathFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public static boolean isVideoFile(String path) {
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path).toLowerCase(Locale.US));
		return type != null && type.startsWith("video/");
	}

	public static String getRingtoneDir() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).getAbsolutePath();
	}

	/** Writes the byte[] parts one after another into dir + name; false when writing fails. */
	public static boolean saveChunks(String dir, String name, Vector parts) {
		ensureDirectory(dir);
		try (OutputStream out = new FileOutputStream(dir + name)) {
			for (Object part : parts) {
				out.write((byte[]) part);
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean writeBytes(String dir, String name, byte[] data) {
		return saveChunks(dir, name, new Vector<Object>(Collections.singletonList(data)));
	}

	/** Copies the local file into the content's own place, where the database now expects it. */
	public static boolean backupFile(String localPath, FeedItem content) {
		byte[] data = readFileBytes(localPath);
		return data != null && writeBytes(content.getTitle(), content.getFileUrl(), data);
	}

	// ---- bitmaps

	private static boolean compress(String path, Bitmap bitmap, Bitmap.CompressFormat format) {
		if (bitmap == null) {
			return false;
		}
		File file = new File(path).getAbsoluteFile(), part = new File(file.getPath() + ".part");
		file.getParentFile().mkdirs();
		// Written aside and then renamed, so that a screen reading the file never finds it half written.
		try (OutputStream out = new FileOutputStream(part)) {
			if (!bitmap.compress(format, 90, out))
				return false;
		} catch (IOException e) {
			return false;
		}
		return part.renameTo(file);
	}

	public static boolean saveBitmap(String path, Bitmap bitmap) {
		return compress(path, bitmap, Bitmap.CompressFormat.JPEG);
	}

	/** Decodes the image data with the given options (null for none) and stores it as a JPEG. */
	public static boolean saveJpeg(byte[] data, String path, BitmapFactory.Options options) {
		return saveBitmap(path, BitmapFactory.decodeByteArray(data, 0, data.length, options));
	}

	public static boolean saveJpegToDir(byte[] data, String dir, String name, BitmapFactory.Options options) {
		return saveJpeg(data, dir + name, options);
	}

	/** Stores the bitmap as a PNG with its corners rounded by radius. */
	public static boolean saveRoundedPng(String path, Bitmap bitmap, float radius) {
		return bitmap != null && compress(path, roundCorners(bitmap, radius), Bitmap.CompressFormat.PNG);
	}

	public static boolean saveRoundedPngToDir(String dir, String name, Bitmap bitmap, float radius) {
		return saveRoundedPng(dir + name, bitmap, radius);
	}

	/** Like saveRoundedPngToDir, for image data that is not decoded yet. */
	public static boolean saveScaledImage(String dir, String name, byte[] data, float radius) {
		return saveRoundedPngToDir(dir, name, BitmapFactory.decodeByteArray(data, 0, data.length), radius);
	}

	/** Scales to the given width, keeping the aspect ratio. */
	public static Bitmap scaleToFit(Bitmap bitmap, int width) {
		return scaleTo(bitmap, width, Integer.MAX_VALUE);
	}

	/** Scales to the largest size within width x height that keeps the aspect ratio. */
	public static Bitmap scaleTo(Bitmap bitmap, int width, int height) {
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}

	public static Bitmap roundCorners(Bitmap bitmap, float radius) {
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		return out;
	}

	/** Decodes the file subsampled by a power of two, keeping its width at least width. */
	public static Bitmap decodeScaled(File file, int width) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/** A small copy, as wide as a video's micro thumbnail. */
	public static Bitmap decodeThumbnail(File file) {
		return decodeScaled(file, 96);
	}

	/** A copy as wide as the screen, for the full view. */
	public static Bitmap decodeLarge(String path) {
		return decodeScaled(new File(path), Resources.getSystem().getDisplayMetrics().widthPixels);
	}

	public static Bitmap getVideoThumbnail(String path) {
		return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
	}

	// ---- dates

	/** How long ago the time (milliseconds) was, in the texts of SpriiingStrings. */
	public static String formatTimestamp(long time) {
		long minutes = (System.currentTimeMillis() - time) / 60000, hours = minutes / 60, days = hours / 24;
		if (minutes < 1) return SpriiingStrings.justNowLabel;
		if (minutes < 2) return SpriiingStrings.oneMinuteAgo;
		if (hours < 1) return minutes + " " + SpriiingStrings.minutesAgo;
		if (hours < 2) return SpriiingStrings.oneHourAgo;
		if (days < 1) return hours + " " + SpriiingStrings.hoursAgo;
		if (days < 2) return SpriiingStrings.yesterdayLabel;
		if (days < 7) return days + " " + SpriiingStrings.daysAgo;
		if (days < 14) return SpriiingStrings.oneWeekAgo;
		if (days < 30) return days / 7 + " " + SpriiingStrings.weeksAgo;
		if (days < 60) return SpriiingStrings.oneMonthAgo;
		return days / 30 + " " + SpriiingStrings.monthsAgo;
	}

	/** The local time as yyyyMMddHHmmss digits. */
	public static String formatDateTimeDigits(long time) {
		return new SimpleDateFormat(DIGITS, Locale.US).format(new Date(time));
	}

	/** Element 0 is the date as dd-MMM, element 1 the time in the device's 12/24-hour form. */
	public static String[] formatDateParts(String digits, Context context) {
		Date date = new SimpleDateFormat(DIGITS, Locale.US).parse(digits, new ParsePosition(0));
		return new String[] { new SimpleDateFormat("dd-MMM").format(date), android.text.format.DateFormat.getTimeFormat(context).format(date) };
	}

	public static String formatDateTime(String digits, Context context) {
		String[] parts = formatDateParts(digits, context);
		return parts[0] + " " + parts[1];
	}

	/**
	 * A server time, "yyyy-MM-dd HH:mm:ss" text in the CST zone as CommentRecord reads it, or
	 * milliseconds as digits.
	 */
	private static long parseServerTime(String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("CST"));
		try {
			return format.parse(time).getTime();
		} catch (ParseException e) {
			return Long.parseLong(time);
		}
	}

	public static String formatDateCst(String time, Context context) {
		return formatDateTime(formatDateTimeDigits(parseServerTime(time)), context);
	}

	/** The time of day of a server time. */
	public static String formatTime(String time, Context context) {
		return formatDateParts(formatDateTimeDigits(parseServerTime(time)), context)[1];
	}

	/** Milliseconds since 1970 UTC as digits, the form message times are stored in. */
	public static String formatUtc(Date date) {
		return String.valueOf(date.getTime());
	}

	/** Great-circle distance in kilometres. */
	public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	// ---- device and network

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** The device id; where the system keeps it from apps, the Android id instead. */
	public static String getImei(Context context) {
		try {
			return telephony(context).getDeviceId();
		} catch (SecurityException e) {
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
	}

	/** The SIM's subscriber id, or null where the system keeps it from apps. */
	public static String getImsi(Context context) {
		try {
			return telephony(context).getSubscriberId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The network's mobile country code, or -1 without a mobile network. */
	public static int getMobileCountryCode(Context context) {
		String operator = telephony(context).getNetworkOperator();
		return operator != null && operator.length() > 3 ? Integer.parseInt(operator.substring(0, 3)) : -1;
	}

	/** The network's mobile network code, or -1 without a mobile network. */
	public static int getMobileNetworkCode(Context context) {
		String operator = telephony(context).getNetworkOperator();
		return operator != null && operator.length() > 3 ? Integer.parseInt(operator.substring(3)) : -1;
	}

	/** The phone book, one entry a contact with its numbers and emails: [{"phoneNo": [...], "email": [...]}, ...]. */
	public static JSONArray getContactsJson(Context context) throws JSONException {
		java.util.LinkedHashMap<String, JSONObject> contacts = new java.util.LinkedHashMap<String, JSONObject>();
		Uri[] uris = { Phone.CONTENT_URI, Email.CONTENT_URI };
		String[][] columns = { { Phone.CONTACT_ID, Phone.NUMBER }, { Email.CONTACT_ID, Email.ADDRESS } };
		for (int i = 0; i < uris.length; i++) {
			Cursor cursor = context.getContentResolver().query(uris[i], columns[i], null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				JSONObject contact = contacts.get(cursor.getString(0));
				if (contact == null)
					contacts.put(cursor.getString(0), contact = new JSONObject().put("phoneNo", new JSONArray()).put("email", new JSONArray()));
				contact.getJSONArray(i == 0 ? "phoneNo" : "email").put(cursor.getString(1));
			}
			if (cursor != null)
				cursor.close();
		}
		return new JSONArray(contacts.values());
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// ---- text

	/** Replaces each HTML entity, such as &amp;amp; or &amp;#39;, with its character. */
	public static String decodeHtmlEntities(String text) {
		Matcher matcher = Pattern.compile("&#?\\w+;").matcher(text);
		StringBuffer out = new StringBuffer();
		while (matcher.find()) {
			matcher.appendReplacement(out, Matcher.quoteReplacement(Html.fromHtml(matcher.group()).toString()));
		}
		return matcher.appendTail(out).toString();
	}

	/** Wraps the text in the user's text colour, in the form TextHtmlView.setHtmlColor edits. */
	public static String toColoredHtml(Context context, String text) {
		return String.format("<font color =\"#%06x\">%s</font>", PreferenceStore.getColor(context) & 0xFFFFFF, text);
	}
}

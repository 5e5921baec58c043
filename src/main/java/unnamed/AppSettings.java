/*
 * Reads and writes settings in one SharedPreferences file opened in private mode, keyed by
 * SettingKey labels, AlertType constant names and fixed string keys. getInstance builds a single
 * instance. Its constructor rewrites the six heading font sizes from the stored font index, then
 * loads two stored backup lists into MessageCache's CHAT and GROUP tables. Each accessor reopens
 * the file through context, so context must be non-null before any call. Writes use commit, which
 * blocks until the value is saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppSettings
{
	private static AppSettings instance = null;
	public Context context = null;

	private AppSettings(Context ctx) {
		super();
		placeholder = "";
		enabled = false;
		unsetValue = -1;
		sessionKeyPref = "99999";
		signInEmailPref = "2";
		reserveKeyA = "3";
		reserveKeyB = "4";
		reserveKeyC = "5";
		context = ctx;
		// Runs after context is assigned because it reads and writes preferences through it. A
		// fresh install with no stored index gets the default size row.
		applyFontSizes();
		String memberList = getString(AlertType.ALERT_FRIEND_BACKUP);
		String groupList = getString(AlertType.ALERT_GROUP_BACKUP);

		// stored lists look like "[a, b, c]"
		if (memberList.length() > 0) {
			// Strips the brackets and splits on commas: "[a, b, c]" gives "a", " b", " c", which
			// are trimmed to a, b, c. An empty list "[]" leaves one empty item, which the check
			// below skips. Each name is stored as both key and value.
			String listArray[] = memberList.substring(1, memberList.length() - 1).split(",");
			int i1 = 0;

			for (int cacheType2 = listArray.length; i1 < cacheType2; i1++) {
				String s = listArray[i1].trim();

				if (!s.equals(""))
					MessageCache.putEntry(CacheType.CHAT, s, s);
			}
		}
		if (groupList.length() > 0) {
			String listArray[] = groupList.substring(1, groupList.length() - 1).split(",");
			String s1 = "";
			int k1 = 0;

			for (int cacheType1 = listArray.length; k1 < cacheType1; k1++) {
				s1 = listArray[k1].trim();

				if (!s1.equals(""))
					MessageCache.putEntry(CacheType.GROUP, s1, s1);
			}
		}
	}

	/**
	 * Only the first caller's context is kept; later calls return the same instance and ignore
	 * their argument.
	 */
	public static AppSettings getInstance(Context context)
	{
		if (instance == null) {
			instance = new AppSettings(context);
		}

		return instance;
	}

	public final void applyFontSizes()
	{
		int sizes[] = null;
		// getInt yields -1 when no index was stored, which falls to the default row. For example,
		// index 2 stores H1 to H6 as 22, 19, 18, 17, 11, 12.
		switch (getInt(SettingKey.FONT_INDEX_SIZE)) {
		case 0:
			sizes = (new int[] { 20, 17, 16, 15, 11, 12 });
			break;

		case 1:
			sizes = (new int[] { 21, 18, 17, 16, 11, 12 });
			break;

		case 2:
			sizes = (new int[] { 22, 19, 18, 17, 11, 12 });
			break;

		case 3:
			sizes = (new int[] { 23, 20, 19, 18, 11, 12 });
			break;

		case 4:
			sizes = (new int[] { 24, 21, 20, 19, 11, 12 });
			break;

		default:
			sizes = (new int[] { 24, 21, 18, 17, 11, 13 });
			break;
		}
		setInt(SettingKey.FONT_SIZE_H1, sizes[0]);
		setInt(SettingKey.FONT_SIZE_H2, sizes[1]);
		setInt(SettingKey.FONT_SIZE_H3, sizes[2]);
		setInt(SettingKey.FONT_SIZE_H4, sizes[3]);
		setInt(SettingKey.FONT_SIZE_H5, sizes[4]);
		setInt(SettingKey.FONT_SIZE_H6, sizes[5]);
	}

	public final int getInt(SettingKey setting)
	{
		// Mode 0 is Context.MODE_PRIVATE. A missing key reads as -1, the same as a stored -1.
		SharedPreferences settings = context.getSharedPreferences("0x8711159", 0);
		return settings.getInt(setting.toString(), -1);
	}

	public final String getSessionKey()
	{
		SharedPreferences settings = context.getSharedPreferences("0x8711159", 0);
		return settings.getString("99999", "");
	}

	public final String getString(AlertType alert)
	{
		SharedPreferences settings = context.getSharedPreferences("0x8711159", 0);
		// AlertType does not override toString, so the key is the constant name, such as
		// "ALERT_FRIEND_BACKUP". A missing key reads as "".
		return settings.getString(alert.toString(), "");
	}

	public final void clearSessionKey()
	{
		SharedPreferences settings = context.getSharedPreferences("0x8711159", 0);
		android.content.SharedPreferences.Editor editor = settings.edit();
		editor.remove("99999");
		editor.commit();
	}

	public final void setInt(SettingKey setting, int value)
	{
		SharedPreferences settings = context.getSharedPreferences("0x8711159", 0);
		android.content.SharedPreferences.Editor editor = settings.edit();
		// SettingKey.toString returns the label, so FONT_INDEX_SIZE is stored under "FONT_SIZE".
		editor.putInt(setting.toString(), value);
		editor.commit();
	}

	public final void setSignInEmail(String email)
	{
		SharedPreferences settings = context.getSharedPreferences("0x8711159", 0);
		android.content.SharedPreferences.Editor editor = settings.edit();
		editor.putString("2", email);
		editor.commit();
	}

	public final boolean getBoolean(SettingKey setting)
	{
		SharedPreferences settings = context.getSharedPreferences("0x8711159", 0);
		return settings.getBoolean(setting.toString(), false);
	}

	private final String placeholder;
	private final boolean enabled;
	private final int unsetValue;
	private final String sessionKeyPref;
	private final String signInEmailPref;
	private final String reserveKeyA;
	private final String reserveKeyB;
	private final String reserveKeyC;

}

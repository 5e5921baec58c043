package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each key lives in its own private preferences file named after the key. A value written with
 * putInt(ctx, "x", …) is read back only by getInt(ctx, "x", …).
 */
public abstract class PreferenceStore {

	public static void putInt(Context context, String key, int value) {
		SharedPreferences pref;
		SharedPreferences.Editor localEditor;
		pref = context.getSharedPreferences(key, context.MODE_PRIVATE);
		localEditor = pref.edit();
		localEditor.putInt(key, value);
		// commit() writes synchronously, and its success flag is ignored.
		localEditor.commit();
	}

	public static void putBoolean(Context context, String key, boolean value)
	{
		SharedPreferences pref;
		SharedPreferences.Editor localEditor;
		pref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		localEditor = pref.edit();
		localEditor.putBoolean(key, value);
		localEditor.commit();
	}

	// stores the flag in the "106" preferences under the index as key
	public static void putBooleanIndexed(Context context, boolean value, int index)
	{
		SharedPreferences pref;
		SharedPreferences.Editor localEditor;
		pref = context.getSharedPreferences("106", Context.MODE_PRIVATE);
		localEditor = pref.edit();
		localEditor.putBoolean(index + "", value);
		localEditor.commit();
	}

	public static int getColor(Context context)
	{
		return getInt(context, "113", -14475488);
	}

	public static int getInt(Context context, String key, int defaultValue)
	{
		// Mode 0 is the same as Context.MODE_PRIVATE.
		SharedPreferences pref = context.getSharedPreferences(key, 0);
		return pref.getInt(key, defaultValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue)
	{
		SharedPreferences pref = context.getSharedPreferences(key, 0);
		return pref.getBoolean(key, defaultValue);
	}
	
	public static String getAutoReplyText(Context context)
	{
		// "303" is both the file name and the key, and an absent value reads as "".
		SharedPreferences pref = context.getSharedPreferences("303", 0);
		return pref.getString("303", "");
	}

}

/*
 * Setting keys, each with an int code and a string label. toString returns the label, and
 * AppSettings uses toString as the preference key, so the label is what gets stored. Several
 * labels differ from the constant name; for example, PATH_SOUND_FRIEND is stored as
 * "PATH_SOUND_INVITE". URL_DEFAULT and the six font sizes carry code -1.
 */
package unnamed;

public enum SettingKey
{
	LANGUAGE(11, "LANGUAGE"), FONT_INDEX_SIZE(12, "FONT_SIZE"), PATH_SOUND_MESSAGE(127, "PATH_SOUND_MESSAGE"), PATH_SOUND_FRIEND(128,
			"PATH_SOUND_INVITE"), PATH_SOUND_FEED(129, "PATH_SOUND_FEED"), PATH_SOUND_GROUP_PUBLIC(130, "PATH_SOUND_GROUP_PUBLIC"), PATH_SOUND_GROUP_PRIVATE(
			131, "PATH_SOUND_GROUP_PRIVATE"), URL_DEFAULT(-1, "URL_DEFAULT"), ET_LOCATION(21, "ET_LOCATION"), CB_SHOW_MY_LOCATION(1,
			"CB_LOCATION_SHOW"),

	CB_AUTO_DETECT_LOCATION(
			20,
			"CB_AUTO_DETECT_LOCATION"), CB_AUTO_ACCEPT_FRIEND(32, "CB_AUTO_ACCEPT_FRIEND"), CB_AUTO_ACCEPT_FILE(8, "CB_AUTO_ACCEPT_FILE"), CB_SOUND_ALERT(
			9, "CB_SOUND_ALERT"), CB_SOUND_MESSAGE_ALERT(22, "CB_SOUND_MESSAGE_ALERT"), CB_SOUND_FRIEND_ALERT(23,
			"CB_SOUND_FRIEND_REQUEST_ALERT"), CB_SOUND_FEED_ALERT(24, "CB_SOUND_FEED_REQUEST_ALERT"), CB_SOUND_GROUP_PUBLIC(25,
			"CB_SOUND_GROUP_PUBLIC_ALERT"), CB_SOUND_GROUP_PRIVATE(26, "CB_SOUND_GROUP_PRIVATE_ALERT"), CB_VIBRA_ALERT(10,
			"CB_VIBRA_ALERT"), CB_VIBRA_MESSAGE_ALERT(27, "CB_VIBRA_MESSAGE_ALERT"), CB_VIBRA_FRIEND_ALERT(28, "CB_VIBRA_FRIEND_ALERT"), CB_VIBRA_FEED_ALERT(
			29, "CB_VIBRA_FEED_ALERT"), CB_VIBRA_GROUP_PUBLIC_ALERT(30, "CB_VIBRA_PUBLIC_GROUP_ALERT"), CB_VIBRA_GROUP_PRIVATE_ALERT(31,
			"CB_VIBRA_PRIVATE_GROUP_ALERT"), CB_USER_CAN_POKE_ME(18, "CB_USER_CAN_POKE_ME"), CB_PROFILE_PUBLISH(3, "CB_USER_CAN_POKE_ME"), CB_PHONE_EMAIL_SHOW(
			19, "CB_PHONE_EMAIL_SHOW"), FONT_SIZE_H1(-1, "FONT_H1"), FONT_SIZE_H2(-1, "FONT_H2"), FONT_SIZE_H3(-1, "FONT_H3"), FONT_SIZE_H4(-1,
			"FONT_H4"), FONT_SIZE_H5(-1, "FONT_H5"), FONT_SIZE_H6(-1, "FONT_H6");

	/**
	 * Returned by getCode. AppSettings does not read it and keys only by label.
	 */
	private final int code;

	private final String label;

	private SettingKey(int i1, String s1) {
		code = i1;
		label = s1;
	}

	public final int getCode() {
		return code;
	}

	/**
	 * Renaming a label orphans the value stored under the old one.
	 */
	@Override
	public final String toString() {
		return label;
	}
}

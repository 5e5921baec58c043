package unnamed;

/**
 * Notification kinds with codes 1 to 35, so code is ordinal() + 1. Some names look alike (11 and
 * 12, 13 and 14, 18 and 19), but each constant has its own code and must keep it.
 */
public enum NotificationType {

	TYPE_1_PERSONAL_MESSAGE(1), TYPE_2_SHARE_PICTURE2GROUP(2), TYPE_3_SHARE_VIDEO2GROUP(
			3), TYPE_4_JOIN_GROUP(4), TYPE_5_CREATE_GROUP(5), TYPE_6_CREATE_STORY(
			6), TYPE_7_CHANGE_PROFILE_PICTURE(7), TYPE_8_CHANGE_PROFILE_NAME(8), TYPE_9_CHECK_IN(
			9), TYPE_10_ADDED_AS_FRIEND(10), TYPE_11_ADDFRIEND(11), TYPE_12_ADDFRIEND(
			12), TYPE_13_JOINGROUP(13), TYPE_14_JOINGROUP(14), TYPE_15_COMMENT_MY_PICTURE(
			15), TYPE_16_ADDFRIEND_ACCEPT(16), TYPE_17_YOU_ARE_NOW_FRIEND(17), TYPE_18_JOINGROUP_ACCEPT(
			18), TYPE_19_JOINGROUP_ACCEPT(19), TYPE_20_COMMENT_MY_VIDEO(20), TYPE_21_COMMENT_MY_FEED(
			21), TYPE_22_COMMENT_MY_STORY(22), TYPE_23_COMMENT_SAME_PICTURE(
			23), TYPE_24_COMMENT_SAME_VIDEO(24), TYPE_25_COMMENT_SAME_FEED(
			25), TYPE_26_COMMENT_SAME_STORY(26), TYPE_27_LIKE_MY_PICTURE(
			27), TYPE_28_LIKE_MY_VIDEO(28), TYPE_29_LIKE_MY_FEED(29), TYPE_30_LIKE_MY_STORY(
			30), TYPE_31_LIKE_SAME_PICTURE(31), TYPE_32_LIKE_SAME_VIDEO(32), TYPE_33_LIKE_SAME_FEED(
			33), TYPE_34_LIKE_SAME_STORY(34), TYPE_35_POKE(35);

	private final int code;

	private NotificationType(final int code) {

		this.code = code;
	}

	/**
	 * Unlike the other type enums, an unknown code never throws. Any value outside 1 to 35,
	 * including 0 and negatives, falls back to TYPE_1_PERSONAL_MESSAGE.
	 */
	public static final NotificationType fromCode(final int code) {

		NotificationType result = null;

		switch (code) {

		case 1:
			result = TYPE_1_PERSONAL_MESSAGE;
			break;
		case 2:
			result = TYPE_2_SHARE_PICTURE2GROUP;
			break;
		case 3:
			result = TYPE_3_SHARE_VIDEO2GROUP;
			break;
		case 4:
			result = TYPE_4_JOIN_GROUP;
			break;
		case 5:
			result = TYPE_5_CREATE_GROUP;
			break;
		case 6:
			result = TYPE_6_CREATE_STORY;
			break;
		case 7:
			result = TYPE_7_CHANGE_PROFILE_PICTURE;
			break;
		case 8:
			result = TYPE_8_CHANGE_PROFILE_NAME;
			break;
		case 9:
			result = TYPE_9_CHECK_IN;
			break;
		case 10:
			result = TYPE_10_ADDED_AS_FRIEND;
			break;
		case 11:
			result = TYPE_11_ADDFRIEND;
			break;
		case 12:
			result = TYPE_12_ADDFRIEND;
			break;
		case 13:
			result = TYPE_13_JOINGROUP;
			break;
		case 14:
			result = TYPE_14_JOINGROUP;
			break;
		case 15:
			result = TYPE_15_COMMENT_MY_PICTURE;
			break;
		case 16:
			result = TYPE_16_ADDFRIEND_ACCEPT;
			break;
		case 17:
			result = TYPE_17_YOU_ARE_NOW_FRIEND;
			break;
		case 18:
			result = TYPE_18_JOINGROUP_ACCEPT;
			break;
		case 19:
			result = TYPE_19_JOINGROUP_ACCEPT;
			break;
		case 20:
			result = TYPE_20_COMMENT_MY_VIDEO;
			break;
		case 21:
			result = TYPE_21_COMMENT_MY_FEED;
			break;
		case 22:
			result = TYPE_22_COMMENT_MY_STORY;
			break;
		case 23:
			result = TYPE_23_COMMENT_SAME_PICTURE;
			break;
		case 24:
			result = TYPE_24_COMMENT_SAME_VIDEO;
			break;
		case 25:
			result = TYPE_25_COMMENT_SAME_FEED;
			break;
		case 26:
			result = TYPE_26_COMMENT_SAME_STORY;
			break;
		case 27:
			result = TYPE_27_LIKE_MY_PICTURE;
			break;
		case 28:
			result = TYPE_28_LIKE_MY_VIDEO;
			break;
		case 29:
			result = TYPE_29_LIKE_MY_FEED;
			break;
		case 30:
			result = TYPE_30_LIKE_MY_STORY;
			break;
		case 31:
			result = TYPE_31_LIKE_SAME_PICTURE;
			break;
		case 32:
			result = TYPE_32_LIKE_SAME_VIDEO;
			break;
		case 33:
			result = TYPE_33_LIKE_SAME_FEED;
			break;
		case 34:
			result = TYPE_34_LIKE_SAME_STORY;
			break;
		case 35:
			result = TYPE_35_POKE;
			break;

		default:
			result = TYPE_1_PERSONAL_MESSAGE;
		}

		return result;
	}

	public final int getCode() {

		return this.code;
	}

	@Override
	public final String toString() {

		return super.toString();
	}
}

package unnamed;

/**
 * Content kinds with wire codes 0 to 9. Each code equals the constant's ordinal.
 */
public enum ContentType {
	TYPE_0_TEXT(0), TYPE_1_IMAGE(1), TYPE_2_VOICE(2), TYPE_3_VIDEO(3), TYPE_4_BINARY(
			4), TYPE_5_WINK(5), TYPE_6_FEED_TEXT(6), TYPE_7_BROADCAST_TEXT(
			7), TYPE_8_GROUP_TOPIC(8), TYPE_9_MAP(9);

	private final int code;

	private ContentType(final int code) {
		this.code = code;
	}

	/**
	 * Codes outside 0 to 9 throw IllegalArgumentException rather than returning null.
	 */
	public static final ContentType fromCode(final int code) {

		ContentType result = null;

		switch (code) {

		case 0:
			result = TYPE_0_TEXT;
			break;
		case 1:
			result = TYPE_1_IMAGE;
			break;
		case 2:
			result = TYPE_2_VOICE;
			break;
		case 3:
			result = TYPE_3_VIDEO;
			break;
		case 4:
			result = TYPE_4_BINARY;
			break;
		case 5:
			result = TYPE_5_WINK;
			break;
		case 6:
			result = TYPE_6_FEED_TEXT;
			break;
		case 7:
			result = TYPE_7_BROADCAST_TEXT;
			break;
		case 8:
			result = TYPE_8_GROUP_TOPIC;
			break;
		case 9:
			result = TYPE_9_MAP;
			break;

		default:
			throw new IllegalArgumentException("Invalid content type:" + code);
		}

		return result;
	}

	public final int getCode() {
		return this.code;
	}

	@Override
	public final String toString() {

		String result = "";
		switch (this.code) {

		case 0:
			result = "";
			break;

		}
		return result;
	}
}

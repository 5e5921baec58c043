package unnamed;

/**
 * Codes start at 1, so code is ordinal() + 1. Example: TYPE_3_AD has ordinal 2 and code 3. There
 * is no fromCode, and toString gives the constant name.
 */
public enum FeedItemType {

	TYPE_1_FEED(1), TYPE_2_INFO(2), TYPE_3_AD(3), TYPE_4_PLACE_CHECKIN(4), TYPE_5_PLACE(
			5), TYPE_6_FEED_COMMENT(6), TYPE_7_INFO_COMMENT(7), TYPE_8_AD_COMMENT(
			8), TYPE_9_PLACE_CHECKIN_COMMENT(9), TYPE_10_PLACE_COMMENT(10), TYPE_11_FEED_VOTE(
			11), TYPE_12_INFO_VOTE(12), TYPE_13_AD_VOTE(13), TYPE_14_PLACE_CHECKIN_VOTE(
			14), TYPE_15_PLACE_VOTE(15), TYPE_16_FEED_COMMENT_VOTE(16), TYPE_17_INFO_COMMENT_VOTE(
			17), TYPE_18_AD_COMMENT_VOTE(18), TYPE_19_PLACE_CHECKIN_COMMENT_VOTE(
			19), TYPE_20_PLACE_COMMENT_VOTE(20), TYPE_21_GROUP_CONNENT(21), TYPE_22_GROUP_CONNENT_VOTE(
			22), TYPE_23_GROUP_CONNENT_COMMENT(23), TYPE_24_GROUP_CONNENT_COMMENT_VOTE(
			24), TYPE_25_ONE2ONE_CONTENT(25);

	private final int code;

	private FeedItemType(final int code) {

		this.code = code;
	}

	public final int getCode() {

		return this.code;
	}

	@Override
	public final String toString() {

		return super.toString();
	}
}

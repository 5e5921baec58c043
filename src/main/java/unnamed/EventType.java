package unnamed;

/**
 * Event kinds with wire codes 0 to 11, declared in code order, so each code equals the constant's
 * ordinal. New constants need a matching case in fromCode.
 */
public enum EventType {
    TYPE_0_INFORMATION(0), TYPE_1_CONTACT_PENDING(1), TYPE_2_CONTACT_INVITATION(
            2), TYPE_3_GROUP_PENDING(3), TYPE_4_GROUP_INVITATION(4), TYPE_5_FEED_UPDATE(
            5), TYPE_6_PROFILE_UPDATE(6), TYPE_7_INFO_UPDATE(7), TYPE_8_AD_UPDATE(
            8), TYPE_9_AD_BANNER(9), TYPE_10_GROUP_CONTENT_UPDATE(10), TYPE_11_POKE(
            11);

    private final int code;

    private EventType(final int code) {
        this.code = code;
    }

    /**
     * Codes outside 0 to 11 throw IllegalArgumentException. Callers decoding server input must
     * expect it.
     */
    public static final EventType fromCode(final int code) {
        EventType result = null;
        switch (code) {

            case 0:
                result = TYPE_0_INFORMATION;
                break;
            case 1:
                result = TYPE_1_CONTACT_PENDING;
                break;
            case 2:
                result = TYPE_2_CONTACT_INVITATION;
                break;
            case 3:
                result = TYPE_3_GROUP_PENDING;
                break;
            case 4:
                result = TYPE_4_GROUP_INVITATION;
                break;
            case 5:
                result = TYPE_5_FEED_UPDATE;
                break;
            case 6:
                result = TYPE_6_PROFILE_UPDATE;
                break;
            case 7:
                result = TYPE_7_INFO_UPDATE;
                break;
            case 8:
                result = TYPE_8_AD_UPDATE;
                break;
            case 9:
                result = TYPE_9_AD_BANNER;
                break;
            case 10:
                result = TYPE_10_GROUP_CONTENT_UPDATE;
                break;
            case 11:
                result = TYPE_11_POKE;
                break;

            default:
                throw new IllegalArgumentException("Invalid event type: "
                        + code);
        }
        return result;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    public final String toString() {

        String msg = "";

        switch (this.code) {

            case 0:
                msg = "";
                break;

        }

        return msg;
    }
}

package unnamed;

/**
 * @class DefaultHolder
 * description : shared singleton instance of this exception
 */
public final class DefaultHolder extends NoStackTraceException {
    /**
     * Created once when the class loads, and every caller receives this same object.
     */
    private static final DefaultHolder INSTANCE = new DefaultHolder();

    /**
     * private constructor, use {@link #getInstance()}
     */
    private DefaultHolder() {
        // Kept private so INSTANCE stays the only instance.
        super();
    }

    /**
     * @return the single {@link DefaultHolder} instance
     */
    public static DefaultHolder getInstance() {
        return INSTANCE;
    }


}

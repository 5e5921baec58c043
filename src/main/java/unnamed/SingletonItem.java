/*
 * A single shared exception instance, created once when the class loads and returned by every call
 * to getInstance.
 */
package unnamed;

public final class SingletonItem extends NoStackTraceException {
    private static final SingletonItem instance = new SingletonItem();

    private SingletonItem() {
    }

    public static SingletonItem getInstance() {
        return instance;
    }
}

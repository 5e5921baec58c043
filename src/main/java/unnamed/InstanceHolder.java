/*
 * One shared exception instance, created eagerly in the static block and reachable only through
 * getInstance, since the constructor is private.
 */
package unnamed;

public final class InstanceHolder extends NoStackTraceException {
	private static final InstanceHolder instance;
	
	static {
		instance = new InstanceHolder();
	}
	
	private InstanceHolder() {
		super();
	}
	
	public static InstanceHolder getInstance() {
		return instance;
	}
}

/*
 * Immutable pair of a string key and a long timestamp.
 */
package unnamed;

public final class KeyTimestamp {
	
	final String key;
	final long timestamp;
	
	KeyTimestamp(String k, long t) {
		key = k;
		timestamp = t;
	}
}

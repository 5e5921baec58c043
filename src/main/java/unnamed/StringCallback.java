/*
 * One-method callback that hands a String result to its caller.
 */
package unnamed;

public interface StringCallback {
	void onResult(String result);
}

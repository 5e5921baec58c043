/*
 * Single-method callback that delivers one boolean result to its caller.
 */
package unnamed;

public interface BooleanCallback {

	public void onResult( boolean b );

}

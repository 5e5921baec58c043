/*
 * Binder interface carrying one event call made of two ints and a string.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface SpringServiceCallback extends IInterface
{
	public abstract void onEvent(int i, int j, String s)
		throws RemoteException;
}

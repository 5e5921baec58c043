/*
 * Binder interface of the service: register or unregister a callback, and start, stop or shut down
 * the service; each call may throw RemoteException across processes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface SpringServiceRemote extends IInterface
{
  void registerCallback( SpringServiceCallback callback ) throws RemoteException;

  void unregisterCallback( SpringServiceCallback callback ) throws RemoteException;

  void startService() throws RemoteException;

  void stopService() throws RemoteException;

  void shutdownService() throws RemoteException;
}

package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy of SpringServiceRemote for a binder in another process. The transaction codes
 * are those SpringServiceRemoteStub.onTransact reads.
 */
final class SpringServiceRemoteProxy implements SpringServiceRemote
{
  private final IBinder binder;

  SpringServiceRemoteProxy( IBinder binder )
  {
    this.binder = binder;
  }

  @Override
  public final void stopService() throws RemoteException
  {
    call( 1, null );
  }

  @Override
  public final void shutdownService() throws RemoteException
  {
    call( 2, null );
  }

  @Override
  public final void startService() throws RemoteException
  {
    call( 3, null );
  }

  @Override
  public final void registerCallback( SpringServiceCallback callback ) throws RemoteException
  {
    call( 4, callback );
  }

  @Override
  public final void unregisterCallback( SpringServiceCallback callback ) throws RemoteException
  {
    call( 5, callback );
  }

  private void call( int code, SpringServiceCallback callback ) throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken( "brirotec.ad.spring.service.SpringServiceRemote" );
      if( code >= 4 )
      {
        _data.writeStrongBinder( callback != null ? callback.asBinder() : null );
      }
      binder.transact( code, _data, _reply, 0 );
      _reply.readException();
    }
    finally
    {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public final IBinder asBinder()
  {
    return binder;
  }
}

/*
 * Client-side proxy that sends each onEvent call through the binder as transaction 1. It writes
 * the interface token, the two ints and then the string, and the receiving side must read them in
 * that order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class SpringServiceCallbackProxy implements SpringServiceCallback
{
  private IBinder	binder;

  SpringServiceCallbackProxy( IBinder binder )
  {
    this.binder = binder;
  }

  @Override
  public final void onEvent( int view, int event, String data ) throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken( "brirotec.ad.spring.service.SpringServiceCallback" );
      _data.writeInt( view );
      _data.writeInt( event );
      _data.writeString( data );
      // FLAG_ONEWAY with a null reply means the caller does not wait, and errors on the remote
      // side are not reported back.
      binder.transact( 1, _data, null, IBinder.FLAG_ONEWAY );
    }
    finally
    {
      // Recycling in finally returns the parcel to the pool even if transact throws.
      _data.recycle();
    }
  }

  @Override
  public final IBinder asBinder()
  {
    return binder;
  }
}

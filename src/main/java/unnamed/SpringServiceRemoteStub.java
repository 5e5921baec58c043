/*
 * Service-side base class whose subclasses implement the five remote methods. asInterface turns a
 * binder into a SpringServiceRemote: it returns the local object when the binder lives in this
 * process and wraps it in a proxy otherwise. onTransact dispatches incoming codes 1 to 5 to stop,
 * shutdown, start, register and unregister, checking the interface token first. These codes must
 * match the numbers the calling side sends.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SpringServiceRemoteStub extends Binder implements SpringServiceRemote
{
  public SpringServiceRemoteStub()
  {
    // Attaching lets queryLocalInterface on this binder return this object for in-process callers.
    attachInterface( this, "brirotec.ad.spring.service.SpringServiceRemote" );
  }

  public static SpringServiceRemote asInterface( IBinder obj )
  {
    if( obj == null )
    {
      // A null binder yields null rather than a proxy.
      return null;
    }
    IInterface iin = obj.queryLocalInterface( "brirotec.ad.spring.service.SpringServiceRemote" );
    return iin != null && iin instanceof SpringServiceRemote ? (SpringServiceRemote) iin : new SpringServiceRemoteProxy( obj );
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact( int code, Parcel data, Parcel reply, int flags ) throws RemoteException
  {
    switch( code )
    {
    case 1598968902:
      // Answers a descriptor query by writing the interface name to the reply.
      reply.writeString( "brirotec.ad.spring.service.SpringServiceRemote" );
      return true;
    case 1:
      // enforceInterface throws SecurityException when the token in the parcel does not match this
      // descriptor.
      data.enforceInterface( "brirotec.ad.spring.service.SpringServiceRemote" );
      stopService();
      reply.writeNoException();
      return true;
    case 2:
      data.enforceInterface( "brirotec.ad.spring.service.SpringServiceRemote" );
      shutdownService();
      reply.writeNoException();
      return true;
    case 3:
      data.enforceInterface( "brirotec.ad.spring.service.SpringServiceRemote" );
      startService();
      reply.writeNoException();
      return true;
    case 4:
      data.enforceInterface( "brirotec.ad.spring.service.SpringServiceRemote" );
      // The callback arrives as a binder and is wrapped into a SpringServiceCallback before
      // registering.
      registerCallback( SpringServiceCallbackStub.asInterface( data.readStrongBinder() ) );
      reply.writeNoException();
      return true;
    case 5:
      data.enforceInterface( "brirotec.ad.spring.service.SpringServiceRemote" );
      unregisterCallback( SpringServiceCallbackStub.asInterface( data.readStrongBinder() ) );
      reply.writeNoException();
      return true;
    default:
      // Codes not handled here go to Binder's default handling.
      return super.onTransact( code, data, reply, flags );
    }
  }
}

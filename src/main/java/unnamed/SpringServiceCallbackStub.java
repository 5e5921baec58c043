/*
 * Base class for the receiving end of the callback. Subclasses implement onEvent, and the
 * constructor attaches this object under the interface descriptor so local lookups can find it.
 * asInterface returns that local object when the binder lives in the same process, and otherwise
 * wraps the binder in SpringServiceCallbackProxy. A null binder gives null.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SpringServiceCallbackStub extends Binder
	implements SpringServiceCallback
{

	public SpringServiceCallbackStub()
	{
		attachInterface(this, "brirotec.ad.spring.service.SpringServiceCallback");
	}

	public static SpringServiceCallback asInterface(IBinder ibinder)
	{
		SpringServiceCallback springservicecallback;
		if(ibinder == null)
		{
			springservicecallback = null;
		} else
		{
			IInterface iinterface = ibinder.queryLocalInterface("brirotec.ad.spring.service.SpringServiceCallback");
			if(iinterface != null && (iinterface instanceof SpringServiceCallback))
				springservicecallback = (SpringServiceCallback)iinterface;
			else
				springservicecallback = new SpringServiceCallbackProxy(ibinder);
		}
		return springservicecallback;
	}

	@Override
	public IBinder asBinder()
	{
		return this;
	}

	@Override
	public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
		throws RemoteException
	{
		boolean flag = true;
		switch(i)
		{
		case 1:
			parcel.enforceInterface("brirotec.ad.spring.service.SpringServiceCallback");
			// Arguments are read in the order int, int, string, so the sending side must write
			// them in that same order.
			onEvent(parcel.readInt(), parcel.readInt(), parcel.readString());
			break;
		case 1598968902: // INTERFACE_TRANSACTION
			parcel1.writeString("brirotec.ad.spring.service.SpringServiceCallback");
			break;
		default:
			flag = super.onTransact(i, parcel, parcel1, j);
			break;
		}
		return flag;
	}
}

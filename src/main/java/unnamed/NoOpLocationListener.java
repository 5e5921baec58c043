/*
 * Location listener whose four callbacks all do nothing, so it can be registered without acting on
 * any update. It can only be built through the public two-argument constructor, which ignores its
 * byte argument and forwards to the private one.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import brirotec.ad.spring.app.ContactActivity;

public final class NoOpLocationListener implements LocationListener {

	final ContactActivity activity;
	
	private NoOpLocationListener( ContactActivity activity )
    {
        super();
        
        this.activity = activity;
    }

	public NoOpLocationListener( ContactActivity activity, byte unused )
	{
		this( activity );
	}

	public final void onLocationChanged(Location location)
	{
	}

	public final void onProviderDisabled(String s)
	{
	}

	public final void onProviderEnabled(String s)
	{
	}

	public final void onStatusChanged(String s, int i, Bundle bundle)
	{
	}
}

/*
 * Looks up the map activity's latitude and longitude with the platform Geocoder. If an address is
 * found, it posts an AddressLineViewTask through the activity's handler to add the text to the
 * layout. Any lookup failure is only printed.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Locale;

import brirotec.ad.spring.app.ContactMapActivity;

public final class ReverseGeocodeTask implements Runnable {

	final ContactMapActivity activity;

	private final FrameLayout layout;
	
    public ReverseGeocodeTask( ContactMapActivity activity, FrameLayout layout )
    {
        super();
        
        this.activity = activity;
        this.layout = layout;
    }

	public final void run()
    {
    	try
		{
			Geocoder geoCoder = new Geocoder( activity.getBaseContext(), Locale.getDefault() );
			// At most one result is requested. An empty list ends the task without posting
			// anything.
			List<Address> listAddresses = geoCoder.getFromLocation( ContactMapActivity.getLatitude( activity ), ContactMapActivity.getLongitude( activity ), 1 );
			if( listAddresses.size() > 0 )
			{
				Address mAddress = listAddresses.get( 0 );
				String addressLines = "";
				// Joins up to ten non-blank address lines, each followed by a space. An exception
				// from getAddressLine stops the loop early.
				for( int index = 0; index < 10; index++ )
				{
					try
					{
						String addressLine = mAddress.getAddressLine( index );
						if( (addressLine != null) && !addressLine.trim().equals( "" ) )
						{
							addressLines += addressLine + " ";
						}
					}
					catch( Exception e )
					{
						break;
					}
				}
				
				// With no usable line, the locality is used instead. It may be null, and then
				// nothing is posted.
				if( (addressLines == null) || addressLines.trim().equals( "" ) )
				{
					addressLines = mAddress.getLocality();
				}
				
				if( (addressLines != null) && !addressLines.trim().equals( "" ) )
				{
					// set location text
					ContactMapActivity.getHandler( activity ).post( new AddressLineViewTask( this, addressLines, layout ) );
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
    }
};

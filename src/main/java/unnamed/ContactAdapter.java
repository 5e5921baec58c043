/*
 * Supplies the rows of a contact list from the outer ContactListAdapter, whose contacts may be
 * null. Each row gets a profile picture from the "pp_" file for the contact id, or a default image
 * plus a download request. It also gets name, pm text, a place label with an optional distance,
 * alert state and favourite controls. Block-list, type, delete and favourite settings are read
 * from the outer adapter on every call, so changing them and redrawing updates all rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.File;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.ContactElement;
import brirotec.ad.spring.ui.ContactListAdapter;

public final class ContactAdapter extends BaseAdapter
{
  final ContactListAdapter adapter;
  private Context          context;

  public ContactAdapter( ContactListAdapter adapter, Context context )
  {
    super();
    this.adapter = adapter;
    this.context = context;

    // Runs once per construction and decodes the alert drawable into the shared avatar.
    ContactListAdapter.setAvatar( BitmapFactory.decodeResource( adapter.getResources(), R.drawable.alert ) );
  }

  @Override
  public final int getCount()
  {
    // A null contact list yields a count of 0, so the list requests no rows.
    return ContactListAdapter.getContacts( adapter ) == null ? 0 : ContactListAdapter.getContacts( adapter ).size();
  }

  @Override
  public final Object getItem( int position )
  {
    return ContactListAdapter.getContacts( adapter ).elementAt( position );
  }

  @Override
  public final long getItemId( int position )
  {

    return position;
  }

  @Override
  public final View getView( int position, View convertView, ViewGroup parent )
  {

    View rowView = null;

    // A position past the end returns convertView unchanged, which may be null.
    if( ( position ) > ContactListAdapter.getContacts( adapter ).size() - 1 )
    {
      return convertView;
    }

    Object[] obj = (Object[]) ( ContactListAdapter.getContacts( adapter ).elementAt( position ) );

    ContactElement element;

    if( convertView == null )
    {
      // Listeners are set only when a row is created; recycled rows keep those they already have.
      element = new ContactElement( context );
      element.setOnViewEventListener( ContactListAdapter.getViewEventListener( adapter ) );
      element.setReturnDataListener( adapter );
      rowView = element;
    }
    else
    {
      rowView = convertView;
      element = (ContactElement) rowView;
    }

    File file = new File( SpringDatabase.imageDir + "pp_" + obj[0] );
    if( file.exists() )
    {
      element.setImage( BitmapFactory.decodeFile( file.getAbsolutePath() ) );
    }
    else
    {
      try
      {
        // Any exception from the default image or the download is swallowed, so the rest of the
        // row is still filled.
        element.setImage( DisplayResources.displayDefaultBitmap );
        ContactListAdapter.getSettings( adapter ).downloadProfilePicture( obj[0] + "",
            ((Integer) obj[0]).intValue() );
      }
      catch( Exception e )
      {
      }
    }

    element.setBlockList( ContactListAdapter.isBlockContactList( adapter ) );
    element.setType( ContactListAdapter.getType( adapter ) );
    element.setPosition( position );
    element.setData( "mem_id", obj[0] );
    // Index 12 is stored as "mfd_id" and also drives the favourite image and visibility below.
    element.setData( "mfd_id", obj[12] );

    element.setName( (String) obj[1] );
    element.setPM( (String) obj[2] );
    element.setVisibleProgres( false );

    String distanceKm = "";
    // A value of 0.0 on either coordinate, for this device or for the contact (indexes 6 and 7),
    // means no distance is shown.
    if( ContactListAdapter.getLatitude( adapter ) != 0.0 && ContactListAdapter.getLongitude( adapter ) != 0.0
        && ( (Double) obj[6] ).doubleValue() != 0.0 && ( (Double) obj[7] ).doubleValue() != 0.0 )
    {
      // The cast truncates: a distance of 12.8 becomes " [12 " + kmLabel + "]".
      distanceKm = " ["
          + (int) MediaFileUtils.distanceKm( ContactListAdapter.getLatitude( adapter ),
              ContactListAdapter.getLongitude( adapter ), ( (Double) obj[6] ).doubleValue(),
              ( (Double) obj[7] ).doubleValue() ) + " " + SpriiingStrings.kmLabel + "]";
    }

    // The trim is used only for the empty test; the text shown uses obj[8] as stored, e.g. "Cafe"
    // plus distance gives "@Cafe [12 km]".
    element.setLocation( ( (String) obj[8] ).trim().equals( "" ) ? "" : "@" + (String) obj[8] + distanceKm );

    element.setBackgroundResource( R.layout.friendelement );

    element.setVisibilityDelete( ContactListAdapter.isDeleteEnabled( adapter ) );

    // The alert flag comes from the array's last element being the string "C".
    if( obj[obj.length - 1].equals( "C" ) )
    {
      element.setAlert( true );
    }
    else
    {
      element.setAlert( false );
    }
    element.setImageFavoriteButton( (Integer) obj[12] );
    element.setVisibilityFavoriteButton( ContactListAdapter.isFavoriteEnabled( adapter ) );
    // A value of -9 at index 12 shows the favourite mark only while the favourite buttons are
    // hidden; any other value hides it.
    if( ( (Integer) obj[12] ).intValue() == -9 )
    {
      element.setVisibilityFavorite( !ContactListAdapter.isFavoriteEnabled( adapter ) );
    }
    else
    {
      element.setVisibilityFavorite( false );
    }

    return rowView;
  }
}

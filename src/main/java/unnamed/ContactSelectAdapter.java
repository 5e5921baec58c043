/*
 * Supplies the rows of a contact selection list from the outer adapter's items. Each row shows the
 * contact's picture, name and check state. The picture is read from the "pp_" file for the contact
 * id; a missing file gives the default image with no download, and an undecodable file gives the
 * default image and is deleted.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.ContactSelectElement2;
import brirotec.ad.spring.ui.ContactSelectListAdapter;

public final class ContactSelectAdapter extends BaseAdapter
{
  final ContactSelectListAdapter	adapter;
  private Context		context;

  public ContactSelectAdapter( ContactSelectListAdapter adapter, Context context )
  {
    super();
    this.adapter = adapter;
    this.context = context;
  }

  @Override
  public final int getCount()
  {
    return ContactSelectListAdapter.getItems( adapter ).size();
  }

  @Override
  public final Object getItem( int position )
  {
    return ContactSelectListAdapter.getItems( adapter ).elementAt( position );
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
    // Items are Object arrays: index 0 is the id, 1 the name and 2 the Boolean check state.
    Object[] obj = (Object[]) ( ContactSelectListAdapter.getItems( adapter ).elementAt( position ) );
    if( convertView == null )
    {
      ContactSelectElement2 element = new ContactSelectElement2( context );
      // The outer adapter's click listener goes only on new rows; recycled rows keep theirs.
      element.setOnClickListener( ContactSelectListAdapter.getSelf( adapter ) );
      rowView = element;
    }
    else
    {
      rowView = convertView;
    }
    ContactSelectElement2 element = (ContactSelectElement2) rowView;

    byte[] image = MediaFileUtils.readFileBytes( SpringDatabase.imageDir + "pp_" + obj[0] );

    if( image == null )
    {
      element.setImage( DisplayResources.displayDefaultBitmap );
    }
    else
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // A sample size of 1 decodes the picture at full size.
      options.inSampleSize = 1;

      // create bitmap from byte arrary
      Bitmap bm = BitmapFactory.decodeByteArray( image, 0, image.length, options );

      // if the stored image is not valid, set default image and delete the file
      if( bm != null )
      {
        element.setImage( bm );
      }
      else
      {
        element.setImage( DisplayResources.displayDefaultBitmap );
        // With the file removed, later calls show the default image without trying to decode
        // again.
        MediaFileUtils.deleteFile( SpringDatabase.imageDir + "pp_" + obj[0] );
      }
    }

    element.setData( "mem_id", obj[0] );
    element.setName( (String) obj[1] );
    // The position is stored as "index" so the row records which item it shows.
    element.setData( "index", position );

    element.setCheck( (Boolean) obj[2] );
    element.setBackgroundResource( R.layout.friendelement );

    return element;
  }
}

/*
 * Supplies the rows of a list in which each row shows a person's name, a "pm" text, a check state
 * and a profile picture, reading its items from the outer list adapter on every call. getCount and
 * getItem read the same collection, so the count and the positions stay in step with the outer
 * adapter's data. getView reuses a recycled row when it is given one and fills it from the item's
 * Object array. It loads the picture from a file named "pp_" plus the item id, falling back to a
 * default bitmap and asking for a download when no file exists.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.ui.AddFriendToGroupElement;
import brirotec.ad.spring.ui.AddFriendToGroupListAdapter;

public final class AddFriendToGroupAdapter extends BaseAdapter
{
  /**
   * Outer adapter that owns the item list, the click listener handed to new rows and the account
   * used for downloads.
   */
  final AddFriendToGroupListAdapter	adapter;
  private Context		context;

  public AddFriendToGroupAdapter( AddFriendToGroupListAdapter adapter, Context context )
  {
    super();
    this.adapter = adapter;
    this.context = context;
  }

  @Override
  public final int getCount()
  {
    return AddFriendToGroupListAdapter.getItemsOf( adapter ).size();
  }

  @Override
  public final Object getItem( int position )
  {
    return AddFriendToGroupListAdapter.getItemsOf( adapter ).elementAt( position );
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
    // Each item is an Object array: index 0 is the Integer id, 1 the name, 2 the pm text and 13
    // the Boolean check flag.
    Object[] obj = (Object[]) ( AddFriendToGroupListAdapter.getItemsOf( adapter ).elementAt( position ) );
    if( convertView == null )
    {
      AddFriendToGroupElement element = new AddFriendToGroupElement( context );
      // The click listener is set only on newly built rows; a recycled row keeps the listener it
      // was created with.
      element.setOnClickListener( AddFriendToGroupListAdapter.getSelfOf( adapter ) );
      rowView = element;
    }
    else
    {
      rowView = convertView;
    }

    AddFriendToGroupElement element = (AddFriendToGroupElement) rowView;
    element.setData( "memId", obj[0] );
    element.setData( "name", obj[1] );
    element.setData( "pm", obj[2] );
    // The row's position is stored under "check", so the row itself records which item it shows.
    element.setData( "check", position );
    element.setNmae( (String) obj[1] );
    element.setPM( (String) obj[2] );
    element.setCheck( (Boolean) obj[13] );

    // For id 42 this reads imageDir + "pp_42"; a null result means no usable file.
    byte[] image = MediaFileUtils.readFileBytes( SpringDatabase.imageDir + "pp_" + obj[0] );

    if( image == null )
    {
      element.setContactImage( DisplayResources.displayDefaultBitmap );
      // The id goes in both as text and as an int; the default image stays until a later getView
      // finds the downloaded file.
      AddFriendToGroupListAdapter.getAccountOf( adapter ).downloadProfilePicture(  obj[0] + "",
          ((Integer) obj[0]).intValue() );
    }
    else
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // A sample size of 1 decodes the picture at full size.
      options.inSampleSize = 1;

      // create bitmap from byte arrary
      Bitmap bmp = BitmapFactory.decodeByteArray( image, 0, image.length, options );

      // if the stored image is not valid, set default image and delete the file
      if( bmp != null )
      {
        element.setContactImage( bmp );
      }
      else
      {
        element.setContactImage( DisplayResources.displayDefaultBitmap );
        // Deleting a file that cannot be decoded sends the next getView down the missing-file
        // path.
        MediaFileUtils.deleteFile( SpringDatabase.imageDir + "pp_" + obj[0] );
      }


    }
    return element;
  }
}

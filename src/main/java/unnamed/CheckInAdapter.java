/*
 * Supplies the rows of a check-in location list from the outer CheckInListAdapter's items. getView
 * also signals the outer class: showing the last position calls refresh, and showing the first
 * calls release. An item whose id (index 0) is -1 hides the location list on the row. Any other
 * item fills the category icon (from index 6), id, name (1), city (2) and check-in number (3).
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.ui.CheckInListAdapter;
import brirotec.ad.spring.ui.CheckInListElement;

public final class CheckInAdapter extends BaseAdapter
{
  final CheckInListAdapter adapter;
  private Context          context;

  public CheckInAdapter( CheckInListAdapter adapter, Context context )
  {
    super();
    this.adapter = adapter;
    this.context = context;
  }

  @Override
  public final int getCount()
  {
    return CheckInListAdapter.getItems( adapter ).size();
  }

  @Override
  public final Object getItem( int position )
  {
    return CheckInListAdapter.getItems( adapter ).elementAt( position );
  }

  @Override
  public final long getItemId( int position )
  {
    return position;
  }

  @Override
  public final View getView( int position, View convertView, ViewGroup parent )
  {
    Object[] obj = (Object[]) ( CheckInListAdapter.getItems( adapter ).elementAt( position ) );

    CheckInListElement element;

    // With 20 items, showing position 19 calls refresh; with a single item, position 0 is also the
    // last, so only refresh runs.
    if( position == getCount() - 1 )
    {
      CheckInListAdapter.refresh();
    }
    else if( position == 0 )
    {
      CheckInListAdapter.release();
    }

    if( convertView == null )
    {
      element = new CheckInListElement( context );
    }
    else
    {
      element = (CheckInListElement) convertView;
    }

    // The listener is set on every call, so recycled rows report to this adapter as well.
    element.setReturnDataListener( adapter );

    // An id of -1 marks the row that carries no location.
    if( ( (Integer) obj[0] ).intValue() == -1 )
    {
      element.setVisibleLocationList( false );
    }
    else
    {
      element.setVisibleLocationList( true );

      CheckInListAdapter.getIconLoader( adapter );
      // The icon is picked by the category id held at index 6, not by the location id.
      Bitmap bmp = CategoryIconLoader.loadCategoryIcon( context, ( (Integer) obj[6] ).intValue() );
      element.setCategoryImage( bmp );

      element.setLocationID( ( (Integer) obj[0] ).intValue() );
      element.setLocationName( (String) obj[1] );
      element.setLocationCity( (String) obj[2] );
      element.setCheckInNumber( (String) obj[3] );
    }
    return element;
  }
}

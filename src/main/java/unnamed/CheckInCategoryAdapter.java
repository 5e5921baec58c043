/*
 * Supplies the rows of a check-in category list from the outer adapter's categories. Like the
 * location list, showing the last row calls refresh and showing the first row calls release. Each
 * row gets the outer adapter as its listener, plus the category id (index 0), the text (index 1)
 * and an icon chosen by that same id.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.ui.CheckInCategoryListAdapter;
import brirotec.ad.spring.ui.CheckInCategoryListElement;

public final class CheckInCategoryAdapter extends BaseAdapter
{
  final CheckInCategoryListAdapter	adapter;
  private Context		context;

  public CheckInCategoryAdapter( CheckInCategoryListAdapter adapter, Context context )
  {
    super();
    this.adapter = adapter;
    this.context = context;
  }

  @Override
  public final int getCount()
  {
    return CheckInCategoryListAdapter.getCategories( adapter ).size();
  }

  @Override
  public final Object getItem( int position )
  {
    return CheckInCategoryListAdapter.getCategories( adapter ).elementAt( position );
  }

  @Override
  public final long getItemId( int position )
  {
    return position;
  }

  @Override
  public final View getView( int position, View convertView, ViewGroup parent )
  {
    Object[] obj = (Object[]) ( CheckInCategoryListAdapter.getCategories( adapter ).elementAt( position ) );

    CheckInCategoryListElement element;

    // The last-row test comes first, so in a one-item list only refresh runs.
    if( position == this.getCount() - 1 )
    {
      CheckInCategoryListAdapter.refresh();
    }
    else if( position == 0 )
    {
      CheckInCategoryListAdapter.release();
    }

    if( convertView == null )
    {
      element = new CheckInCategoryListElement( context );
    }
    else
    {
      element = (CheckInCategoryListElement) convertView;
    }

    // Set on every call, so reused rows report to this adapter as well.
    element.setReturnDataListener( this.adapter );
    element.setCategoryID( ( (Integer) obj[0] ).intValue() );
    element.setCategorytext( (String) obj[1] );

    CheckInCategoryListAdapter.getIconLoader( adapter );
    // Index 0 serves both as the row's category id and as the key for its icon.
    Bitmap bmp = CategoryIconLoader.loadCategoryIcon( context, ( (Integer) obj[0] ).intValue() );
    element.setCategoryImage( bmp );

    return element;
  }
}

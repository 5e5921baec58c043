/*
 * Shows the panel's array of bitmaps in a grid, one bitmap per cell, with the count taken from the
 * array length. Each cell is a vertical LinearLayout padded on all sides by the panel's spacing,
 * holding a square, centre-cropped image that is pageSize wide.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import brirotec.ad.spring.ui.GridLocationPanel;

public final class LocationGridAdapter extends BaseAdapter
{

    public LocationGridAdapter(GridLocationPanel gridlocationpanel, Context context1)
    {
        super();
        panel = gridlocationpanel;
        context = context1;
    }

    @Override
    public final int getCount()
    {
        return GridLocationPanel.getBitmapsOf(panel).length;
    }

    @Override
    public final Object getItem(int i)
    {
        // No item object is exposed; the position indexes the panel's bitmap array.
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // The recycled view is ignored, and a fresh layout and image are built on every call.
        LinearLayout linearlayout = new LinearLayout(context);
        // 1 is LinearLayout.VERTICAL for the orientation and Gravity.CENTER_HORIZONTAL for the
        // gravity.
        linearlayout.setOrientation(1);
        linearlayout.setHorizontalGravity(1);
        linearlayout.setPadding(GridLocationPanel.getSpacing(), GridLocationPanel.getSpacing(), GridLocationPanel.getSpacing(), GridLocationPanel.getSpacing());
        // The cell is pageSize plus the spacing on both sides, so a pageSize of 100 with spacing 5
        // gives a 110 by 110 cell.
        linearlayout.setLayoutParams(new android.widget.AbsListView.LayoutParams(DisplayResources.pageSize + GridLocationPanel.getSpacing() + GridLocationPanel.getSpacing(), DisplayResources.pageSize + GridLocationPanel.getSpacing() + GridLocationPanel.getSpacing()));
        ImageView imageview = new ImageView(context);
        imageview.setLayoutParams(new android.widget.AbsListView.LayoutParams(DisplayResources.pageSize, DisplayResources.pageSize));
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        linearlayout.addView(imageview);
        imageview.setImageBitmap(GridLocationPanel.getBitmapsOf(panel)[i]);
        return linearlayout;
    }

    private Context context;
    final GridLocationPanel panel;
}

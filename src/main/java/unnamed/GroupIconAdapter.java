/*
 * Supplies a grid of 23 fixed group icons taken from drawable resources, with one square ImageView
 * per cell sized from DisplayResources.cellWidth. The position is the only data the adapter
 * exposes, because getItem returns null, so a selection can only be mapped back to an icon through
 * the order of iconIds.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.GridGroupIconPanel;

public final class GroupIconAdapter extends BaseAdapter
{

    public GroupIconAdapter(GridGroupIconPanel gridgroupiconpanel, Context context1)
    {
        super();
        // The array order decides which icon each grid position shows, so reordering or inserting
        // entries changes what every later position displays.
        Integer ainteger[] = new Integer[23];
        ainteger[0] = Integer.valueOf(R.drawable.group_group);
        ainteger[1] = Integer.valueOf(R.drawable.group_man);
        ainteger[2] = Integer.valueOf(R.drawable.group_woman);
        ainteger[3] = Integer.valueOf(R.drawable.group_friend);
        ainteger[4] = Integer.valueOf(R.drawable.group_family);
        ainteger[5] = Integer.valueOf(R.drawable.group_love);
        ainteger[6] = Integer.valueOf(R.drawable.group_work);
        ainteger[7] = Integer.valueOf(R.drawable.group_business);
        ainteger[8] = Integer.valueOf(R.drawable.group_cafe);
        ainteger[9] = Integer.valueOf(R.drawable.group_fun);
        ainteger[10] = Integer.valueOf(R.drawable.group_eat);
        ainteger[11] = Integer.valueOf(R.drawable.group_entertain);
        ainteger[12] = Integer.valueOf(R.drawable.group_game);
        ainteger[13] = Integer.valueOf(R.drawable.group_music);
        ainteger[14] = Integer.valueOf(R.drawable.group_movie);
        ainteger[15] = Integer.valueOf(R.drawable.group_shopping);
        ainteger[16] = Integer.valueOf(R.drawable.group_sport);
        ainteger[17] = Integer.valueOf(R.drawable.group_moonlight);
        ainteger[18] = Integer.valueOf(R.drawable.group_nature);
        ainteger[19] = Integer.valueOf(R.drawable.group_politics);
        ainteger[20] = Integer.valueOf(R.drawable.group_tourist);
        ainteger[21] = Integer.valueOf(R.drawable.group_photo);
        ainteger[22] = Integer.valueOf(R.drawable.group_gossip);
        iconIds = ainteger;
        panel = gridgroupiconpanel;
        context = context1;
    }

    @Override
    public final int getCount()
    {
        // The count is the array length, so adding an icon only needs a larger array and one more
        // entry.
        return iconIds.length;
    }

    @Override
    public final Object getItem(int i)
    {
        // No item object is exposed; the position alone identifies the icon.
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
        ImageView imageview;
        // New cells are cellWidth square, centre-cropped and padded by 2 pixels; recycled cells
        // keep these settings and only receive a new image.
        if (view == null)
        {
            imageview = new ImageView(context);
            imageview.setLayoutParams(new android.widget.AbsListView.LayoutParams(DisplayResources.cellWidth, DisplayResources.cellWidth));
            imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            imageview.setPadding(2, 2, 2, 2);
        } else
        {
            imageview = (ImageView)view;
        }
        imageview.setImageResource(iconIds[i].intValue());
        return imageview;
    }

    private Context context;
    private Integer iconIds[];
    final GridGroupIconPanel panel;
}

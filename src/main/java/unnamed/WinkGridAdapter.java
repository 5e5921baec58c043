/*
 * Supplies a grid of 32 fixed images from drawable resources, each shown as a padded,
 * centre-cropped ImageView that wraps its content. The array fixes the grid order, which does not
 * follow the numbers in the resource names. The position is the only identity because getItem
 * returns null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.GridWinkPanel;

public final class WinkGridAdapter extends BaseAdapter
{

    public WinkGridAdapter(GridWinkPanel gridwinkpanel, Context context1)
    {
        super();
        // Position 0 shows w60_007 and position 15 shows w60_001; changing an entry here changes
        // what that grid position displays.
        Integer ainteger[] = new Integer[32];
        ainteger[0] = Integer.valueOf(R.drawable.w60_007);
        ainteger[1] = Integer.valueOf(R.drawable.w60_005);
        ainteger[2] = Integer.valueOf(R.drawable.w60_013);
        ainteger[3] = Integer.valueOf(R.drawable.w60_009);
        ainteger[4] = Integer.valueOf(R.drawable.w60_016);
        ainteger[5] = Integer.valueOf(R.drawable.w60_017);
        ainteger[6] = Integer.valueOf(R.drawable.w60_018);
        ainteger[7] = Integer.valueOf(R.drawable.w60_021);
        ainteger[8] = Integer.valueOf(R.drawable.w60_011);
        ainteger[9] = Integer.valueOf(R.drawable.w60_012);
        ainteger[10] = Integer.valueOf(R.drawable.w60_002);
        ainteger[11] = Integer.valueOf(R.drawable.w60_008);
        ainteger[12] = Integer.valueOf(R.drawable.w60_004);
        ainteger[13] = Integer.valueOf(R.drawable.w60_020);
        ainteger[14] = Integer.valueOf(R.drawable.w60_006);
        ainteger[15] = Integer.valueOf(R.drawable.w60_001);
        ainteger[16] = Integer.valueOf(R.drawable.w60_003);
        ainteger[17] = Integer.valueOf(R.drawable.w60_010);
        ainteger[18] = Integer.valueOf(R.drawable.w60_019);
        ainteger[19] = Integer.valueOf(R.drawable.w60_022);
        ainteger[20] = Integer.valueOf(R.drawable.w60_014);
        ainteger[21] = Integer.valueOf(R.drawable.w60_015);
        ainteger[22] = Integer.valueOf(R.drawable.w60_023);
        ainteger[23] = Integer.valueOf(R.drawable.w60_024);
        ainteger[24] = Integer.valueOf(R.drawable.w60_025);
        ainteger[25] = Integer.valueOf(R.drawable.w60_026);
        ainteger[26] = Integer.valueOf(R.drawable.w60_027);
        ainteger[27] = Integer.valueOf(R.drawable.w60_028);
        ainteger[28] = Integer.valueOf(R.drawable.w60_029);
        ainteger[29] = Integer.valueOf(R.drawable.w60_030);
        ainteger[30] = Integer.valueOf(R.drawable.w60_031);
        ainteger[31] = Integer.valueOf(R.drawable.w60_032);
        imageIds = ainteger;
        panel = gridwinkpanel;
        context = context1;
    }

    @Override
    public final int getCount()
    {
        // The count is the array length, so the grid only grows when the array does.
        return imageIds.length;
    }

    @Override
    public final Object getItem(int i)
    {
        // No item object is exposed; the position alone identifies the image.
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
        // New cells use -2, which is WRAP_CONTENT, for both sides and 5 pixels of padding;
        // recycled views keep that setup and only swap the image.
        if (view == null)
        {
            imageview = new ImageView(context);
            imageview.setLayoutParams(new android.widget.AbsListView.LayoutParams(-2, -2));
            imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            imageview.setPadding(5, 5, 5, 5);
        } else
        {
            imageview = (ImageView)view;
        }
        // intValue unboxes the stored resource id; the constructor fills every entry, so positions
        // 0 to 31 never unbox a null.
        imageview.setImageResource(imageIds[i].intValue());
        return imageview;
    }

    private Context context;
    private Integer imageIds[];
    final GridWinkPanel panel;
}

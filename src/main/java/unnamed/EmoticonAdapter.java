/*
 * Supplies an AbsListView with square ImageViews, one for each entry of a fixed list of drawable
 * ids built in the constructor. getCount reports that list's length and getItemId echoes the
 * position. getView either creates a new ImageView sized from DisplayResources or reuses the
 * recycled one, then sets the drawable stored at that position. The Context is used only to create
 * new image views; the EmoticonViewGroup passed in is kept in a final field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.emoticon.EmoticonViewGroup;

public final class EmoticonAdapter extends BaseAdapter
{

	public EmoticonAdapter(EmoticonViewGroup emoticonviewgroup, Context context)
	{
		// The position in this array is the adapter position, so reordering entries reorders what
		// the view shows. The sequence has gaps: e60_044, e60_057 to e60_067 and e60_081 to
		// e60_102 are absent, and e80_057 sits between e60_111 and e60_112. A position therefore
		// cannot be worked out from a drawable's number. For example, positions 0 to 42 hold
		// e60_001 to e60_043, so position 43 holds e60_045. The array has 87 entries in all.
		emoticonIds = (new Integer []{
                Integer.valueOf(R.drawable.e60_001), Integer.valueOf(R.drawable.e60_002), Integer.valueOf(R.drawable.e60_003), Integer.valueOf(R.drawable.e60_004), Integer.valueOf(R.drawable.e60_005), Integer.valueOf(R.drawable.e60_006), Integer.valueOf(R.drawable.e60_007), Integer.valueOf(R.drawable.e60_008), Integer.valueOf(R.drawable.e60_009), Integer.valueOf(R.drawable.e60_010), 
                Integer.valueOf(R.drawable.e60_011), Integer.valueOf(R.drawable.e60_012), Integer.valueOf(R.drawable.e60_013), Integer.valueOf(R.drawable.e60_014), Integer.valueOf(R.drawable.e60_015), Integer.valueOf(R.drawable.e60_016), Integer.valueOf(R.drawable.e60_017), Integer.valueOf(R.drawable.e60_018), Integer.valueOf(R.drawable.e60_019), Integer.valueOf(R.drawable.e60_020), 
                Integer.valueOf(R.drawable.e60_021), Integer.valueOf(R.drawable.e60_022), Integer.valueOf(R.drawable.e60_023), Integer.valueOf(R.drawable.e60_024), Integer.valueOf(R.drawable.e60_025), Integer.valueOf(R.drawable.e60_026), Integer.valueOf(R.drawable.e60_027), Integer.valueOf(R.drawable.e60_028), Integer.valueOf(R.drawable.e60_029), Integer.valueOf(R.drawable.e60_030), 
                Integer.valueOf(R.drawable.e60_031), Integer.valueOf(R.drawable.e60_032), Integer.valueOf(R.drawable.e60_033), Integer.valueOf(R.drawable.e60_034), Integer.valueOf(R.drawable.e60_035), Integer.valueOf(R.drawable.e60_036), Integer.valueOf(R.drawable.e60_037), Integer.valueOf(R.drawable.e60_038), Integer.valueOf(R.drawable.e60_039), Integer.valueOf(R.drawable.e60_040), 
                Integer.valueOf(R.drawable.e60_041), Integer.valueOf(R.drawable.e60_042), Integer.valueOf(R.drawable.e60_043), Integer.valueOf(R.drawable.e60_045), Integer.valueOf(R.drawable.e60_046), Integer.valueOf(R.drawable.e60_047), Integer.valueOf(R.drawable.e60_048), Integer.valueOf(R.drawable.e60_049), Integer.valueOf(R.drawable.e60_050), Integer.valueOf(R.drawable.e60_051), 
                Integer.valueOf(R.drawable.e60_052), Integer.valueOf(R.drawable.e60_053), Integer.valueOf(R.drawable.e60_054), Integer.valueOf(R.drawable.e60_055), Integer.valueOf(R.drawable.e60_056), 
                Integer.valueOf(R.drawable.e60_068), Integer.valueOf(R.drawable.e60_069), Integer.valueOf(R.drawable.e60_070), Integer.valueOf(R.drawable.e60_071), Integer.valueOf(R.drawable.e60_072), Integer.valueOf(R.drawable.e60_073), Integer.valueOf(R.drawable.e60_074), 
                Integer.valueOf(R.drawable.e60_075), Integer.valueOf(R.drawable.e60_076), Integer.valueOf(R.drawable.e60_077), Integer.valueOf(R.drawable.e60_078), Integer.valueOf(R.drawable.e60_079), 
                Integer.valueOf(R.drawable.e60_080), Integer.valueOf(R.drawable.e60_103), Integer.valueOf(R.drawable.e60_104), Integer.valueOf(R.drawable.e60_105), Integer.valueOf(R.drawable.e60_106), 
                Integer.valueOf(R.drawable.e60_107), Integer.valueOf(R.drawable.e60_108), Integer.valueOf(R.drawable.e60_109), Integer.valueOf(R.drawable.e60_110), Integer.valueOf(R.drawable.e60_111), 
                Integer.valueOf(R.drawable.e80_057), Integer.valueOf(R.drawable.e60_112), Integer.valueOf(R.drawable.e60_113), Integer.valueOf(R.drawable.e60_114), 
                Integer.valueOf(R.drawable.e80_115), Integer.valueOf(R.drawable.e80_116), Integer.valueOf(R.drawable.e80_117), Integer.valueOf(R.drawable.e80_118), Integer.valueOf(R.drawable.e80_119), Integer.valueOf(R.drawable.e80_120), 
				});
		emoticonGroup = emoticonviewgroup;
		this.context = context;
	}

	@Override
	public final int getCount()
	{
		// This is 87, the size of the array built in the constructor, and it never changes after
		// construction.
		return emoticonIds.length;
	}

	@Override
	public final Object getItem(int i)
	{
		return null;
	}

	@Override
	public final long getItemId(int i)
	{
		// The id is the position itself, so ids stay stable only while the array order stays
		// fixed.
		return (long)i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
        ImageView imageview;
		// A null view means the list has no recycled view to offer. Otherwise the view is one this
		// method returned earlier, which is why the cast to ImageView holds.
		if(view == null)
		{
			imageview = new ImageView(context);
			// Each side is 45 scaled by DisplayResources.density and truncated by the int cast.
			// For example, a density of 1.5 gives 67.5, so the view is 67 by 67 pixels.
			imageview.setLayoutParams(new android.widget.AbsListView.LayoutParams((int)(45F * DisplayResources.density), (int)(45F * DisplayResources.density)));
			imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
			// The same inset, DisplayResources.strokeWidth, is applied on all four sides. With
			// FIT_CENTER the drawable is scaled to fit the area left inside that padding.
			imageview.setPadding(DisplayResources.strokeWidth, DisplayResources.strokeWidth, DisplayResources.strokeWidth, DisplayResources.strokeWidth);
		} else
		{
			imageview = (ImageView)view;
		}
		// The image is set on every call, recycled view or not, so a reused view never keeps the
		// previous position's image. An index outside 0 to 86 throws
		// ArrayIndexOutOfBoundsException.
		imageview.setImageResource(emoticonIds[i].intValue());
		return imageview;
	}

	private Integer emoticonIds[];
	/**
	 * Used only to build new ImageViews in getView.
	 */
	private Context context;
	final EmoticonViewGroup emoticonGroup;
}

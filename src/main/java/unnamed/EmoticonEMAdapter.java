/*
 * Builds the same square, padded ImageViews as the fixed emoticon adapter, but its contents come
 * from EmoticonEMViewGroup.getCodes(emoticonGroup). That list of drawable ids is read again on
 * every getCount and getView call. The count and images therefore follow whatever the list holds
 * at the moment the AbsListView asks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import brirotec.ad.spring.emoticon.EmoticonEMViewGroup;

public final class EmoticonEMAdapter extends BaseAdapter {

    private Context context;

	public EmoticonEMAdapter(EmoticonEMViewGroup emoticonviewgroup, Context context1) {
		this.emoticonGroup = emoticonviewgroup;
		this.context = context1;
	}

	@Override
	public final int getCount() {
		return EmoticonEMViewGroup.getCodes(emoticonGroup).size();
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return (long) i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ImageView imageview;
		if (view == null) {
			imageview = new ImageView(context);
			imageview.setLayoutParams(new android.widget.AbsListView.LayoutParams(
					(int) (45F * DisplayResources.density),
					(int) (45F * DisplayResources.density)));
			imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
			imageview.setPadding(DisplayResources.strokeWidth,
					DisplayResources.strokeWidth,
					DisplayResources.strokeWidth,
					DisplayResources.strokeWidth);
		} else {
			imageview = (ImageView) view;
		}

		// Each element must be an Integer resource id; anything else fails this cast with
		// ClassCastException.
		imageview.setImageResource(((Integer) EmoticonEMViewGroup
				.getCodes(emoticonGroup).get(i)).intValue());
		return imageview;
	}

	final EmoticonEMViewGroup emoticonGroup;
}

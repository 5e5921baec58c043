/*
 * Feeds GridColorPanel's grid with one square cell per colour integer in the panel's items. Each
 * cell is a centred LinearLayout holding an ImageView painted with that colour. A new cell is
 * built on every getView call; the recycled row is ignored.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import brirotec.ad.spring.ui.GridColorPanel;

/**
 * Adapter que conforma as celulas de cor em GridColorPanel
 */

public final class GridColorAdapter extends BaseAdapter {

	/**
	 * Source of the colour list, cell width and spacing for every cell.
	 */
	final GridColorPanel panel;
	private Context context;
	
	/**
	 * Construtor
	 * @param panel
	 * @param context
	 */
	public GridColorAdapter(GridColorPanel panel, Context context) {
		super();
		this.panel = panel;
		this.context = context;
	}
	
	
	@Override
	public final int getCount() {
		return GridColorPanel.getItemsOf(panel).size();
	}

	
	@Override
	public final Object getItem(int position) {
		// Items are not exposed through getItem; views read the panel's items directly.
		return null;
	}

	
	@Override
	public final long getItemId(int position) {
		return position;
	}

	
	/**
	 * 
	 * @see android.widget.Adapter#getView(int, View, ViewGroup)
	 */
	@Override
	public final View getView(int position, View row, ViewGroup parent) {
		// The item is used directly as a colour int for setBackgroundColor.
		int value = (Integer) GridColorPanel.getItemsOf(panel).elementAt(position);
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		cell.setPadding(GridColorPanel.getSpacing(), GridColorPanel.getSpacing(), GridColorPanel.getSpacing(), GridColorPanel.getSpacing());
		// The cell side is the cell width plus spacing on both sides, e.g. width 40 and spacing 4
		// give a 48 by 48 cell.
		cell.setLayoutParams(new AbsListView.LayoutParams(GridColorPanel.getCellWidth(panel) + GridColorPanel.getSpacing() + GridColorPanel.getSpacing(), GridColorPanel.getCellWidth(panel) + GridColorPanel.getSpacing() + GridColorPanel.getSpacing()));

		ImageView view = new ImageView(context);
		// The swatch keeps the default icon size whatever the cell width.
		view.setLayoutParams(new AbsListView.LayoutParams(DisplayResources.defaultIconSize, DisplayResources.defaultIconSize));
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setBackgroundColor(value);
		cell.addView(view);
		
		return cell;
	}
}

/*
 * Shows the given bitmaps in a grid through a LocationGridAdapter, which reads the array and
 * spacing through the static accessors. The column count is the display width divided by
 * DisplayResources.pageSize plus twice the spacing.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import unnamed.DisplayResources;
import unnamed.LocationGridAdapter;

public class GridLocationPanel extends GridView {
	
	private static int columnCount = 6;
	private static int spacing = 2;
	private Bitmap[] bitmaps;

	public GridLocationPanel(Context context, Bitmap[] bitmaps) {
		super(context);
		this.bitmaps = bitmaps;
		WindowManager mWm = ((Activity)context).getWindowManager();
		int layoutWidth = mWm.getDefaultDisplay().getWidth();
		// For a 480 display and a page size of 56, this gives 480 / (56 + 2 + 2) = 8 columns,
		// truncated by integer division.
		columnCount = (int) (layoutWidth / (DisplayResources.pageSize + spacing + spacing));
		setNumColumns(columnCount);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		setAdapter(new LocationGridAdapter(this, context));

	}

	public static int getSpacing() {
		return spacing;
	}

	public static Bitmap[] getBitmapsOf(GridLocationPanel panel) {
		
		return panel.bitmaps;
	}

}

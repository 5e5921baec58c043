/*
 * Shows a grid of cells for the Vector of items passed in, with a GridColorAdapter that reads the
 * items, cell width and spacing through the static accessors. The column count is the display
 * width less 20, divided by the configured emoticon width plus twice the spacing.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.Vector;

import brirotec.ad.spring.app.SpringApp;

import unnamed.AlertType;
import unnamed.GridColorAdapter;
import unnamed.ServiceManager;

public class GridColorPanel extends GridView {
	
	/**
	 * Static, so each new panel overwrites the count for all instances.
	 */
	private static int columnCount = 6;
	private static int spacing = 2;
	private Vector items;
	private int cellWidth = 20;

	public GridColorPanel(Context context, Vector colored) {
		super(context);
		this.items = colored;
		WindowManager mWm = ((Activity)context).getWindowManager();
		int layoutWidth = mWm.getDefaultDisplay().getWidth() - 20;
		cellWidth =  ServiceManager.getInstance(SpringApp.getAppContext()).getIntValue(AlertType.EMOTICON_WIDTH);
		// Integer division truncates: a 480 display gives 460, and with a cell width of 40 the
		// count is 460 / 44 = 10 columns.
		columnCount = (int) (layoutWidth / (cellWidth + spacing + spacing));
		setNumColumns(columnCount);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		setAdapter(new GridColorAdapter(this, context));

	}

	public static Vector getItemsOf(GridColorPanel panel) {
		return panel.items;
	}

	public static int getCellWidth(GridColorPanel panel) {
		return panel.cellWidth;
	}

	public final Vector getItems() {
		return items;
	}

	public static int getSpacing() {
		return spacing;
	}

}

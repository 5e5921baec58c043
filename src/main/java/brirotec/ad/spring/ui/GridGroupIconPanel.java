/*
 * Shows group icons in a grid through a GroupIconAdapter. Every constructor runs init, which needs
 * an Activity context and sets the column count to the display width divided by
 * DisplayResources.cellWidth plus 4.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.GridView;

import unnamed.DisplayResources;
import unnamed.GroupIconAdapter;

public class GridGroupIconPanel extends GridView {

	/**
	 * Static, so the latest panel's count replaces the value for every instance.
	 */
	private static int columnCount = 3;
	private GroupIconAdapter adapter = null;
	
	

	public GridGroupIconPanel(Context context) {
		super(context);
		init(context);
	}

	public GridGroupIconPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GridGroupIconPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	private void init(Context context) {
		WindowManager mWm = ((Activity)context).getWindowManager();
		int layoutWidth = mWm.getDefaultDisplay().getWidth();
		// For a 480 display and a cell width of 76, this gives 480 / 80 = 6 columns.
		columnCount = (int) (layoutWidth / (DisplayResources.cellWidth + 4));
		setNumColumns(columnCount);
		
		adapter = new GroupIconAdapter(this, context);
		setAdapter(adapter);

	}

}

/*
 * Shows winks in a grid through a WinkGridAdapter, with the column count derived from the
 * configured emoticon width. Every constructor runs init, which needs an Activity context and
 * fills the public winks Vector with the Integers 0 to 35.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.GridView;

import java.util.Vector;

import brirotec.ad.spring.app.SpringApp;

import unnamed.AlertType;
import unnamed.ServiceManager;
import unnamed.WinkGridAdapter;

public class GridWinkPanel extends GridView {

	/**
	 * Static, so every panel shares the last count written.
	 */
	private static int columnCount = 8;
	public Vector winks;


	private WinkGridAdapter adapter = null;

	public GridWinkPanel(Context context) {
		super(context);
		init(context);
	}

	public GridWinkPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GridWinkPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	private void init(Context context) {
		WindowManager mWm = ((Activity)context).getWindowManager();
		int layoutWidth = mWm.getDefaultDisplay().getWidth();
		// The static column count is the screen width over the emoticon width, for example 480 /
		// 60 gives 8. A zero width keeps the previous count.
		int emoticonWidth = ServiceManager.getInstance(SpringApp.getAppContext()).getIntValue(AlertType.EMOTICON_WIDTH);
		if (emoticonWidth > 0)
			columnCount = (int) (layoutWidth / emoticonWidth);
		setNumColumns(columnCount);
		
		adapter = new WinkGridAdapter(this, context);
		setAdapter(adapter);
		// winks is created after setAdapter, so it is still null while the adapter is built and
		// set.
		winks = new Vector();
		// Adds the boxed Integers 0 through 35, giving 36 entries.
		for (int i=0;i<36;i++){
			winks.add(i);
		}
		

	}

}

/*
 * Shows an emoticon grid whose id list holds a fixed display order, set up the same way by all
 * three constructors through initialize. The column count is the display width divided by the
 * configured emoticon width when that width is positive.
 */
package brirotec.ad.spring.emoticon;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.Vector;

import brirotec.ad.spring.app.SpringApp;

import unnamed.EmoticonAdapter;
import unnamed.ServiceManager;
import unnamed.AlertType;

public class EmoticonViewGroup extends GridView {
	/**
	 * Static and starting at 8, so a count computed by one instance carries over to later ones
	 * whose configured width is not positive.
	 */
	private static int columnCount = 8;
	private EmoticonAdapter adapter = null;
	public Vector emoticonIds ;
	
	public EmoticonViewGroup(Context ctx) {
		super(ctx);
		initialize(ctx);
	}

	public EmoticonViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	public EmoticonViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	private void initialize(Context ctx) {
		int emoticonWidth = ServiceManager.getInstance(SpringApp.getAppContext()).getIntValue(
						AlertType.EMOTICON_WIDTH);
		// The cast requires ctx to be an Activity.
		if (emoticonWidth > 0)
			columnCount = ((Activity) ctx).getWindowManager().getDefaultDisplay()
					.getWidth()
					/ emoticonWidth;
		setNumColumns(columnCount);
		adapter = new EmoticonAdapter(this, ctx);
		setAdapter(adapter);	
		// Ids follow display order, not numeric order: 0–42, 45–55, 67–79, 102–110, 56, 111–113,
		// 57–66, 80–101, 114–119; 43 and 44 are never added.
		emoticonIds = new Vector();
		
		for(int i=0 ; i<43; i++)
			emoticonIds.add(i);
		
		for(int i=45 ; i<56; i++)
			emoticonIds.add(i);
		
		for(int i=67 ; i<80; i++)
			emoticonIds.add(i);
		
		for(int i=102 ; i<111; i++)
			emoticonIds.add(i);
		
		emoticonIds.add(56);
		
		for(int i=111 ; i<114; i++)
			emoticonIds.add(i);
		
		for(int i=57 ; i<67; i++)
			emoticonIds.add(i);
		
		for(int i=80 ; i<102; i++)
			emoticonIds.add(i);
		
		for(int i=114 ; i<120; i++)
			emoticonIds.add(i);

	}
}

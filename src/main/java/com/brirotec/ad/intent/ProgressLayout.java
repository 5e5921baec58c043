/*
 * A horizontal progress bar, with an optional percentage label under it. The bar, the label and a
 * Handler are kept in static fields, so other classes can read and set progress without a
 * reference to the layout. Each construction replaces those fields, so the static methods act on
 * the most recently built layout and need at least one to exist.
 */
package com.brirotec.ad.intent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.DisplayResources;
import unnamed.UpdateProgressTask;

public class ProgressLayout extends LinearLayout {

	/**
	 * Public so outside code can set the percentage text; each new layout replaces it.
	 */
	public static TextView percentText = null;
	private static ProgressBar progressBar = null;
	/**
	 * Created in the constructor, so it posts to the looper of the thread that built the layout.
	 */
	private static Handler handler = null;
	private int layoutWidth;
	
	// type: 1 = bar only, 2 = bar with percent text, 3 = completed bar with "100%"
	public ProgressLayout(Context context, int type)
	{
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(DisplayResources.spacingSmall, 0, DisplayResources.spacingSmall, 0);
		
		percentText = new TextView(context);
		percentText.setGravity(Gravity.CENTER_HORIZONTAL);
		handler = new Handler();
		layoutWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setVisibility(View.VISIBLE);
		
		// The bar is three quarters of the screen width and 25 pixels high: on a 480-pixel
		// display, 480 - 480/4 = 360.
		progressBar.setLayoutParams(new LinearLayout.LayoutParams(
				layoutWidth - layoutWidth / 4, 25));
		progressBar.setProgress(0);	
		progressBar.setMax(100);
		
		// Type 3 starts full at 100 with its label; the other types start at 0, and a type outside
		// 1 to 3 adds no views.
		if (type == 1)
		{ 
			addView(progressBar);
		}
		else if (type == 2)
		{ 
			addView(progressBar); addView(percentText);
		}
		else if (type == 3)
		{ 
			progressBar.setProgress(100);
			percentText.setText("100%");
			addView(progressBar); addView(percentText);
		}
	}
	
	public static int getProgress() { return progressBar.getProgress(); }
	
	public static void setProgress(int value)
	{ 
		// When called on the thread that built the layout, the posted UpdateProgressTask runs
		// after this method returns, so it sees the value set on the next line.
		try { handler.post(new UpdateProgressTask()); } catch (Exception ex) { }		
		progressBar.setProgress(value);
	}	
}

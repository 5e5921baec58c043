/*
 * A list view whose adapter is built once, in the one-argument constructor, from the items
 * FileUtils holds at that moment, so those items must be prepared before construction.
 */
package com.brirotec.ad.intent;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ListView;

import unnamed.FileListAdapter;
import unnamed.FileUtils;

public class IconifiedTextList extends ListView {

	private Context context;

	public IconifiedTextList(Context context)
	{
		super(context);
		this.context = context;
		try
		{
			FileListAdapter listAdapter = new FileListAdapter(
					this, this.context, FileUtils.getItems());
			
			setAdapter(listAdapter);
		}
		catch (Exception ex) { Log.e("IconifiedTextList", "Unable to list file items", ex); }
	}
	
	/**
	 * This constructor sets no adapter and leaves context null, so getContext(instance) returns
	 * null for such a list.
	 */
	public IconifiedTextList(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public static Context getContext(IconifiedTextList instance) { return instance.context; }
}

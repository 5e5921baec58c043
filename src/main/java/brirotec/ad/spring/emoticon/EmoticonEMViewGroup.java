/*
 * Shows an emoticon grid whose column count comes from the screen width and a configured emoticon
 * width, and maps each grid position to a code in the vector given at construction.
 */
package brirotec.ad.spring.emoticon;

import android.content.Context;
import android.widget.GridView;

import java.util.Vector;

import brirotec.ad.spring.app.SpringApp;

import unnamed.DisplayResources;
import unnamed.EmoticonEMAdapter;
import unnamed.ServiceManager;
import unnamed.AlertType;

/**
 * This class contains all of the emoticon table methods. 
 */
public class EmoticonEMViewGroup extends GridView {
	private int columns = 8;
	private Vector codes = null ;
	private EmoticonEMAdapter adapter = null;
	static public Vector getCodes ( EmoticonEMViewGroup c) {
		return c.codes;
	}
	public EmoticonEMViewGroup(Context ctx, Vector codes) {
		super(ctx);
		DisplayResources.loadDensity(SpringApp.getAppContext());
		int width = ServiceManager.getInstance(SpringApp.getAppContext()).getIntValue(
				AlertType.EMOTICON_WIDTH);
		// A non-positive configured width falls back to 50; e.g. a 480-wide screen gives 9
		// columns, and the grid then shows one fewer, 8.
		width = (width > 0 ? width : 50);
		columns = DisplayResources.getScreenWidth() / width;
		setNumColumns(columns -1);
		this.codes = codes;
		adapter = new EmoticonEMAdapter(this, ctx);
		setAdapter(adapter);
		
	}
	
	
	
	/**
	 * The position indexes the construction vector directly.
	 */
	public final int getCode(int pos){
		return (Integer)codes.get(pos);
	}
	
}

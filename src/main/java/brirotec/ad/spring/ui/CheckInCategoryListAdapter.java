/*
 * Lists check-in categories. The list creates a CheckInCategoryAdapter bound to itself and acts as
 * that adapter's ViewCallback. It relays events from CheckInCategoryListElement rows to the
 * listener set with setReturnDataListener and drops events from any other sender. The static
 * getters expose the category Vector and the icon loader.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.Vector;

import unnamed.CategoryIconLoader;
import unnamed.CheckInCategoryAdapter;
import unnamed.ViewCallback;

public class CheckInCategoryListAdapter extends ListView implements ViewCallback{

	private Context context;
	private Vector categories;
	private CheckInCategoryAdapter categoryAdapter;
	private ViewCallback returnDataListener;
	private CategoryIconLoader helper;
	
	public CheckInCategoryListAdapter(Context context) {
		super(context);
		init(context);
	}

	public CheckInCategoryListAdapter(Context context,AttributeSet attrs) {
		super(context, attrs);
		init(context);
		this.setItemsCanFocus(true);
		setAdapter(categoryAdapter);
	}	

	public static Vector getCategories(CheckInCategoryListAdapter adapter) {
		return adapter.categories;
	}

	// Intentionally empty.
	public static void refresh() {
	}

	private void init(Context context){
		this.context = context;
		categories = new Vector();
		// The adapter is created before setAdapter and is given this list.
		categoryAdapter = new CheckInCategoryAdapter(this,this.context);
		helper = new CategoryIconLoader();
		this.setItemsCanFocus(true);
		this.setAdapter(categoryAdapter);

	}

	public static CategoryIconLoader getIconLoader(CheckInCategoryListAdapter adapter) {
		return adapter.helper;
	}

	// Intentionally empty.
	public static void release() {
	}

	@Override
	public final void onEvent(View sender,View viewType,Object data[]){
		if(sender instanceof CheckInCategoryListElement){
			// setReturnDataListener must have been called before a row sends an event.
			returnDataListener.onEvent(sender,viewType,data);
		}
	}

	public void setData(Vector data) {
		// Replaces the Vector reference; getCategories returns the new one from then on.
		this.categories = data;
	}

	public void setReturnDataListener(ViewCallback returnDataListener) {
		this.returnDataListener = returnDataListener;
	}
}

/*
 * Lists check-in locations. init builds a CheckInAdapter bound to this list and sets it as the
 * list's adapter. onEvent relays events from CheckInListElement rows to the registered listener
 * and ignores other senders.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.Vector;

import unnamed.CategoryIconLoader;
import unnamed.CheckInAdapter;
import unnamed.ViewCallback;

public class CheckInListAdapter extends ListView implements ViewCallback {

	private Context context;
	private CheckInAdapter listAdapter;
	private Vector items;
	private ViewCallback returnDataListener;
	private CategoryIconLoader helper;

	public CheckInListAdapter(Context context) {
		super(context);
		init(context);
	}

	public CheckInListAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}	

	public static Vector getItems(CheckInListAdapter adapter) {
		return adapter.items;
	}

	private void init(Context context){
		
		this.context = context;
		this.items = new Vector();
		this.listAdapter = new CheckInAdapter(this,this.context);
		
		helper = new CategoryIconLoader();
		setItemsCanFocus(true);
		setAdapter(listAdapter);

	}

	public static CategoryIconLoader getIconLoader(CheckInListAdapter adapter) {
		return adapter.helper;
	}

	// Intentionally empty.
	public static void refresh() {
	}

	// Intentionally empty.
	public static void release() {
	}
	
	public final void notifyDataChanged(){
		// Call this after setData so the adapter redraws; setData only swaps the Vector reference.
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onEvent(View sender,View viewType,Object data[]){
		if(sender instanceof CheckInListElement){
			// setReturnDataListener must have been called before a row event arrives.
			this.returnDataListener.onEvent(sender,viewType,data);
		}
	}

	public void setData(Vector data) {
		this.items = data;
	}

	public void setReturnDataListener(ViewCallback returnDataListener) {
		this.returnDataListener = returnDataListener;
	}
}

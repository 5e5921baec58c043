/*
 * A ListView backed by a CountryListAdapter that is constructed with this view. It holds the
 * country Vector and relays ViewCallback events from SelectCountryElement rows to a return-data
 * listener. setData only swaps the stored Vector, while refresh notifies the adapter that its data
 * changed.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import unnamed.ViewCallback;
import unnamed.CountryListAdapter;

public class SelectCountryAdapter extends ListView implements ViewCallback, View.OnClickListener, View.OnLongClickListener {

    private CountryListAdapter adapter = null;
    private Vector items = new Vector();
    private ViewCallback returnDataListener = null;
    /**
     * self holds this same instance and is handed out through getSelf.
     */
    private SelectCountryAdapter self = this;

    public SelectCountryAdapter(Context context) {
        super(context);
        this.adapter = new CountryListAdapter( this, context);

        setItemsCanFocus(true);
        setDivider(new ColorDrawable(0xffd1d3d4));
        setDividerHeight(1);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        setAdapter( this.adapter);
    }

    public final void refresh(){
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onEvent( View sender, View view, Object[] params) {
        // Only events whose sender is a SelectCountryElement are passed on. returnDataListener
        // must be set before then, or this call throws NullPointerException.
        if (sender instanceof SelectCountryElement)
        	returnDataListener.onEvent( sender, view, params);
    }

    /**
     * The click and long-click handlers do nothing; onLongClick returns false, so the long click
     * is not consumed.
     */
    public void onClick( View view ){

    }

    public boolean onLongClick( View view ){
    	return false;
    }

    public void setData( Vector data){
        items = data;
    }

    public static Vector getItems(SelectCountryAdapter adapter){
    	return adapter.items;
    }

    public static SelectCountryAdapter getSelf(SelectCountryAdapter adapter){
    	return adapter.self;
    }

    public void setReturnDataListener(ViewCallback listerner){
        this.returnDataListener = listerner;
    }

}

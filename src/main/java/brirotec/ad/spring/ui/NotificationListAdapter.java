/*
 * A ListView that owns a NotificationElementAdapter, which is constructed with this view, and
 * holds the notification Vector, a ServiceManager and a frozen flag. The static getters expose
 * those private fields to code holding a reference to the view. setData drops invitations that the
 * database already settles before storing the list, and refresh tells the adapter to redraw.
 * freeze and unfreeze only toggle the flag; inside this class the flag is read only by the
 * getters.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import brirotec.ad.spring.app.SpringApp;

import unnamed.ContentEvent;
import unnamed.SpringDatabase;
import unnamed.NotificationElementAdapter;
import unnamed.ElementCallback;
import unnamed.EventType;
import unnamed.ServiceManager;

public class NotificationListAdapter extends ListView {
    private ServiceManager manager = null;
    private ElementCallback viewEventListener = null;
    private NotificationElementAdapter adapter = null;
    private Vector items = new Vector();
    private boolean frozen = false;

    public NotificationListAdapter(Context context) {
        super(context);
        manager = ServiceManager.getInstance( SpringApp.getAppContext());
        adapter = new NotificationElementAdapter( this, context);

        setItemsCanFocus(true);
        setDivider(new ColorDrawable(0xffd1d3d4));
        setDividerHeight(1);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        setAdapter( adapter);
    }

    public final void freeze(){
    	frozen = true;
    }
    
    public final void unfreeze(){
    	frozen = false;
    }
    
    public final boolean isFrozen(){
    	return frozen;
    }
    
    public final void refresh(){
        adapter.notifyDataSetChanged();
    }

    public void setData( Vector data) {
    	// A null data gives n = 0, so the loop is skipped and items becomes null.
    	int n = data==null? 0 : data.size();
    	ContentEvent ce;
    	// Walks from the end so that removing the element at i does not shift the indices still to
    	// be visited. The caller's Vector is edited in place and then stored as-is.
    	for (int i=n-1; i>=0; i--){
    		ce = (ContentEvent) data.elementAt(i);
    		// A group invitation is dropped when SpringDatabase.hasMemberGroup accepts its
    		// getTotal value. A contact invitation is dropped when isActiveMember accepts its
    		// getOffset value. Every other category is kept.
    		if (ce.getCategory() == EventType.TYPE_4_GROUP_INVITATION){
    			if (SpringDatabase.hasMemberGroup(ce.getTotal()))
        			data.removeElement(ce);
    		}
    		else if (ce.getCategory() == EventType.TYPE_2_CONTACT_INVITATION){
    			if (SpringDatabase.isActiveMember(ce.getOffset()))
        			data.removeElement(ce);
    		}
    	}
        items = data;
    }

    public void setOnViewEventListener( ElementCallback listerner) {
        viewEventListener = listerner;
    }

    /**
     * Returns the stored Vector itself rather than a copy, so callers see later edits made through
     * setData.
     */
    public static Vector getItems( NotificationListAdapter adapter) {
        return adapter.items;
    }

    public static ServiceManager getManager( NotificationListAdapter adapter) {
        return adapter.manager;
    }

    public static boolean getFrozen(NotificationListAdapter adapter){
    	return adapter.frozen;
    }
}

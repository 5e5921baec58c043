/*
 * A white ListView of member rows backed by a DeleteMemberAdapter that is given this list. setData
 * supplies the member Vector and group id, setDelete a flag, and the static getItems, getSelf and
 * getSettings hand those fields to code that holds the list. Clicks sent to this list are
 * forwarded to the registered ElementCallback.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import brirotec.ad.spring.app.SpringApp;

import unnamed.DeleteMemberAdapter;
import unnamed.ElementCallback;
import unnamed.ServiceManager;

public class DeleteMemberListAdapter extends ListView implements View.OnClickListener {
    private DeleteMemberAdapter adapter                 = null;
    private DeleteMemberListAdapter self                = this;
    private Vector items                                = new Vector();

    private ElementCallback listener                    = null;

    private boolean delete = false;
    private ServiceManager settings             = null;
    private int groupId = -1;

    /**
     * This is the constructor for the DeleteMemberListAdapter object
     *
     * @param context
     *            The Context
     */
    public DeleteMemberListAdapter(Context context) {
        this(context, null);
    }

    /**
     * This is the constructor for the DeleteMemberListAdapter object
     *
     * @param context
     *            The Context
     * @param attrs
     *            The AttributeSet
     */
    public DeleteMemberListAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shared ServiceManager fetched from the application context rather than from this view's
        // context.
        settings = ServiceManager.getInstance(SpringApp.getAppContext());
        adapter = new DeleteMemberAdapter(this, context);

        this.setItemsCanFocus(true);
        this.setDivider(new ColorDrawable(0xFFD1D3D4));
        this.setDividerHeight(1);

        // WRAP_CONTENT height with weight 1 lets a vertical LinearLayout parent stretch the list
        // over its leftover space.
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,1));
        this.setBackgroundColor(Color.WHITE);

        this.setAdapter(adapter);
    }

    /**
     * This method notifies the adapter that the data has changed
     */
    public final void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            // Passes no element, the clicked view as sender and event code 51; without a listener
            // the click is dropped.
            listener.onEvent(null, v, 51);
        }
    }

    /**
     * Keeps the caller's Vector by reference; call refresh so the adapter redraws with it.
     */
    public void setData(Vector contacts, int groupid) {
        this.items = contacts;
        this.groupId = groupid;
    }

    public void setDelete(boolean delete){
        this.delete = delete;
    }

    public void setOnViewEventListener(ElementCallback listener) {
        this.listener  = listener;
    }

    public static Vector getItems(DeleteMemberListAdapter adapter) {
        return adapter.items;
    }

    public static DeleteMemberListAdapter getSelf(
            DeleteMemberListAdapter adapter) {
        return adapter.self;
    }
    public static ServiceManager getSettings(
            DeleteMemberListAdapter adapter) {
        return adapter.settings;
    }
}

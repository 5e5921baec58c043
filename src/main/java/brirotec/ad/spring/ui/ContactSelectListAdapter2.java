/*
 * A ListView of ContactSelectElement3 rows driven by a FriendSuggestAdapter, keeping each row's
 * checked flag in slot 2 of the Object arrays in items. The flag changes in two ways: onClick
 * toggles it together with the row's checkbox, and onEvent copies a value sent by a
 * ContactSelectElement3 and then passes the same event on to the return-data listener.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import unnamed.FriendSuggestAdapter;
import unnamed.ElementCallback;
import unnamed.ViewCallback;

public class ContactSelectListAdapter2 extends ListView implements ViewCallback, View.OnClickListener {
    private FriendSuggestAdapter adapter                 = null;
    private ElementCallback viewEventListener    = null;
    private ViewCallback returnDataListener         = null;
    private ContactSelectListAdapter2 self          = this;

    private Vector items                                = new Vector();

    public ContactSelectListAdapter2(Context context) {
        this(context, null);
    }

    public ContactSelectListAdapter2(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new FriendSuggestAdapter(this, context);

        this.setItemsCanFocus(true);
        this.setDivider(new ColorDrawable(0xFFD1D3D4));
        this.setDividerHeight(1);

        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        this.setAdapter(adapter);
    }

    /**
     * This method return items of class
     */
    public final Vector getItems() {
        return this.items;
    }

    @Override
    public final void onEvent(View obj, View sender, Object[] event) {
        // Events from other view types are ignored. For a row event, event[0] is the Integer row
        // index and event[2] the new flag, so an event {4, x, true} sets items[4][2] to true
        // before it is forwarded.
        if (obj instanceof ContactSelectElement3) {
            ((Object[])items.elementAt((Integer)event[0]))[2] = event[2];

            returnDataListener.onEvent(obj, sender, event);

        }
    }

    /**
     * This method notifies the adapter that the data has changed
     */
    public final void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Uses the row's "index" extra, not the element's own setIndex value; the toggle matches
        // ContactSelectListAdapter, and no listener is told of it.
        int index = (Integer)((ContactSelectElement3)v).getData("index");
        if(((ContactSelectElement3)v).isChecked())
        {
            ((ContactSelectElement3)v).setCheck(false);
            ((Object[])this.items.elementAt(index))[2] = false;
        }
        else
        {
            ((ContactSelectElement3)v).setCheck(true);
            ((Object[])this.items.elementAt(index))[2] = true;
        }
    }

    public void setData(Vector item) {
        this.items = item;
    }

    public void setOnViewEventListener(ElementCallback listener) {
        this.viewEventListener = listener;
    }

    public void setReturnDataListener(ViewCallback returnDataListener) { this.returnDataListener = returnDataListener; }
    public static Vector getItems(ContactSelectListAdapter2 relation) { return relation.items; }
    public static ContactSelectListAdapter2 getSelf(ContactSelectListAdapter2 relation) { return relation.self; }
}

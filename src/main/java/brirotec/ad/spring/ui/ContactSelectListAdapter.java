/*
 * A ListView of ContactSelectElement2 rows backed by a ContactSelectAdapter that is given this
 * list, separated by a light grey one-pixel divider. Rows are described by items, a Vector of
 * Object arrays whose slot 2 holds the checked flag, and a click on a row flips both its checkbox
 * and that flag.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import unnamed.ContactSelectAdapter;
import unnamed.ElementCallback;

public class ContactSelectListAdapter extends ListView implements View.OnClickListener{
    private ContactSelectAdapter adapter    = null;
    private ElementCallback viewEventListener = null;
    private ContactSelectListAdapter self = this;

    private Vector items = new Vector();

    public ContactSelectListAdapter(Context context) {
        this(context, null);
    }

    public ContactSelectListAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ContactSelectAdapter(this, context);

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

    /**
     * This method notifies the adapter that the data has changed
     */
    public final void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The row must carry an Integer under "index" matching its position in items; a missing
        // value fails when unboxed. For example, clicking a checked row with index 3 unchecks it
        // and sets items[3][2] to false.
        int index = (Integer)((ContactSelectElement2)v).getData("index");
        if(((ContactSelectElement2)v).isChecked())
        {
            ((ContactSelectElement2)v).setCheck(false);
            ((Object[])this.items.elementAt(index))[2] = false;
        }
        else
        {
            ((ContactSelectElement2)v).setCheck(true);
            ((Object[])this.items.elementAt(index))[2] = true;
        }
    }

    /**
     * Keeps the caller's Vector rather than a copy, so toggles write into the caller's arrays;
     * call refresh so the list redraws.
     */
    public void setData(Vector item) {
        this.items = item;
    }

    public void setOnViewEventListener(ElementCallback listener) {
        this.viewEventListener = listener;
    }

    public static Vector getItems(ContactSelectListAdapter relation) { return relation.items; }
    public static ContactSelectListAdapter getSelf(ContactSelectListAdapter relation) { return relation.self; }
}

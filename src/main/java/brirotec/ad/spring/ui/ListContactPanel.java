/*
 * Shows contacts in a ListView through a ContactPanelAdapter that is given the panel. The panel
 * holds a Vector of items, a Vector of checked items and a latitude/longitude pair. Static getters
 * expose these to code holding a panel reference. Clicks and long clicks on views that use this
 * panel as their listener send codes 17 and 19 to the view event listener. A default bitmap is
 * stored in a static field shared by all instances. All three constructors clear the listener,
 * zero the coordinates and then run the same init.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.Vector;

import unnamed.ContactPanelAdapter;
import unnamed.ElementCallback;
import unnamed.MediaFileUtils;
import unnamed.SpringDatabase;

public class ListContactPanel extends ListView implements View.OnClickListener, View.OnLongClickListener
{
    /**
     * Shared by every instance; set through setDefaultBitmap and null until then.
     */
    private static Bitmap defaultBitmap;
    private ElementCallback viewEventListener;
    private ContactPanelAdapter adapter;
    private Vector items;
    private Vector checkedItems;
    private ListContactPanel self;
    private double latitude;
    private double longitude;

    public static Bitmap getDefaultBitmap()
    {
        return defaultBitmap;
    }

    public static Vector getCheckedItems(ListContactPanel panel)
    {
        return panel.checkedItems;
    }

    public ListContactPanel(Context context)
    {
        super(context);
        viewEventListener = null;
        latitude = 0.0D;
        longitude = 0.0D;
        init(context);
    }

    public ListContactPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        viewEventListener = null;
        latitude = 0.0D;
        longitude = 0.0D;
        init(context);
    }

    public ListContactPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewEventListener = null;
        latitude = 0.0D;
        longitude = 0.0D;
        init(context);
    }

    private void init(Context context)
    {
        // Both vectors start empty, so the getters return non-null vectors before any data is set.
        items = new Vector();
        checkedItems = new Vector();
        self = this;
        adapter = new ContactPanelAdapter(this, context);
        setItemsCanFocus(true);
        setClickable(true);
        setFocusable(true);
        setDivider(null);
        setDividerHeight(0);
        // The weight of 1 lets the list take the leftover space in a LinearLayout parent.
        setLayoutParams(new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT, 1.0F));
        setAdapter(adapter);
    }


    public static void setDefaultBitmap(Bitmap defaultBitmap)
    {
        ListContactPanel.defaultBitmap = defaultBitmap;
    }

    public static Vector getItems(ListContactPanel listcontactpanel)
    {
        return listcontactpanel.items;
    }

    public static ListContactPanel getSelf(ListContactPanel listcontactpanel)
    {
        return listcontactpanel.self;
    }

    public static double getLatitude(ListContactPanel listcontactpanel)
    {
        return listcontactpanel.latitude;
    }

    public static double getLongitude(ListContactPanel listcontactpanel)
    {
        return listcontactpanel.longitude;
    }

    @Override
    public void onClick(View view)
    {
        MediaFileUtils.doNothing();
        // Clicks are ignored when no listener is set; otherwise code 17 is sent with a null
        // source.
        if(viewEventListener != null)
            viewEventListener.onEvent(null, view, 17);
    }

    @Override
    public boolean onLongClick(View view)
    {
        MediaFileUtils.doNothing();
        if(viewEventListener != null)
            viewEventListener.onEvent(null, view, 19);
        // Returns false so the long click is not consumed after code 19 is sent.
        return false;
    }

    /**
     * The first vector becomes checkedItems and the second items; d is the latitude and d1 the
     * longitude. The adapter is not notified here.
     */
    public void setData(Vector vector, Vector vector1, SpringDatabase springdatabase, double d, double d1)
    {
        checkedItems = vector;
        items = vector1;
        latitude = d;
        longitude = d1;
    }

    public void setOnViewEventListener(ElementCallback elementcallback)
    {
        viewEventListener = elementcallback;
    }

    /**
     * Replaces only the checked vector; items and coordinates are kept.
     */
    public void setVectorCheck(Vector vector)
    {
        checkedItems = vector;
    }

    public void setVectorData(Vector vector)
    {
        items = vector;
    }
}

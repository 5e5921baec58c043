/*
 * Exposes the feed items held by a ListFeedPanel to a ListView. The count and each item are read
 * live from the panel's items vector on every call, so changes to that vector show up the next
 * time the list asks. Item ids are simply the positions.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.ui.ListFeedPanel;

public final class FeedPanelAdapter extends BaseAdapter {
    final ListFeedPanel panel;

    private Context context = null;

    public FeedPanelAdapter(ListFeedPanel listFeedPanel, Context context)
    {
        super();
        panel = listFeedPanel;
        this.context = context;
    }

    public final int getCount()
    {
        return ListFeedPanel.getItems(this.panel).size();
    }

    public final Object getItem(int pos)
    {
        return ListFeedPanel.getItems(this.panel).elementAt(pos);
    }

    public final long getItemId(int pos)
    {
        return (long)pos;
    }

    public final View getView(int pos, View convertView, ViewGroup parent)
    {
        ListFeedPanel.getItems(this.panel).elementAt(pos);
        return null;
    }
}

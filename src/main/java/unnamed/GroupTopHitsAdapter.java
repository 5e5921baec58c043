/*
 * Fills GroupTopHitElement rows from a ListGroupTopHitsPanel's item vector and attaches the
 * panel's event listener only to newly created views. Slots 0 to 7 of each item are stored as
 * tagged data, and slots 1, 2 and 4 are also shown as icon, name and number.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.ui.GroupTopHitElement;
import brirotec.ad.spring.ui.ListGroupTopHitsPanel;

public final class GroupTopHitsAdapter extends BaseAdapter
{
	final ListGroupTopHitsPanel panel;
	private Context context;
	
	public GroupTopHitsAdapter(ListGroupTopHitsPanel panel, Context context)
	{
		this.panel = panel;
		this.context = context;
	}
	
	public final int getCount()
	{
		return ListGroupTopHitsPanel.getItems(this.panel).size();
	}
	
	public final Object getItem(int position)
	{
		return ListGroupTopHitsPanel.getItems(this.panel).elementAt(position);
	}
	
	public final long getItemId(int position)
	{
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		Object[] item = (Object[]) ListGroupTopHitsPanel.getItems(this.panel).elementAt(position);
		GroupTopHitElement element;
		if (convertView == null)
		{
			element = new GroupTopHitElement(this.context);
			element.setOnViewEventListener(ListGroupTopHitsPanel.getViewEventListener(this.panel));
		}
		else
		{
			element = (GroupTopHitElement) convertView;
		}
		// The icon key puts "g" before the icon id, so icon id 5 gives "g5".
		element.setGroupIcon("g" + item[1]);
		element.setName((String) item[2]);
		element.setNumber((Integer) item[4]);
		element.setData("mgr_id", item[0]);
		element.setData("icn_id", item[1]);
		element.setData("mgr_name", item[2]);
		element.setData("mgr_desc", item[3]);
		element.setData("spring_key", item[5]);
		element.setData("mgr_type", item[6]);
		element.setData("mem_id", item[7]);
		// item[8] must be an Integer; only the value 1 marks the row as a group, and any other
		// value clears the mark.
		if (((Integer) item[8]).intValue() == 1)
			element.setIsGroup(true);
		else
			element.setIsGroup(false);
		return element;
	}
}

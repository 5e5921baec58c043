/*
 * Adapter over a ListNotificationPanel's item vector that creates or recycles NotificationElement
 * views and sets only their background resource, chosen from the item's type in item[0].
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.NotificationActivity;
import brirotec.ad.spring.ui.ListNotificationPanel;
import brirotec.ad.spring.ui.NotificationElement;

public final class NotificationPanelAdapter extends BaseAdapter
{
	final ListNotificationPanel panel;
	private Context context;
	
	public NotificationPanelAdapter(ListNotificationPanel panel, Context context)
	{
		this.panel = panel;
		this.context = context;
	}
	
	public final int getCount()
	{
		return ListNotificationPanel.getItems(panel).size();
	}
	
	public final Object getItem(int i)
	{
		return ListNotificationPanel.getItems(panel).elementAt(i);
	}
	
	public final long getItemId(int i)
	{
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup parent)
	{
		int backgroundRes;
		Object item[] = (Object[]) ListNotificationPanel.getItems(panel).elementAt(i);
		NotificationElement element;
		// New elements are wired to NotificationActivity.receiver; recycled ones keep the listener
		// they were given when created.
		if (view == null)
		{
			element = new NotificationElement(context);
			element.setOnViewEventListener(NotificationActivity.receiver);
		} else
		{
			element = (NotificationElement) view;
		}
		// Type 9 takes the banner background and types 2 or 4 the accept background; every other
		// type alternates by position, so position 0 gets feedbackground and position 1 gets
		// feedbackground2.
		if (((Integer) item[0]).intValue() == 9)
		{
			backgroundRes = R.layout.bannerbackground;
			((Integer) item[12]).intValue();
		} else
		if (((Integer) item[0]).intValue() == 2 || ((Integer) item[0]).intValue() == 4)
			backgroundRes = R.layout.acceptbackground;
		else
		if (i % 2 == 0)
			backgroundRes = R.layout.feedbackground;
		else
			backgroundRes = R.layout.feedbackground2;
		element.setBackgroundResource(backgroundRes);
		return element;
	}
}

/*
 * Feeds chat rows to a list from a ListGroupChatPanel's item vector, where each item is an Object
 * array read by index. Each row is a GroupChatElement that is created or recycled, filled from the
 * array, and finished with createView().
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.GroupChatElement;
import brirotec.ad.spring.ui.ListGroupChatPanel;

public final class ChatListAdapter extends BaseAdapter
{
	private Context context;
	final ListGroupChatPanel panel;
	
	/**
	 * Both status bitmaps are decoded once here and stored through static setters on the panel
	 * class, and getView reads them back through the matching static getters.
	 */
	public ChatListAdapter(ListGroupChatPanel panel, Context context)
	{
		this.panel = panel;
		this.context = context;
		ListGroupChatPanel.setPlaceholderBitmap(BitmapFactory.decodeResource(panel.getResources(), R.drawable.status_sending));
		ListGroupChatPanel.setDefaultBitmap(BitmapFactory.decodeResource(panel.getResources(), R.drawable.status_msg_out));
	}
	
	public final int getCount()
	{
		return ListGroupChatPanel.getItems(this.panel).size();
	}
	
	public final Object getItem(int position)
	{
		return ListGroupChatPanel.getItems(this.panel).elementAt(position);
	}
	
	public final long getItemId(int position)
	{
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// A position past the end of the vector skips all binding and returns convertView as it
		// was passed in.
		if (position <= -1 + ListGroupChatPanel.getItems(this.panel).size())
		{
			Object[] item = (Object[]) ListGroupChatPanel.getItems(this.panel).elementAt(position);
			GroupChatElement element;
			if (convertView == null)
			{
				GroupChatElement created = new GroupChatElement(this.context);
				element = created;
				convertView = created;
				// The listener is attached only when the view is created, so recycled views keep
				// the listener they got then.
				if (ListGroupChatPanel.getViewEventListener(this.panel) != null)
					created.setOnViewEventListener(ListGroupChatPanel.getViewEventListener(this.panel));
					
			}
			else
			{
				element = (GroupChatElement) convertView;
			}
			// Items whose item[7] is 7 get no field binding, only createView().
			if (((Integer) item[7]).intValue() != 7)
			{
				// Rows whose item[0] equals the panel's getCount value show a send status from
				// item[6]: 0 gives the placeholder bitmap, 1 or 3 gives the default bitmap, and
				// any other value, such as 2, clears the image.
				if (((Integer) item[0]).intValue() == ListGroupChatPanel.getCount(this.panel))
				{
					element.setSentStatus((Integer) item[6]);
					int i = ((Integer) item[6]).intValue();
					if (i == 0)
						element.setImageStatus(ListGroupChatPanel.getPlaceholderBitmap());
					else if (i == 1)
						element.setImageStatus(ListGroupChatPanel.getDefaultBitmap());
					else if (i == 3)
						element.setImageStatus(ListGroupChatPanel.getDefaultBitmap());
					else
						element.setImageStatus(null);
					element.setTextColor(-16777216);
					element.setGravity(5);
					element.setMemID((Integer) item[0]);
					element.setBoder(0);
					try
					{
						// item[3] must be a decimal string that parses as a long; on failure the
						// trace is printed and a recycled view keeps its earlier time and date.
						String[] dateParts = MediaFileUtils.formatDateParts(MediaFileUtils.formatDateTimeDigits(Long.parseLong((String) item[3])), this.context);
						element.setTime(dateParts[1]);
						element.setDate(dateParts[0]);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					// Other rows decode the incoming status bitmap from resources on every bind
					// instead of using the cached static bitmaps.
					element.setImageStatus(BitmapFactory.decodeResource(this.panel.getResources(), R.drawable.status_msg_in));
					element.setTextColor(-16777216);
					element.setBoder(1);
					element.setMemID((Integer) item[0]);
					element.setImageAvr();
					try
					{
						String[] dateParts = MediaFileUtils.formatDateParts(MediaFileUtils.formatDateTimeDigits(Long.parseLong((String) item[3])), this.context);
						element.setTime(dateParts[1]);
						element.setDate(dateParts[0]);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				element.setMemID((Integer) item[0]);
				element.setName((String) item[1]);
				element.setMessage((String) item[2]);
				element.setMsgID((String) item[5]);
				element.setData("cty_id", item[7]);
			}
			element.createView();
		}
		return convertView;
	}
}

/*
 * Presents ContentEvent items from a NotificationListAdapter as NotificationElement rows. Each
 * bind sets the event data and the delete status from the adapter's frozen value, then loads the
 * profile picture named by the event's offset. New views get NotificationActivity.receiver as
 * their event listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.File;

import brirotec.ad.spring.app.NotificationActivity;
import brirotec.ad.spring.ui.NotificationElement;
import brirotec.ad.spring.ui.NotificationListAdapter;

public final class NotificationElementAdapter extends BaseAdapter
{
	final NotificationListAdapter adapter;
	private Context context;
	
	public NotificationElementAdapter(NotificationListAdapter notificationListAdapter, Context context)
	{
		adapter = notificationListAdapter;
		this.context = context;
	}
	
	public final int getCount()
	{
		return NotificationListAdapter.getItems(adapter).size();
	}

	public final Object getItem(int i)
	{
		return NotificationListAdapter.getItems(adapter).elementAt(i);
	}

	public final long getItemId(int i)
	{
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup parent)
	{
		ContentEvent event = (ContentEvent) NotificationListAdapter.getItems(adapter).elementAt(i);
		NotificationElement element;
		if(view == null)
		{
			element = new NotificationElement(context);
			element.setOnViewEventListener(NotificationActivity.receiver);
		} else
		{
			element = (NotificationElement) view;
		}
		element.setData(event);
		element.setStatusDelete(NotificationListAdapter.getFrozen(adapter));
		// With offset 17 the file is imageDir + "pp_17"; when that file exists it is decoded and
		// bound.
		File file = new File((new StringBuilder(String.valueOf(SpringDatabase.imageDir))).append("pp_").append(event.getOffset()).toString());
		if(file.exists())
		{
			element.bindView(BitmapFactory.decodeFile(file.getAbsolutePath()));
		} else
		{
			// When there is no file, a download is requested instead and any exception from it is
			// swallowed, so the row is returned without a bound picture.
			try
			{
				NotificationListAdapter.getManager(adapter).downloadProfilePicture((new StringBuilder()).append(event.getOffset()).toString(), event.getOffset());
			} catch(Exception exception)
			{
			}
		}
		return element;
	}
}

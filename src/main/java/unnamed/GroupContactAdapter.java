/*
 * Builds member rows from a ListGroupContactPanel's item vector. Slots 0 to 6 of each item hold
 * member id, name, pm text, friend status, spring key, owner flag and a has-picture flag. getView
 * recycles a GroupMemberElement and stores every slot as tagged data. It flags the owner row,
 * turns poke off on the current user's own row, and shows a profile picture from a local file, or
 * else the default bitmap while asking the service manager to download the picture.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.File;

import brirotec.ad.spring.ui.GroupMemberElement;
import brirotec.ad.spring.ui.ListGroupContactPanel;

public final class GroupContactAdapter extends BaseAdapter
{
	final ListGroupContactPanel panel;
	private Context context;
	
	public GroupContactAdapter(ListGroupContactPanel panel, Context context)
	{
		this.panel = panel;
		this.context = context;
	}
	
	public final int getCount()
	{
		return ListGroupContactPanel.getItems(this.panel).size();
	}
	
	public final Object getItem(int position)
	{
		return ListGroupContactPanel.getItems(this.panel).elementAt(position);
	}
	
	public final long getItemId(int position)
	{
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		Object[] item = (Object[]) ListGroupContactPanel.getItems(this.panel).elementAt(position);
		GroupMemberElement element;
		if (convertView == null)
		{
			element = new GroupMemberElement(this.context);
			element.setOnClickListener(ListGroupContactPanel.getSelfPanel(this.panel));
			element.setOnLongClickListener(ListGroupContactPanel.getSelfPanel(this.panel));
		}
		else
		{
			element = (GroupMemberElement) convertView;
		}
		// A count of -1 flags no row; with a count of 42, only the row whose item[0] is 42 gets
		// setOwnerGroup(true, ...).
		if ((ListGroupContactPanel.getCount(this.panel) != -1) && (ListGroupContactPanel.getCount(this.panel) == ((Integer) item[0]).intValue()))
			element.setOwnerGroup(true, (Boolean) item[5]);
		else
			element.setOwnerGroup(false, (Boolean) item[5]);
			
		element.setData("mem_id", item[0]);
		element.setData("mem_name", item[1]);
		element.setData("mem_pm", item[2]);
		element.setData("is_friend", item[3]);
		element.setData("spring_key", item[4]);
		element.setData("is_owner", item[5]);
		element.setData("profilePic", item[6]);
		element.setContactName((String) item[1]);
		element.setContactPm((String) item[2]);
		element.setStatus((Integer) item[3]);
		element.updateSpacer(ListGroupContactPanel.isSelectionMode(panel), ((Boolean) item[5]).booleanValue());
		
		try {
		// A failure of the database lookup is only printed, leaving the poke state a recycled view
		// already had.
		if (((Integer) item[0]).intValue() == SpringDatabase.getInstance(panel.getContext()).getMyMemberId())
			element.setPoke(false);
		else
			element.setPoke(true);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		if (((Boolean) item[6]).booleanValue())
		{
			Bitmap bitmap = null;
			// Picture files are named by member id under the image directory, so member 42 reads
			// imageDir + "pp_42".
			File file = new File(SpringDatabase.imageDir + "pp_" + item[0]);
			if (file.exists())
				try
				{
					bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					element.setContactImage(bitmap);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			// Reached when the file is missing or decoding gave no bitmap; the default image is
			// shown and a download is requested, passing the id both as a string and as an int.
			if (bitmap == null)
			{
				element.setContactImage(DisplayResources.displayDefaultBitmap);
				ListGroupContactPanel.getServiceManager(this.panel).downloadProfilePicture("" + item[0], ((Integer) item[0]).intValue());
			}
		}
		else
		{
			element.setContactImage(DisplayResources.displayDefaultBitmap);
		}
		return element;
	}
}

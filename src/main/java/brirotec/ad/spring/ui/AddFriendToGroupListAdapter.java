/*
 * ListView whose rows let the user choose friends, with a row's selection toggled on each click.
 * items holds one Object[] per row, whose index 13 records the selection as a Boolean, and setData
 * supplies it along with a mode. onClick flips the row's check box and that flag, keeps a count of
 * selected rows, and enables or disables a button in one of two activities depending on the mode.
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

import brirotec.ad.spring.app.AddFriendToGroupActivity;
import brirotec.ad.spring.app.SearchResultActivity;
import brirotec.ad.spring.app.SpringApp;

import unnamed.AddFriendToGroupAdapter;
import unnamed.ServiceManager;

public class AddFriendToGroupListAdapter extends ListView
	implements View.OnClickListener
{
	private AddFriendToGroupAdapter adapter;
	private boolean deleteMode = false;
	private int selectedIndex = -1;
	/**
	 * 21 sends button updates to the join button in SearchResultActivity; any other value sends
	 * them to the confirm button in AddFriendToGroupActivity.
	 */
	private int mode = 0;
	/**
	 * Counts rows checked through onClick, and setData does not reset it. Example: checking two
	 * rows gives 2; unchecking one leaves 1 with the button still enabled; unchecking the other
	 * reaches 0 and disables it.
	 */
	private int selectedCount = 0;
	private AddFriendToGroupListAdapter self = this;
	private Vector items = new Vector();
	private ServiceManager account = ServiceManager.getInstance(SpringApp.getAppContext());

	public AddFriendToGroupListAdapter(Context context)
	{
		this(context, null);
	}

	public AddFriendToGroupListAdapter(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.adapter = new AddFriendToGroupAdapter(this, context);
		setItemsCanFocus(true);
		setDivider(new ColorDrawable(-3025964));
		setDividerHeight(1);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F));
		setBackgroundColor(Color.WHITE);
		setAdapter(this.adapter);
	}

	public static Vector getItemsOf(AddFriendToGroupListAdapter listAdapter)
	{
		return listAdapter.items;
	}

	public static AddFriendToGroupListAdapter getSelfOf(AddFriendToGroupListAdapter listAdapter)
	{
		return listAdapter.self;
	}

	public static ServiceManager getAccountOf(AddFriendToGroupListAdapter listAdapter)
	{
		return listAdapter.account;
	}

	public final Vector getItems()
	{
		return this.items;
	}

	public final void refresh()
	{
		this.adapter.notifyDataSetChanged();
	}

	public void onClick(View view)
	{
		int i = 0;

		// Rows without a name are ignored.
		if (((AddFriendToGroupElement)view).getName() != null)
		{
			i = 1;
		}

		if (i != 0)
		{
			// The "check" data must hold the row's Integer index into items; it picks which
			// Object[] gets its flag at index 13.
			int j = ((Integer)((AddFriendToGroupElement)view).getData("check")).intValue();

			if (((AddFriendToGroupElement)view).isChecked())
			{
				((AddFriendToGroupElement)view).setCheck(false);
				((Object[])this.items.elementAt(j))[13] = Boolean.valueOf(false);

				if (this.mode == 21)
				{
					this.selectedCount -= 1;
					if (this.selectedCount == 0)
					{
						SearchResultActivity.setJoinEnabled(false);
					}
				}
				else
				{
					this.selectedCount -= 1;
					if (this.selectedCount == 0)
					{
						AddFriendToGroupActivity.setConfirmEnabled(false);
					}
				}
			}
			else
			{
				((AddFriendToGroupElement)view).setCheck(true);
				((Object[])this.items.elementAt(j))[13] = Boolean.valueOf(true);

				if (this.mode == 21)
				{
					SearchResultActivity.setJoinEnabled(true);
					this.selectedCount += 1;
				}
				else
				{
					AddFriendToGroupActivity.setConfirmEnabled(true);
					this.selectedCount += 1;
				}
			}
		}
	}

	public void setData(Vector data, int selectedIndex, int mode)
	{
		this.items = data;
		this.selectedIndex = selectedIndex;
		this.mode = mode;
	}

	public void setDelete(boolean delete)
	{
		this.deleteMode = delete;
	}
}

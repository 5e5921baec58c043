/*
 * Shows chat messages in a ListView through a ChatAdapter that is given the panel. The messages
 * Vector holds Object[] rows: slot 1 is an HTML string, slot 5 is an Integer type and slot 6 is a
 * Boolean checked flag. Clicks find their row through the row view's "check" extra data. In
 * selection mode a click toggles the check on type-0 rows and keeps selectedCount and
 * ChatActivity's delete button in step. Otherwise a click forwards code 22 or 53 to the view event
 * listener. Events from ChatElimentXML rows are passed on to the return data listener.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import brirotec.ad.spring.app.ChatActivity;

import unnamed.ChatAdapter;
import unnamed.ElementCallback;
import unnamed.ViewCallback;

public class ListChatPanel extends ListView implements ViewCallback, View.OnClickListener {
	private Vector messages;
	private ElementCallback viewEventListener;
	private ViewCallback returnDataListener;
	private boolean selecting;
	private int selectedCount;
	private int userId;
	private ListChatPanel self;
	private ChatAdapter adapter;

	public ListChatPanel(Context context)
	{
		this(context, null);
	}

	public ListChatPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		viewEventListener = null;
		selecting = false;
		selectedCount = 0;
		userId = -1;
		self = this;
		messages = new Vector();
		adapter = new ChatAdapter(this, context);
		// A cache color hint of 0 is fully transparent.
		setCacheColorHint(0);
		setItemsCanFocus(true);
		// Rows fill from the bottom of the list, with the newest at the bottom.
		setStackFromBottom(true);
		setFocusableInTouchMode(true);
		setClickable(true);
		setDivider(null);
		setDividerHeight(0);
		setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT, 1.0F));
		setAdapter(adapter);
        setFastScrollEnabled(true);
	}

	/**
	 * These static accessors expose private state to code that holds only a panel reference.
	 */
	public static Vector getPanelMessages(ListChatPanel panel)
	{
		return panel.messages;
	}

	public static ListChatPanel getSelf(ListChatPanel panel)
	{
		return panel.self;
	}

	public static ViewCallback getReturnDataListener(ListChatPanel panel)
	{
		return panel.returnDataListener;
	}

	public static ElementCallback getViewEventListener(ListChatPanel panel)
	{
		return panel.viewEventListener;
	}

	public static int getUserId(ListChatPanel panel)
	{
		return panel.userId;
	}

	public final Vector getMessages()
	{
		return messages;
	}

	@Override
	public final void onEvent(View view, View view1, Object data[])
	{
		// Only ChatElimentXML sources are passed on; a return data listener must be set before
		// such an event arrives, or the call throws.
		if (view instanceof ChatElimentXML)
			returnDataListener.onEvent(view, view1, data);
	}

	public final void refresh()
	{
		// Setting the same adapter again makes the ListView rebuild every row.
		setAdapter(adapter);
	}

	public final void notifyDataChanged()
	{
		adapter.notifyDataSetChanged();
	}

	public final void startSelection()
	{
		selecting = true;
	}

	public final void stopSelection()
	{
		selecting = false;
	}

	public final boolean isSelecting()
	{
		return selecting;
	}

	@Override
	public void onClick(View view)
	{
		if (viewEventListener != null)
		{
			// Each clicked view must be a ChatElimentXML whose "check" extra is an Integer index
			// into messages.
			int i = ((Integer)((ChatElimentXML)view).getExtraData("check")).intValue();
			Object obj[] = (Object[])messages.elementAt(i);
			if (selecting)
			{
				// Only type-0 rows toggle. For example, with two rows checked, unchecking one
				// leaves selectedCount at 1 and delete enabled; unchecking the second reaches 0
				// and disables delete.
				if (((Integer)obj[5]).intValue() == 0)
					if (((ChatElimentXML)view).isChecked())
					{
						((ChatElimentXML)view).setCheck(false);
						((Object[])messages.elementAt(i))[6] = Boolean.valueOf(false);
						selectedCount--;
						if (selectedCount == 0)
							ChatActivity.setDeleteEnabled(false);
					} else
					{
						((ChatElimentXML)view).setCheck(true);
						((Object[])messages.elementAt(i))[6] = Boolean.valueOf(true);
						ChatActivity.setDeleteEnabled(true);
						selectedCount++;
					}
			} else
			if (((Integer)obj[5]).intValue() == 0)
			{
				// A type-0 row forwards code 22 only when its HTML contains an img tag whose src
				// starts with "w"; rows of type 2 or 3 forward 53.
				if (((String)obj[1]).indexOf("<img src=\"w") != -1)
					viewEventListener.onEvent(null, view, 22);
			} else
			if (((Integer)obj[5]).intValue() == 3 || ((Integer)obj[5]).intValue() == 2)
				viewEventListener.onEvent(null, view, 53);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int old_w, int old_h)
	{
		super.onSizeChanged(w, h, old_w, old_h);
		// After a resize, bottom stacking is applied again and the rows are rebuilt.
		setStackFromBottom(true);
		refresh();
	}

	/**
	 * Only the reference is replaced; call notifyDataChanged or refresh to show the new data.
	 */
	public void setData(Vector messages)
	{
		this.messages = messages;
	}

	public void setOnViewEventListener(ElementCallback listener)
	{
		viewEventListener = listener;
	}

	public void setReturnDataListener(ViewCallback callback)
	{
		returnDataListener = callback;
	}

	public void setUserID(int user_id)
	{
		userId = user_id;
	}

}

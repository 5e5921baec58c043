/*
 * Shows comments in a ListView through a CommentAdapter that is given the panel. The panel holds
 * header data (a FeedItem and a bitmap), user info, the group owner id and a deletable flag.
 * Static getters expose these to code holding a panel reference. Events from CommentElement rows
 * go to the return data listener. A click on the element with index 0 sends code 50 to the view
 * event listener. Long clicks record their position.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import brirotec.ad.spring.app.SpringApp;

import unnamed.CommentAdapter;
import unnamed.ElementCallback;
import unnamed.FeedItem;
import unnamed.ServiceManager;
import unnamed.UserInfo;
import unnamed.ViewCallback;

public class ListCommentContentPanel extends ListView implements android.view.View.OnClickListener, ViewCallback, android.widget.AdapterView.OnItemLongClickListener {

	private CommentAdapter adapter;
	private ViewCallback returnDataListener;
	private boolean deletable;
	private ServiceManager serviceManager;
	private FeedItem headerData;
	private UserInfo spriiingUsers;
	private int longClickPosition;
	private Bitmap headerImage;
	private int groupOwnerId;
	private ElementCallback viewEventListener;

	public static FeedItem getHeaderData(ListCommentContentPanel listcommentcontentpanel)
	{
		return listcommentcontentpanel.headerData;
	}

	public static UserInfo getSpriiingUsers(ListCommentContentPanel listcommentcontentpanel)
	{
		return listcommentcontentpanel.spriiingUsers;
	}

	public static int getGroupOwnerId(ListCommentContentPanel listcommentcontentpanel)
	{
		return listcommentcontentpanel.groupOwnerId;
	}

	public static Bitmap getHeaderImage(ListCommentContentPanel listcommentcontentpanel)
	{
		return listcommentcontentpanel.headerImage;
	}

	public static ServiceManager getSettings(ListCommentContentPanel listcommentcontentpanel)
	{
		return listcommentcontentpanel.serviceManager;
	}

	public static boolean isDeletable(ListCommentContentPanel listcommentcontentpanel)
	{
		return listcommentcontentpanel.deletable;
	}

	public final void refresh()
	{
		// Notifying rebinds the existing rows instead of resetting the adapter.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onEvent(View view, View view1, Object aobj[])
	{
		// A return data listener must be set before CommentElement events arrive.
		if (view instanceof CommentElement)
			returnDataListener.onEvent(view, view1, aobj);
	}

	public final boolean isDeletable()
	{
		return deletable;
	}

	@Override
	public void onClick(View view)
	{
		// The clicked view must be a CommentElement; only index 0 produces code 50.
		if (viewEventListener != null)
			if (((CommentElement)view).getIndex() == 0)
				viewEventListener.onEvent(this, view, 50);
	}

	@Override
	public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
	{
		// Returns false so the long click is not consumed.
		longClickPosition = i;
		return false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// After a resize the rows are rebound in place, keeping the scroll position.
		adapter.notifyDataSetChanged();
	}

	/**
	 * The list is not notified; call refresh to show the new header.
	 */
	public void setContentHeaderData(Bitmap bitmap, FeedItem item)
	{
		headerImage = bitmap;
		headerData = item;
	}

	public void setDeletable(boolean bool)
	{
		deletable = bool;
	}

	/**
	 * Replaces only the header bitmap; the FeedItem is kept.
	 */
	public void setFullPicture(Bitmap b)
	{
		headerImage = b;
	}

	public void setGroupOwnerID(int i)
	{
		groupOwnerId = i;
	}

	public void setOnViewEventListener(ElementCallback callback)
	{
		viewEventListener = callback;
	}

	public void setReturnDataListener(ViewCallback callback)
	{
		returnDataListener = callback;
	}

	public void setSpriiingUsers(UserInfo user)
	{
		spriiingUsers = user;
	}
	public ListCommentContentPanel(Context context)
	{
		this(context, null);
	}

	public ListCommentContentPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		deletable = false;
		serviceManager = null;
		longClickPosition = -1;
		headerImage = null;
		groupOwnerId = -1;
		viewEventListener = null;
		// The ServiceManager singleton is built from the application context, not from the view's
		// context.
		serviceManager = ServiceManager.getInstance(SpringApp.getAppContext());
		adapter = new CommentAdapter(this, context);
		setItemsCanFocus(true);
		// Rows are separated by a one-pixel line of a fixed color.
		setDivider(new ColorDrawable(-3025964));
		setDividerHeight(1);
		setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		setAdapter(adapter);
		setOnItemLongClickListener(this);
	}

}

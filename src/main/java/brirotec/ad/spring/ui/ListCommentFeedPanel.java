/*
 * Shows a feed page in a ListView through a CommentFeedAdapter that is given the panel. The panel
 * holds the FeedPage, the user's UserInfo, header image and background, title, feed count and a
 * selection-mode flag. Static getters, plus static setters for title and count, let code holding a
 * panel reference read and change this state. A MemberDatabase reference is stored in a static
 * field, so all instances share it. Events from CommentElement rows go to the return data
 * listener. Long clicks record the selected position.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import brirotec.ad.spring.app.SpringApp;

import unnamed.CommentFeedAdapter;
import unnamed.FeedPage;
import unnamed.MemberDatabase;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;
import unnamed.UserInfo;
import unnamed.ViewCallback;

public class ListCommentFeedPanel extends ListView implements AdapterView.OnItemClickListener, ViewCallback, AdapterView.OnItemLongClickListener
{
	/**
	 * Shared by every instance and reassigned by each constructor; it stays null until getInstance
	 * succeeds at least once.
	 */
	private static MemberDatabase database = null;
	private String feedTitle;
	private FeedPage feedPage;
	private UserInfo mySpriiingUser;
	private CommentFeedAdapter adapter;
	private ViewCallback returnDataListener;
	private boolean selectionMode;
	private ServiceManager serviceManager;
	private Bitmap headerImage;
    private Bitmap headerBackground;
	private int selectedPosition;
	private int userId;
	private Context context;
	private int feedCount;

	public ListCommentFeedPanel(Context context)
	{
        this(context, null);
	}

    public ListCommentFeedPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        selectionMode = false;
        headerImage = null;
        headerBackground = null;
        userId = -1;
        selectedPosition = -1;
        this.context = null;
        feedCount = 0;
        this.context = context;
        serviceManager = ServiceManager.getInstance(SpringApp.getAppContext());
        try {
            // If getInstance throws, or its result is not a MemberDatabase, the exception is
            // caught and logged, and the static field keeps its previous value.
            database = (MemberDatabase) SpringDatabase.getInstance(SpringApp.getAppContext());
        } catch (Exception e) {
            Log.e("ContactActivity", "Database - " + e.getMessage());
        }
        adapter = new CommentFeedAdapter(this, context);
        setItemsCanFocus(true);
        setDivider(new ColorDrawable(-3025964));
        setDividerHeight(1);
        setLayoutParams(new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
        setAdapter(adapter);
        setClickable(true);
        setFocusableInTouchMode(true);
        setFocusable(true);
        setFastScrollEnabled(true);
        // Long clicks are handled by this panel and set selectedPosition.
        setOnItemLongClickListener(this);
    }

    public static FeedPage getData(ListCommentFeedPanel listcommentfeedpanel)
    {
        return listcommentfeedpanel.feedPage;
    }

    public static void setFeedCount(ListCommentFeedPanel listcommentfeedpanel, int i)
    {
        listcommentfeedpanel.feedCount = i;
    }

    public static UserInfo getMySpriiingUser(ListCommentFeedPanel listcommentfeedpanel)
    {
        return listcommentfeedpanel.mySpriiingUser;
    }

    public static Bitmap getHeaderImage(ListCommentFeedPanel listcommentfeedpanel)
    {
        return listcommentfeedpanel.headerImage;
    }

    public static Bitmap getHeaderBackground(ListCommentFeedPanel listcommentfeedpanel)
    {
        return listcommentfeedpanel.headerBackground;
    }

    public static int getUserId(ListCommentFeedPanel listcommentfeedpanel)
    {
        return listcommentfeedpanel.userId;
    }

    public static void setTitle(ListCommentFeedPanel listcommentfeedpanel, String s)
    {
        listcommentfeedpanel.feedTitle = s;
    }

    public static ServiceManager getSettings(ListCommentFeedPanel listcommentfeedpanel)
    {
        return listcommentfeedpanel.serviceManager;
    }

    /**
     * May return null if no instance has loaded the database.
     */
    public static MemberDatabase getDatabase()
    {
        return database;
    }

    public static boolean isSelectionMode(ListCommentFeedPanel listcommentfeedpanel)
    {
        return listcommentfeedpanel.selectionMode;
    }

    public static int getFeedCount(ListCommentFeedPanel listcommentfeedpanel)
    {
        return listcommentfeedpanel.feedCount;
    }

    public final void refresh()
    {
        // Bottom stacking is applied again and the adapter is reset, so every row is rebuilt.
        setStackFromBottom(true);
        setAdapter(adapter);
    }

    @Override
    public final void onEvent(final View view, final View event, final Object[] aobj)
    {
        // A return data listener must be set before CommentElement events arrive.
        if (view instanceof CommentElement)
            returnDataListener.onEvent(view, event, aobj);
    }

    public final void notifyDataChanged()
    {
        adapter.notifyDataSetChanged();
    }

    public final int getSelectedPosition()
    {
        // Holds -1 until the first long click, then the position of the most recent one.
        return selectedPosition;
    }

    public final void enableSelectionMode()
    {
        selectionMode = true;
    }

    public final void disableSelectionMode()
    {
        selectionMode = false;
    }

    public final boolean isSelectionMode()
    {
        return selectionMode;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        String s = (new StringBuilder(String.valueOf(i))).append(" ").append(l).toString();
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        // Returns false so the long click is not consumed.
        selectedPosition = i;
        return false;
    }

    public void setData(FeedPage feedpage)
    {
        // Only the reference changes; call notifyDataChanged or refresh afterwards.
        feedPage = feedpage;
    }

    /**
     * The first bitmap is the header image, the second the header background.
     */
    public void setFeedHeaderData(Bitmap bitmap, Bitmap bitmap1)
    {
        headerImage = bitmap;
        headerBackground = bitmap1;
    }

    public void setMySpriiingUser(UserInfo userinfo)
    {
        mySpriiingUser = userinfo;
    }

    public void setReturnDataListener(ViewCallback viewcallback)
    {
        returnDataListener = viewcallback;
    }
}

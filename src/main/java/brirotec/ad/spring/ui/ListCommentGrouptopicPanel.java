/*
 * Shows group-topic comments in a ListView through a CommentGroupTopicAdapter that is given the
 * panel. Both constructors set the same defaults and then call init. init fetches the
 * ServiceManager and a SpringDatabase held in a static field shared by all instances, builds the
 * adapter and reads memberCount from the database. Static getters expose the story content, member
 * data, topic names, owner id and selection flag to code holding a panel reference. Events from
 * CommentElementGroupTopic rows go to the return data listener.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import brirotec.ad.spring.app.SpringApp;

import unnamed.CommentGroupTopicAdapter;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;
import unnamed.StoryContent;
import unnamed.ViewCallback;

public class ListCommentGrouptopicPanel extends ListView implements ViewCallback, android.widget.AdapterView.OnItemLongClickListener {

	/**
	 * Shared by every instance; each init call reassigns it.
	 */
	private static SpringDatabase database;
	private int[] memberIds;
	private boolean selectionMode;
	private ServiceManager serviceManager;
	private int memberCount;
	private StoryContent content;
	private CommentGroupTopicAdapter adapter;
	private ViewCallback returnDataListener;
    private String topicNames[];
	private int longClickPosition;
	private int groupOwnerId;

	static 
	{
        database = null;
    }

    public static StoryContent getData(ListCommentGrouptopicPanel listcommentgrouptopicpanel)
    {
        return listcommentgrouptopicpanel.content;
    }

    public static int getMemberCount(ListCommentGrouptopicPanel listcommentgrouptopicpanel)
    {
        return listcommentgrouptopicpanel.memberCount;
    }

    public static String[] getTopicNames(ListCommentGrouptopicPanel listcommentgrouptopicpanel)
    {
        return listcommentgrouptopicpanel.topicNames;
    }

    public static int[] getMemberIds(ListCommentGrouptopicPanel listcommentgrouptopicpanel)
    {
        return listcommentgrouptopicpanel.memberIds;
    }

    public static int getGroupOwnerId(ListCommentGrouptopicPanel listcommentgrouptopicpanel)
    {
        return listcommentgrouptopicpanel.groupOwnerId;
    }

    public static SpringDatabase getDatabase()
    {
        return database;
    }

    public static ServiceManager getSettings(ListCommentGrouptopicPanel listcommentgrouptopicpanel)
    {
        return listcommentgrouptopicpanel.serviceManager;
    }

    public static boolean isSelectionMode(ListCommentGrouptopicPanel listcommentgrouptopicpanel)
    {
        return listcommentgrouptopicpanel.selectionMode;
    }

    public ListCommentGrouptopicPanel(Context context)
    {
        super(context);
        selectionMode = false;
        topicNames = null;
        longClickPosition = -1;
        groupOwnerId = -1;
        init(context);
    }

    public ListCommentGrouptopicPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        selectionMode = false;
        topicNames = null;
        longClickPosition = -1;
        groupOwnerId = -1;
        init(context);
    }

    /**
     * Any exception thrown while notifying the adapter is caught here, so refresh never throws.
     */
    public final void refresh()
    {
        try
        {
            adapter.notifyDataSetChanged();
        }
        catch(Exception e)
        {
              e.toString();
        }
    }

    @Override
    public final void onEvent(View view, View view1, Object aobj[])
    {
        // Only CommentElementGroupTopic sources are passed on, and a return data listener must
        // already be set.
        if(view instanceof CommentElementGroupTopic)
            returnDataListener.onEvent(view, view1, aobj);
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
    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        // Returns false so the long click is not consumed.
        longClickPosition = i;
        return false;
    }

    public void setData(StoryContent storycontent)
    {
        // The list is not notified; call refresh afterwards.
        content = storycontent;
    }

    public void setGroupOwnerID(int i)
    {
        groupOwnerId = i;
    }

    public void setReturnDataListener(ViewCallback viewcallback)
    {
        returnDataListener = viewcallback;
    }

    /**
     * The steps run in this order: services, then database, then adapter and list settings, and
     * finally the database read.
     */
    private void init(Context context)
    {
        serviceManager = ServiceManager.getInstance(SpringApp.getAppContext());
        try
        {
            // If this throws, the error is logged and the static field keeps its previous value.
            database = SpringDatabase.getInstance(SpringApp.getAppContext());
        }
        catch(Exception exception)
        {
            Log.e("ContactActivity", (new StringBuilder()).append("Database - ").append(exception.getMessage()).toString());
        }
        adapter = new CommentGroupTopicAdapter(this, context);
        setItemsCanFocus(true);
        // No divider drawable is set, so the ListView's default divider is used at a height of one
        // pixel.
        setDividerHeight(1);
        setLayoutParams(new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
        setAdapter(adapter);
        setOnItemLongClickListener(this);
        // The database must be loaded here; the value read is what getMemberCount returns.
        memberCount = database.getMyMemberId();
    }
	
}

/*
 * Hands the activity's current story to the comment panel and refreshes it, so the panel redraws
 * from that data.
 */
package unnamed;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class DataBindRunnable implements Runnable
{
    final GroupTopicCommentActivity activity;
    
    public DataBindRunnable(GroupTopicCommentActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    public void run()
    {
        GroupTopicCommentActivity.getCommentPanel().setData(GroupTopicCommentActivity.getStory(activity));
        GroupTopicCommentActivity.getCommentPanel().refresh();
    }
}

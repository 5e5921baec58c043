/*
 * Writes the story's current comment count to the database under its type code and then rebinds
 * images; if the update throws, images are not rebound and the error is dropped.
 */
package unnamed;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class TopicRefreshRunnable implements Runnable
{
    final GroupTopicCommentActivity activity;
    
    public TopicRefreshRunnable(GroupTopicCommentActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    public void run()
    {
        try
        {
            GroupTopicCommentActivity.database.updateCommentCount(GroupTopicCommentActivity.getStory(activity).getTypeCode(),
                    GroupTopicCommentActivity.getStory(activity).getCommentCount());
            GroupTopicCommentActivity.bindStoryImages(activity);
        }
        catch (final Exception e)
        {
        }
    }
}

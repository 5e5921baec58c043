/*
 * Runnable that only rebinds the story images of the given comment activity when it runs.
 */
package unnamed;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class RefreshUiRunnable implements Runnable
{
    final GroupTopicCommentActivity activity;
    
    public RefreshUiRunnable(GroupTopicCommentActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    public void run()
    {
        GroupTopicCommentActivity.bindStoryImages(activity);
    }
}

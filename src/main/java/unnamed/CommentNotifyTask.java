/*
 * Runnable that redraws the shared comment panel without handing it new data, unlike
 * CommentRefreshTask, which resets the data first.
 */
package unnamed;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentNotifyTask implements Runnable
{
    final FeedCommentActivity activity;
    
    public CommentNotifyTask(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        FeedCommentActivity.getCommentPanel().refresh();
    }
}

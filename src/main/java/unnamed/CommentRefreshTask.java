/*
 * Runnable that hands the activity's current feed to the shared comment panel and redraws it, so
 * the panel reflects the feed's present comments.
 */
package unnamed;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentRefreshTask implements Runnable
{
    final FeedCommentActivity activity;
    
    public CommentRefreshTask(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        FeedCommentActivity.getCommentPanel().setData(FeedCommentActivity.getFeed(this.activity));
        FeedCommentActivity.getCommentPanel().refresh();
    }
}

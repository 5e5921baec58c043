/*
 * Runnable whose only work is to dismiss the comment activity's progress dialog when it runs.
 */
package unnamed;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentDismissTask implements Runnable
{
    final FeedCommentActivity activity;
    
    public CommentDismissTask(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.dismissProgressDialog();
    }
}

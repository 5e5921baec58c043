/*
 * Runnable whose only work is dismissing the comment activity's progress dialog, the same behavior
 * as CommentDismissTask.
 */
package unnamed;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentHideTask implements Runnable
{
    final FeedCommentActivity activity;
    
    public CommentHideTask(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.dismissProgressDialog();
    }
}

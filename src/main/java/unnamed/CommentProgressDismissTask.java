/*
 * Runnable that reloads the comment panel from the activity's feed, redraws it, and then closes
 * the progress dialog.
 */
package unnamed;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentProgressDismissTask implements Runnable
{
    final FeedCommentActivity activity;
    
    public CommentProgressDismissTask(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        FeedCommentActivity.getCommentPanel().setData(FeedCommentActivity.getFeed(this.activity));
        FeedCommentActivity.getCommentPanel().refresh();
        // The null and isShowing checks let this run when no dialog was created or it is already
        // closed.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}

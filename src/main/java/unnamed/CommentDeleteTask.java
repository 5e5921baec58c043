/*
 * Runnable that removes the selected comment from the feed and from the database. It then writes a
 * comment count one lower than the database reports and updates the panel.
 */
package unnamed;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentDeleteTask implements Runnable
{
    final FeedCommentActivity activity;
    
    public CommentDeleteTask(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // Any exception ends the sequence without a report, so the steps after the failing one are
        // skipped.
        try {
            FeedCommentActivity.getFeed(this.activity).removeComment(FeedCommentActivity.getSelectedComment(this.activity));
            FeedCommentActivity.database.deleteComment(FeedCommentActivity.getSelectedComment(this.activity).getCommentId());
            final int contentIdByRef = FeedCommentActivity.database.getContentIdByRef(FeedCommentActivity.getFeed(this.activity).getTypeCode());
            final int commentNum = FeedCommentActivity.database.getCommentNum(contentIdByRef);
            // For example, a stored count of 5 is written back as 4.
            FeedCommentActivity.database.updateCommentCount(FeedCommentActivity.getFeed(this.activity).getTypeCode(), commentNum - 1);
            FeedCommentActivity.updatePanel(this.activity);
        }
        catch (Exception ex) {}
    }
}

/*
 * Runnable that reads a comment's id from its JSON object and looks up its like and dislike counts
 * in the shared database. It applies those counts to the feed's copy of the comment and redraws
 * the comment panel.
 */
package unnamed;

import org.json.JSONObject;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentUpdateTask implements Runnable
{
    final FeedCommentActivity activity;
    private final JSONObject comment;
    
    public CommentUpdateTask(final FeedCommentActivity activity, final JSONObject comment) {
        this.activity = activity;
        this.comment = comment;
    }
    
    @Override
    public final void run() {
        int int1 = 0;
        try {
            // If "commentID" is missing or unreadable, the id stays 0 and the lookups below run
            // with 0.
            int1 = this.comment.getInt("commentID");
        }
        catch (Exception ex) {}
        // Any failure in the lookups or the update leaves the panel untouched, with no report.
        try {
            final int commentIdByRef = FeedCommentActivity.database.getCommentIdByRef(int1);
            final int commentLikeNum = FeedCommentActivity.database.getCommentLikeNum(commentIdByRef);
            final int dislikeNum = FeedCommentActivity.database.getDislikeNum(commentIdByRef);
            final FeedPage feed = FeedCommentActivity.getFeed(this.activity);
            FeedCommentActivity.getMyUser(this.activity);
            feed.updateCommentRating(this.comment, commentLikeNum, dislikeNum);
            FeedCommentActivity.getCommentPanel().setData(FeedCommentActivity.getFeed(this.activity));
            FeedCommentActivity.getCommentPanel().refresh();
        }
        catch (Exception ex2) {}
    }
}

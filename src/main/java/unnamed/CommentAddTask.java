/*
 * Runnable that appends a comment given as a JSON object to the activity's feed and records it in
 * the shared database. It then raises the stored comment count and redraws the comment panel. The
 * new comment becomes the selected comment, and the database steps read its id, content and
 * timestamp from that selection.
 */
package unnamed;

import org.json.JSONObject;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentAddTask implements Runnable
{
    final FeedCommentActivity activity;
    private final JSONObject comment;
    
    public CommentAddTask(final FeedCommentActivity activity, final JSONObject comment) {
        this.activity = activity;
        this.comment = comment;
    }
    
    @Override
    public final void run() {
        // Any exception stops the remaining steps and is reported, so the feed and the store can
        // disagree afterwards.
        try {
            // The content passed here is the previously selected comment's content, read before
            // the next line replaces the selection.
            FeedCommentActivity.getFeed(this.activity).addCommentFromJson(this.comment, FeedCommentActivity.getSelectedComment(this.activity).getContent(), FeedCommentActivity.getMyUser(this.activity));
            // The last comment in the feed is taken to be the new one, so this relies on
            // addCommentFromJson appending at the end.
            FeedCommentActivity.setSelectedComment(this.activity, FeedCommentActivity.getFeed(this.activity).getCommentAt(FeedCommentActivity.getFeed(this.activity).getCommentCount() - 1));
            final int contentIdByRef = FeedCommentActivity.database.getContentIdByRef(FeedCommentActivity.getFeed(this.activity).getTypeCode());
            FeedCommentActivity.database.addContentComment(contentIdByRef, 6, FeedCommentActivity.getFeed(this.activity).getTypeCode(), FeedCommentActivity.getSelectedComment(this.activity).getCommentId(), FeedCommentActivity.getMyUser(this.activity).getId(), 0, FeedCommentActivity.getMyUser(this.activity).getName(), FeedCommentActivity.getSelectedComment(this.activity).getContent(), 0, 0, 3, FeedCommentActivity.getSelectedComment(this.activity).getTimestamp(), null);
            final int contentIdByRef2 = FeedCommentActivity.database.getContentIdByRef(FeedCommentActivity.getFeed(this.activity).getTypeCode());
            // The count is read fresh from the database and raised by one; for example, a stored
            // count of 4 is written back as 5.
            final int commentNum = FeedCommentActivity.database.getCommentNum(contentIdByRef2) + 1;
            FeedCommentActivity.database.updateCommentCount(FeedCommentActivity.getFeed(this.activity).getTypeCode(), commentNum);
            FeedCommentActivity.getCommentPanel().setData(FeedCommentActivity.getFeed(this.activity));
            FeedCommentActivity.getCommentPanel().refresh();
            // The refresh check receives the panel's item count taken after the redraw above.
            FeedCommentActivity.refreshIfNeeded(this.activity, FeedCommentActivity.getCommentPanel().getCount());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

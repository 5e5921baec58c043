/*
 * Dialog button handler that sends a request naming the current feed and its selected comment,
 * then records the returned request id in the activity's registry. It then refreshes the comment
 * panel. If the user is not a member of the feed, selection mode is switched off before the
 * refresh.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentFetchClickListener implements DialogInterface.OnClickListener
{
    final FeedCommentActivity activity;
    
    public CommentFetchClickListener(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        try {
            FeedCommentActivity.setLastRequestId(this.activity, FeedCommentActivity.manager.requestCommentDeletion(0, FeedCommentActivity.getFeed(this.activity).getFeedId(), FeedCommentActivity.getSelectedComment(this.activity).getCommentId()));
            this.activity.registry.put(FeedCommentActivity.getLastRequestId(this.activity), FeedCommentActivity.getLastRequestId(this.activity));
        }
        catch (Exception ex) {
            // A failed request only produces a message string here; it does not stop the member
            // check and panel refresh below.
            String logMessage = "getRemote Error - " + ex.toString();
            MediaFileUtils.doNothing();
        }
        if (!FeedCommentActivity.getFeed(this.activity).containsMember(FeedCommentActivity.getMyUser(this.activity))) {
            FeedCommentActivity.getCommentPanel().disableSelectionMode();
        }
        FeedCommentActivity.getCommentPanel().refresh();
    }
}

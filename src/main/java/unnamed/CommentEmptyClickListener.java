/*
 * Dialog button handler that keeps a reference to the comment activity, but its click body is
 * empty, so pressing the button has no effect of its own.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentEmptyClickListener implements DialogInterface.OnClickListener
{
    final FeedCommentActivity activity;
    
    public CommentEmptyClickListener(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
    }
}

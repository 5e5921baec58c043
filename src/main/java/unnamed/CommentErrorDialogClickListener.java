/*
 * Button handler for the alert from CommentErrorDialogTask. It looks up the feed's group in the
 * shared database by group id and opens it through ActivityLauncher.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.FeedCommentActivity;

final class CommentErrorDialogClickListener implements DialogInterface.OnClickListener
{
    final CommentErrorDialogTask owner;
    
    CommentErrorDialogClickListener(final CommentErrorDialogTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        ActivityLauncher.openGroup(this.owner.activity, FeedCommentActivity.database.getGroupById(FeedCommentActivity.getFeed(this.owner.activity).getGroupId()));
    }
}

/*
 * Dialog button handler that acts on the activity's pending action code. Code 1 sends a group
 * request for the feed's group, and code 2 sends a member action for the pending user id. The key
 * returned by either request is stored in the activity's registry as both key and value, and a
 * wait message is shown afterwards.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentDialogClickListener implements DialogInterface.OnClickListener
{
    final FeedCommentActivity activity;
    
    public CommentDialogClickListener(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        if (FeedCommentActivity.getPendingAction(this.activity) == 1) {
            try {
                final int[] array = { FeedCommentActivity.getFeed(this.activity).getGroupId() };
                // The returned request key is kept as the selected user id, then read back so it
                // serves as both key and value in the registry.
                FeedCommentActivity.setSelectedUserId(this.activity, FeedCommentActivity.manager.sendGroupRequest(array, null, null, 0, null, new int[] { -1 }, 6));
                this.activity.registry.put(FeedCommentActivity.getSelectedUserId(this.activity), FeedCommentActivity.getSelectedUserId(this.activity));
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        else if (FeedCommentActivity.getPendingAction(this.activity) == 2) {
            try {
                // The pending user id is wrapped in a one-element array, just as the group id is
                // above.
                final String requestKey = FeedCommentActivity.manager.sendMemberAction(null, new int[] { FeedCommentActivity.getPendingUserId(this.activity) }, 1);
                this.activity.registry.put(requestKey, requestKey);
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
                return;
            }
        }
        // The wait message appears for every action value, including ones other than 1 and 2, but
        // not after a failed request.
        this.activity.showTitledMessage((CharSequence)null, (CharSequence)SpriiingStrings.pleaseWaitLabel);
    }
}

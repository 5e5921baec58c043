/*
 * YES handler for the delete-comment prompt built by ServiceEventRunnable; it deletes one comment
 * from the local database, from the story and on the server, in that order.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

final class ConfirmActionListener implements DialogInterface.OnClickListener
{
    final ServiceEventRunnable parent;
    private final Object[] args;
    
    ConfirmActionListener(ServiceEventRunnable parent, Object[] args)
    {
        this.parent = parent;
        this.args = args;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        try
        {
            // args[2] holds the comment id as an Integer; it is stored on the activity and read
            // back for each later step.
            GroupTopicCommentActivity.setSelectedIndex(parent.activity, ((Integer) args[2]).intValue());
            GroupTopicCommentActivity.database.deleteComment(GroupTopicCommentActivity.getSelectedIndex(parent.activity));
            GroupTopicCommentActivity.getStory(parent.activity).removeCommentById(
                    GroupTopicCommentActivity.getSelectedIndex(parent.activity));
            // The server call uses the story's type code; any exception in these steps is
            // swallowed and the remaining steps are skipped.
            GroupTopicCommentActivity.manager.requestCommentDeletion(8, GroupTopicCommentActivity.getStory(parent.activity).getTypeCode(),
                    GroupTopicCommentActivity.getSelectedIndex(parent.activity));
        }
        catch (final Exception e)
        {
            
        }
    }
}

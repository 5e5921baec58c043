/*
 * Dispatches a service event packed in an Object array: args[0] is an Integer event type, and the
 * array length and later elements choose the action. Type 0x10cd turns the comment panel's
 * selection mode on or off or opens a delete-comment prompt whose YES button is
 * ConfirmActionListener; type 0x1f41 stores a view mode and sends a feed action with it. Other
 * types are ignored.
 */
package unnamed;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class ServiceEventRunnable implements Runnable
{
    private final Object[] args;
    final GroupTopicCommentActivity activity;
    
    public ServiceEventRunnable(GroupTopicCommentActivity activity, Object[] args)
    {
        super();
        this.activity = activity;
        this.args = args;
    }
    
    @Override
    public void run()
    {
        // A non-Integer args[0] throws ClassCastException here, outside any try.
        final int eventType = ((Integer) args[0]).intValue();
        
        if (eventType == 0x10cd)
        {
            // One argument shows the delete controls, "hiddenDelete" hides them, four ask to delete a comment
            if (args.length == 1)
            {
                // The mode check avoids a redundant refresh when selection mode is already on.
                if (!GroupTopicCommentActivity.getCommentPanel().isSelectionMode())
                {
                    GroupTopicCommentActivity.getCommentPanel().enableSelectionMode();
                    GroupTopicCommentActivity.getCommentPanel().refresh();
                }
            }
            else if (args.length == 2 && args[1].equals("hiddenDelete"))
            {
                if (GroupTopicCommentActivity.getCommentPanel().isSelectionMode())
                {
                    GroupTopicCommentActivity.getCommentPanel().disableSelectionMode();
                    GroupTopicCommentActivity.getCommentPanel().refresh();
                }
            }
            else if (args.length == 4)
            {
                // The whole args array is passed on; ConfirmActionListener reads the comment id
                // from args[2].
                GroupTopicCommentActivity.getOptionsDialog(activity).setTitle(SpriiingStrings.deleteCommentLabel);
                GroupTopicCommentActivity.getOptionsDialog(activity).setMessage(SpriiingStrings.areYouSureAlt);
                GroupTopicCommentActivity.getOptionsDialog(activity).setButton(SpriiingStrings.yesLabel,
                        new ConfirmActionListener(this, args));
                GroupTopicCommentActivity.getOptionsDialog(activity).setButton2(SpriiingStrings.noLabel, new DeleteCancelListener(this));
                GroupTopicCommentActivity.getOptionsDialog(activity).show();
            }
        }
        else if (eventType == 0x1f41)
        {
            try
            {
                // args[1] must be an Integer; it is stored before the request so getViewMode
                // returns the new value, and any failure, including a bad cast, is swallowed.
                GroupTopicCommentActivity.setViewMode(activity, ((Integer) args[1]).intValue());
                GroupTopicCommentActivity.manager.sendFeedAction(0x16, 0x15, -1,
                        GroupTopicCommentActivity.getViewMode(activity),
                        GroupTopicCommentActivity.getStory(activity).getTypeCode());
            }
            catch (final Exception e)
            {
                
            }
        }
    }
}

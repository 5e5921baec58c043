/*
 * Shows a please-wait message, then sends a code 8 group request for the activity's group and
 * records the returned request id on the activity.
 */
package unnamed;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

final class ReloadRunnable implements Runnable
{
    final ReloadClickListener parent;
    
    ReloadRunnable(ReloadClickListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void run()
    {
        parent.activity.showMessage(SpriiingStrings.pleaseWaitLabel);
        
        try
        {
            final int[] eventId =
            { GroupTopicCommentActivity.getGroup(parent.activity).getId() };
            String activeRequestId = null;
            
            activeRequestId = GroupTopicCommentActivity.manager.sendGroupRequest(eventId, null, null, 0, null, new int[1],
                    8);
            
            // If the request throws, this step is skipped and the previously stored id stays.
            GroupTopicCommentActivity.setActiveRequestId(parent.activity, activeRequestId);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the activity's progress dialog and sends a code 3 group request for the current group; the
 * dialog is dismissed again if the request throws.
 */
package unnamed;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

final class RefreshTaskRunnable implements Runnable
{
    final RefreshClickListener parent;
    
    RefreshTaskRunnable(RefreshClickListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void run()
    {
        // Dismissing first means the later show always starts from a hidden dialog.
        if (parent.activity.progressDialog != null && parent.activity.progressDialog.isShowing())
        {
            parent.activity.progressDialog.dismiss();
        }
        
        parent.activity.progressDialog.show();
        
        try
        {
            final int[] eventId =
            { GroupTopicCommentActivity.getGroup(parent.activity).getId() };
            
            GroupTopicCommentActivity.manager.sendGroupRequest(eventId, null, null, 0, null, new int[1],
                    3);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            parent.activity.progressDialog.dismiss();
        }
    }
}

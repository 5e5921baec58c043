/*
 * NO button handler that only dismisses the dialog the comment activity stores, sending no request
 * and changing no state.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class LeaveGroupNoListener implements DialogInterface.OnClickListener
{
    final GroupTopicCommentActivity activity;
    
    public LeaveGroupNoListener(GroupTopicCommentActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        GroupTopicCommentActivity.getDialog(activity).dismiss();
    }
}

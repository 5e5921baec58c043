/*
 * Dialog button handler that dismisses whichever dialog the activity currently stores, which need
 * not be the dialog that was clicked.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class DismissProgressListener implements DialogInterface.OnClickListener
{
    final GroupTopicCommentActivity activity;
    
    public DismissProgressListener(GroupTopicCommentActivity activity)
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

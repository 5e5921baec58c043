/*
 * Dialog button that posts a RefreshTaskRunnable to the UI thread, so the progress dialog and
 * group request start from there.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class RefreshClickListener implements DialogInterface.OnClickListener
{
    final GroupTopicCommentActivity activity;
    
    public RefreshClickListener(GroupTopicCommentActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        activity.runOnUiThread(new RefreshTaskRunnable(this));
    }
}

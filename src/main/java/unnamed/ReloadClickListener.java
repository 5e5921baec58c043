/*
 * Dialog button that posts a ReloadRunnable to the UI thread, which shows a wait message and sends
 * a code 8 request.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class ReloadClickListener implements DialogInterface.OnClickListener
{
    final GroupTopicCommentActivity activity;
    
    public ReloadClickListener(GroupTopicCommentActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        activity.runOnUiThread(new ReloadRunnable(this));
    }
}

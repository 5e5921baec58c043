/*
 * Wraps a server response so GroupTopicCommentActivity.notifyListeners receives it on whichever
 * thread runs this runnable.
 */
package unnamed;

import org.json.JSONObject;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class NotifyListenersRunnable implements Runnable
{
    private final JSONObject response;
    final GroupTopicCommentActivity activity;
    
    public NotifyListenersRunnable(GroupTopicCommentActivity activity, JSONObject response)
    {
        super();
        this.activity = activity;
        this.response = response;
    }
    
    public void run()
    {
        GroupTopicCommentActivity.notifyListeners(response);
    }
}

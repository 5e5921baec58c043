/*
 * Adds one new comment from a server response to the story, using the current input text and a
 * database flag, then rebinds images and scrolls the comment panel to its first row.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class CommentsUpdateRunnable implements Runnable
{
    private final JSONObject response;
    final GroupTopicCommentActivity activity;
    
    public CommentsUpdateRunnable(GroupTopicCommentActivity activity, JSONObject response)
    {
        super();
        this.activity = activity;
        this.response = response;
    }
    
    public void run()
    {
        try
        {
            GroupTopicCommentActivity.getStory(activity).addCommentFromJson(response, GroupTopicCommentActivity.getInputText(activity),
                    GroupTopicCommentActivity.database.hasDataValueFifteen());
        }
        catch (final JSONException e)
        {
            e.printStackTrace();
        }
        
        // Runs after a parse failure too, so the panel is still rebound and reset to position 0.
        GroupTopicCommentActivity.bindStoryImages(activity);
        GroupTopicCommentActivity.getCommentPanel().setSelection(0);
    }
}

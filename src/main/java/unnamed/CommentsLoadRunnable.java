/*
 * Applies a fetched comments response to the comment screen: counts are updated from the response,
 * the comments array is loaded into the story through the shared manager, and story images are
 * bound.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class CommentsLoadRunnable implements Runnable
{
    private final JSONObject response;
    final GroupTopicCommentActivity activity;
    
    public CommentsLoadRunnable(GroupTopicCommentActivity activity, JSONObject response)
    {
        super();
        this.activity = activity;
        this.response = response;
    }
    
    public void run()
    {
        try
        {
            // Read first, so a missing comments key aborts before the counts change.
            final JSONArray comments = response.getJSONArray("comments");
            
            GroupTopicCommentActivity.getStory(activity).updateCounts(response);
            GroupTopicCommentActivity.getStory(activity).loadComments(GroupTopicCommentActivity.manager, comments);
        }
        catch (final JSONException e)
        {
            e.printStackTrace();
        }
        
        // Runs even after a parse failure, so images are bound for whatever the story already
        // holds.
        GroupTopicCommentActivity.bindStoryImages(activity);
    }
}

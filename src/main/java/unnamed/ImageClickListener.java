/*
 * Opens the full-screen image viewer for the attachment at a given row position, passing its URL
 * as an extra keyed by ImageExtra.URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brirotec.ad.intent.ImageViewActivity;

import java.io.File;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class ImageClickListener implements View.OnClickListener
{
    private final int position;
    final GroupTopicCommentActivity activity;
    
    /**
     * The position is fixed per listener, so each row needs its own instance.
     */
    public ImageClickListener(GroupTopicCommentActivity activity, int position)
    {
        super();
        this.activity = activity;
        this.position = position;
    }
    
    @Override
    public void onClick(final View view)
    {
        final Intent fullImageIntent = new Intent(activity, ImageViewActivity.class);
        new File(GroupTopicCommentActivity.getFullImagePath(activity, position)).exists();
        
        // The viewer receives the attachment URL, not a local file path.
        fullImageIntent.putExtra(ImageExtra.URL.toString(), GroupTopicCommentActivity.getAttachmentUrl(activity, position));
        activity.startActivity(fullImageIntent);
    }
}

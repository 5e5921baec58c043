package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.ui.CommentElementGroupTopic;
import com.brirotec.ad.intent.ImageViewActivity;

/**
 * Opens a picture of the topic, already on disk, full size in the image viewer.
 */
public final class FeedImageClickListener implements View.OnClickListener
{
    private final String path;
    final CommentElementGroupTopic element;

    public FeedImageClickListener(CommentElementGroupTopic element, String path)
    {
        this.element = element;
        this.path = path;
    }

    @Override
    public void onClick(final View view)
    {
        final Intent fullImageIntent = new Intent(CommentElementGroupTopic.getContext(element), ImageViewActivity.class);
        fullImageIntent.putExtra(ImageExtra.PATH.toString(), path);
        CommentElementGroupTopic.getContext(element).startActivity(fullImageIntent);
    }
}

/*
 * Saves downloaded image bytes under the image directory and, depending on the file name, either
 * shows a scaled profile picture in the waiting ImageView or writes a second copy under a
 * directory named by the story title. Any failure is dropped silently.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class ImageLoadRunnable implements Runnable
{
    private final String imagePath;
    private final byte[] imageBytes;
    final GroupTopicCommentActivity activity;
    
    public ImageLoadRunnable(GroupTopicCommentActivity activity, String imagePath, byte[] imageBytes)
    {
        super();
        this.activity = activity;
        this.imagePath = imagePath;
        this.imageBytes = imageBytes;
    }
    
    public void run()
    {
        try
        {
            MediaFileUtils.writeBytes(SpringDatabase.imageDir, imagePath, imageBytes);
            
            // Profile pictures are also stored scaled and shown right away
            if (imagePath.indexOf("pp_") != -1)
            {
                MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, imagePath, imageBytes, 10.0f);
                
                // The view is looked up by file name in the activity's pending map; a missing
                // entry throws inside the try and is swallowed.
                final ImageView imageView = (ImageView) GroupTopicCommentActivity.getPendingImages(activity).get(imagePath);
                // The path is built by plain concatenation, so imageDir must end with a separator
                // for the file to resolve.
                imageView.setImageBitmap(BitmapFactory.decodeFile(SpringDatabase.imageDir + imagePath));
            }
            else
            {
                // Non-profile images get a second copy under the story title used as the
                // directory.
                MediaFileUtils.writeBytes(GroupTopicCommentActivity.getStory(activity).getTitle(), imagePath, imageBytes);
            }
        }
        catch (final Exception e)
        {
            
        }
    }
}

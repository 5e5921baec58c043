/*
 * Feeds a ListView with the comment thread of one content item held by a ListCommentContentPanel.
 * Position 0 shows the content header, position 1 a comment tab, and each later position comment
 * pos - 2 together with its author's cached profile picture. Every call reads the panel's data
 * afresh, and when the panel has no header the list is empty. Pictures come from files in the
 * image directory: a missing file starts a download through the panel's settings, and an
 * undecodable one is deleted, so the next bind finds no file and requests it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.CommentElement;
import brirotec.ad.spring.ui.ListCommentContentPanel;

public final class CommentAdapter extends BaseAdapter {
    final ListCommentContentPanel panel;

    private Context context = null;

    public CommentAdapter(ListCommentContentPanel panel, Context context)
    {
        super();
        this.panel = panel;
        this.context = context;
    }

    public final int getCount()
    {
        // Header plus tab plus one row per comment: 3 comments give a count of 5, and positions 2
        // to 4 map to comments 0 to 2.
        return ListCommentContentPanel.getHeaderData(this.panel) == null ? 0 : ListCommentContentPanel.getHeaderData(this.panel).getCommentCount() + 2;
    }

    public final Object getItem(int pos)
    {
        // Rows are built from the panel's header data, so no item object is exposed.
        return null;
    }

    public final long getItemId(int pos)
    {
        return (long)pos;
    }

    public final View getView(int pos, View convertView, ViewGroup parent)
    {
        CommentElement element;
        // Only a new element gets the panel as click and return listener; a recycled one is
        // emptied of its child views and filled again by the setters below.
        if(convertView == null)
        {
            element = new CommentElement(this.context);
            element.setOnClickListener(this.panel);
            element.setReturnDataListener(this.panel);
        }
        else
        {
            element = (CommentElement)convertView;
            element.removeAllViews();
        }
        element.setContent(ListCommentContentPanel.getHeaderData(this.panel));
        element.setSpriiingUser(ListCommentContentPanel.getSpriiingUsers(this.panel));
        element.setGroupOwnerID(ListCommentContentPanel.getGroupOwnerId(this.panel));
        element.setIndex(pos);
        element.setVoting(false);
        if(pos == 0)
        {
            // Any header that is not a VideoContent, PictureContent included, gets the picture layout.
            if((ListCommentContentPanel.getHeaderData(this.panel) instanceof PictureContent)
                    || !(ListCommentContentPanel.getHeaderData(this.panel) instanceof VideoContent))
            {
                element.setElementType(FeedElementType.HEAD_CONTENT_PICTURE_ELEMENT);
            }
            else
            {
                element.setElementType(FeedElementType.HEAD_CONTENT_VDO_ELEMENT);
            }
            element.setImageContent(ListCommentContentPanel.getHeaderImage(this.panel));
            // In edit mode the header row is returned without the final updateViews.
            if(this.panel.isInEditMode())
            {
                return element;
            }
        }
        else
        {
            if(pos == 1)
            {
                element.setElementType(FeedElementType.COMMENT_TAB_ELEMENT);
            }
            else
            {
                element.setElementType(FeedElementType.COMMENT_ELEMENT);
                int ownerId = ListCommentContentPanel.getHeaderData(this.panel).getCommentAt(pos - 2).getOwner().getId();
                // The picture file name is "pp_" followed by the comment owner's member id.
                byte[] bytes = MediaFileUtils.readFileBytes(SpringDatabase.imageDir + "pp_"
                        + ownerId);
                if(bytes == null)
                {
                    element.setImageComment(DisplayResources.displayDefaultBitmap);
                    ListCommentContentPanel.getSettings(this.panel).downloadProfilePicture("" + ownerId, ownerId);
                }
                else
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at half width and half height, a quarter of the stored pixels.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    if(bitmap != null)
                    {
                        element.setImageComment(bitmap);
                    }
                    else
                    {
                        // The cached picture is unreadable, so drop it
                        element.setImageComment(DisplayResources.displayDefaultBitmap);
                        MediaFileUtils.deleteFile(SpringDatabase.imageDir + "pp_"
                                + ownerId);
                    }
                }
                // Whether the row can be deleted follows the panel.
                element.setDeletable(ListCommentContentPanel.isDeletable(this.panel));
                // Set only on comment rows; header and tab rows keep whatever background the view
                // already had.
                element.setBackgroundResource(R.layout.groupelement);
            }
        }
        // Applies everything set above to the element's child views.
        element.updateViews();
        return element;
    }
}

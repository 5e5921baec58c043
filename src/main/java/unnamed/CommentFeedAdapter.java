/*
 * Feeds a ListView with one feed entry and its comments from a ListCommentFeedPanel: position 0 is
 * the feed header, position 1 a comment tab and each later position comment pos - 2. Each bind
 * reads the panel's data afresh and takes the author picture from the image directory, requesting
 * a download whenever the file is missing or unreadable. Binding the last row also drives paging:
 * it asks the panel's settings to load comments after the last one shown and stores the returned
 * count in the panel, so later binds of that row skip the request until the comment count grows
 * again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.ui.CommentElement;
import brirotec.ad.spring.ui.ListCommentFeedPanel;

public final class CommentFeedAdapter extends BaseAdapter {
    final ListCommentFeedPanel panel;

    Context context = null;

    public CommentFeedAdapter(ListCommentFeedPanel panel, Context context)
    {
        super();
        this.panel = panel;
        this.context = context;
    }

    public final int getCount()
    {
        // With data, header plus tab plus one row per comment, so 4 comments give 6 rows; without
        // data the list is empty and getView is never asked for a row.
        return ListCommentFeedPanel.getData(this.panel) == null ? 0 : ListCommentFeedPanel.getData(this.panel).getCommentCount() + 2;
    }

    public final Object getItem(int pos)
    {
        return null;
    }

    public final long getItemId(int pos)
    {
        return (long)pos;
    }

    public final View getView(int pos, View convertView, ViewGroup parent)
    {
        CommentElement element;
        if(convertView == null)
        {
            element = new CommentElement(this.context);
            element.setReturnDataListener(this.panel);
        }
        else
        {
            element = (CommentElement)convertView;
            element.setReturnDataListener(this.panel);
            // A recycled element may still carry the header's click listener, so it is removed
            // before rebinding.
            element.setOnClickListener(null);
            element.removeAllViews();
        }
        // Set for every position before the position-specific branch.
        element.setSpriiingUser(ListCommentFeedPanel.getMySpriiingUser(this.panel));
        element.setContent(ListCommentFeedPanel.getData(this.panel));
        switch(pos) {
            case 0:
                element.setElementType(FeedElementType.HEAD_FEED_ELEMENT);
                Bitmap img = ListCommentFeedPanel.getHeaderImage(this.panel);
                Bitmap feedImage = ListCommentFeedPanel.getHeaderBackground(this.panel);
                element.setImageProfile(img);
                element.setImageFeed(feedImage);
                if(ListCommentFeedPanel.getUserId(this.panel) != -1)
                {
                    // The click listener is cleared when an element is recycled and set again here.
                    element.setOnClickListener(new CommentMemberClickListener(this));
                }
                break;
            case 1:
                element.setElementType(FeedElementType.COMMENT_TAB_ELEMENT);
                break;
            default:
                // Only comment rows receive an index.
                element.setIndex(pos);
                element.setElementType(FeedElementType.COMMENT_ELEMENT);
                byte[] bytes = MediaFileUtils.readFileBytes(SpringDatabase.imageDir + "pp_"+ ListCommentFeedPanel.getData(this.panel).getCommentAt(pos - 2).getOwner().getId());
                if(bytes == null)
                {
                    element.setImageComment(DisplayResources.displayDefaultBitmap);
                    // The owner's member id is passed both as a string key and as a number.
                    ListCommentFeedPanel.getSettings(this.panel).downloadProfilePicture("" + ListCommentFeedPanel.getData(this.panel).getCommentAt(pos - 2).getOwner().getId(), ListCommentFeedPanel.getData(this.panel).getCommentAt(pos - 2).getOwner().getId());
                }
                else
                {
                    // Decoded at full size. An unreadable file is deleted and downloaded again.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if(bitmap != null)
                    {
                        element.setImageComment(bitmap);
                    }
                    else
                    {
                        element.setImageComment(DisplayResources.displayDefaultBitmap);
                        MediaFileUtils.deleteFile(SpringDatabase.imageDir + "pp_"+ ListCommentFeedPanel.getData(this.panel).getCommentAt(pos - 2).getOwner().getId());
                        ListCommentFeedPanel.getSettings(this.panel).downloadProfilePicture("" + ListCommentFeedPanel.getData(this.panel).getCommentAt(pos - 2).getOwner().getId(), ListCommentFeedPanel.getData(this.panel).getCommentAt(pos - 2).getOwner().getId());
                    }
                }
                // Both the like and the unlike controls are made visible on every comment row.
                element.setLikeVisible();
                element.setUnLikeVisible();
            break;
        }
            // Runs for every position, header and tab included; deletability follows the panel's
            // selection mode.
            element.setDeletable(ListCommentFeedPanel.isSelectionMode(this.panel));
            element.updateViews();
            // Reaching the last comment loads the next page of comments
            int commentCount = ListCommentFeedPanel.getData(this.panel).getCommentCount();
            // True only for the last row: with 50 comments there are 52 rows and position 51 gives
            // 51 - 1 = 50; the second test skips the request once the stored feed count has caught
            // up with the comment count.
            if(pos - 1  == commentCount && commentCount > ListCommentFeedPanel.getFeedCount(this.panel))
            {
                ListCommentFeedPanel.setFeedCount(this.panel, commentCount);
                ListCommentFeedPanel.getDatabase();
                // Holds the comment id of the last loaded comment, at index commentCount - 1.
                int requestType = ListCommentFeedPanel.getData(this.panel).getCommentAt(commentCount - 1).getCommentId();
                // The value loadComments returns becomes the new feed count that the test above
                // compares against.
                ListCommentFeedPanel.setFeedCount(this.panel, ListCommentFeedPanel.getSettings(this.panel).loadComments(ListCommentFeedPanel.getDatabase().getMyMemberId(), ListCommentFeedPanel.getData(this.panel), requestType, 50, 6, 2));
            }
            return element;
        }


}

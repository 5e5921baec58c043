/*
 * Feeds a ListView with a group topic and its comments from a ListCommentGrouptopicPanel. Position
 * 0 shows the topic, position 1 a comment tab and each later position comment pos - 2; each row is
 * rebuilt by initView with a layout number of 0, 1 or 2 after a recycled element is emptied. Topic
 * text, owner ids, like state and location are copied from the panel's data on each bind, while
 * comment rows add the author's name, text, like counts, own reaction icons and cached profile
 * picture. Before the panel has data, the header and tab rows still appear and the header stays as
 * initView built it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.CommentElementGroupTopic;
import brirotec.ad.spring.ui.ListCommentGrouptopicPanel;

public final class CommentGroupTopicAdapter extends BaseAdapter {
    final ListCommentGrouptopicPanel panel;

    private Context context = null;

    public CommentGroupTopicAdapter(ListCommentGrouptopicPanel listCommentGrouptopicPanel, Context context2)
    {
        super();
        panel = listCommentGrouptopicPanel;
        this.context = context2;
    }

    public final int getCount()
    {
        // Without data the two fixed rows remain; with 5 comments there are 7 rows.
        return ListCommentGrouptopicPanel.getData(this.panel) == null ? 2 : ListCommentGrouptopicPanel.getData(this.panel).getCommentCount() + 2;
    }

    public final Object getItem(int pos)
    {
        // Comment rows map to comment pos - 2.
        return ListCommentGrouptopicPanel.getData(this.panel) == null ? null : ListCommentGrouptopicPanel.getData(this.panel).getCommentAt(pos - 2);
    }

    public final long getItemId(int pos)
    {
        return (long)pos;
    }

    public final View getView(int pos, View convertView, ViewGroup parent)
    {
        // Stays 1 for a flagged topic and becomes 3 for one that is not flagged.
        int likeState = 1;
        if(pos > 2)
        {
            this.getCount();
        }
        CommentElementGroupTopic element;
        if(convertView == null)
        {
            element = new CommentElementGroupTopic(context);
            element.setReturnDataListener(this.panel);
        }
        else
        {
            element = (CommentElementGroupTopic)convertView;
            // The listener is set on both paths, and child views are removed so initView can
            // rebuild the layout.
            element.setReturnDataListener(this.panel);
            element.removeAllViews();
        }
        if(pos == 0)
        {
            element.initView(0);
            if(ListCommentGrouptopicPanel.getData(this.panel) == null)
            {
                return element;
            }
            element.setOwnerGroupTopicMemID(ListCommentGrouptopicPanel.getData(this.panel).getOwnerId());
            element.setMyMemID(ListCommentGrouptopicPanel.getMemberCount(this.panel));
            element.setImageFeed(ListCommentGrouptopicPanel.getTopicNames(this.panel), ListCommentGrouptopicPanel.getMemberIds(this.panel));
            element.setNameFeed(ListCommentGrouptopicPanel.getData(this.panel).getStoryName());
            element.setTextFeed(ListCommentGrouptopicPanel.getData(this.panel).getText());
            element.setTimeFeed(ListCommentGrouptopicPanel.getData(this.panel).getServerTimestamp());
            element.setOwnerName(ListCommentGrouptopicPanel.getData(this.panel).getContent1());
            element.setTopicLikeTxt(ListCommentGrouptopicPanel.getData(this.panel).getPageIndex());
            if (!ListCommentGrouptopicPanel.getData(this.panel).isFlagged()) {
                likeState = 3;
            }
            element.setMyLike(likeState);
            element.setCommentNum(ListCommentGrouptopicPanel.getData(this.panel).getCommentCount());
            element.setImgOwer(ListCommentGrouptopicPanel.getMemberCount(this.panel), ListCommentGrouptopicPanel.getData(this.panel).getOwnerId());
            element.setMemID(ListCommentGrouptopicPanel.getData(this.panel).getOwnerId());
            element.setMcnID(ListCommentGrouptopicPanel.getData(this.panel).getFeedId());
            element.setMcnRefID(ListCommentGrouptopicPanel.getData(this.panel).getTypeCode());
            // -1 is the int form of opaque white.
            element.setBackgroundColor(-1);
            element.setLocation(ListCommentGrouptopicPanel.getData(this.panel).getDescription());
            // Score and weight become latitude and longitude; zero or negative values are sent as
            // -1.0, so a score of 0.0 gives a latitude of -1.0.
            element.setLat(ListCommentGrouptopicPanel.getData(this.panel).getScore() > 0.0 ? ListCommentGrouptopicPanel.getData(this.panel).getScore() : -1.0);
            element.setLng(ListCommentGrouptopicPanel.getData(this.panel).getWeight() > 0.0 ? ListCommentGrouptopicPanel.getData(this.panel).getWeight() : -1.0);
        }
        else
        {
            if(pos == 1)
            {
                element.initView(1);
            }
            else
            {
                Comment c = ListCommentGrouptopicPanel.getData(this.panel).getCommentAt(pos - 2);
                UserInfo owner = c.getOwner();
                element.initView(2);
                // Comment rows take the member id from the database, while the header passes
                // getMemberCount to setMyMemID.
                element.setMyMemID(ListCommentGrouptopicPanel.getDatabase().getMyMemberId());
                element.setOwnerGroupTopicMemID(ListCommentGrouptopicPanel.getData(this.panel).getOwnerId());
                element.setGroupOwnerID(ListCommentGrouptopicPanel.getGroupOwnerId(this.panel));
                element.setMemID(owner.getId());
                element.setNameComment(owner.getName());
                element.setTextComment(c.getContent());
                // Like and unlike counts are taken from the comment's page index and page size.
                element.setNumLike(c.getPageIndex());
                element.setNumUnLike(c.getPageSize());
                element.setCommentID(c.getCommentId());
                element.setFeedID(ListCommentGrouptopicPanel.getData(this.panel).getFeedId());
                element.setTimeComment(c.getTimestamp());
                // The picture file is "pp_" plus the author's member id and is decoded at full
                // size; a missing file starts a download, while an undecodable one is deleted so
                // the next bind finds it missing and requests it.
                byte[] bytes = MediaFileUtils.readFileBytes(SpringDatabase.imageDir + "pp_"
                        + owner.getId());
                if(bytes == null)
                {
                    element.setImageComment(DisplayResources.displayDefaultBitmap);
                    ListCommentGrouptopicPanel.getSettings(this.panel).downloadProfilePicture("" + owner.getId(), owner.getId());
                }
                else
                {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if(bitmap != null)
                    {
                        element.setImageComment(bitmap);
                    }
                    else
                    {
                        element.setImageComment(DisplayResources.displayDefaultBitmap);
                        MediaFileUtils.deleteFile(SpringDatabase.imageDir + "pp_"
                                + owner.getId());
                    }
                }
                // Own reaction 1 shows cancel-like with plain unlike, 2 shows cancel-unlike with
                // plain like, and every other value, 3 and 4 included, shows both plain icons.
                if(c.getSelfFeeling() == 1){
                    element.setLikeImageResource(R.drawable.cancel_like);
                    element.setUnLikeImageResource(R.drawable.unlike);
                } else if(c.getSelfFeeling() == 2){
                    element.setUnLikeImageResource(R.drawable.cancel_unlike);
                    element.setLikeImageResource(R.drawable.like);
                } else if(c.getSelfFeeling() == 3 || c.getSelfFeeling() == 4){
                    element.setLikeImageResource(R.drawable.like);
                    element.setUnLikeImageResource(R.drawable.unlike);
                }else {
                    element.setLikeImageResource(R.drawable.like);
                    element.setUnLikeImageResource(R.drawable.unlike);
                }
                // The delete control is shown only while the panel is in selection mode.
                element.setDeleteVisible(ListCommentGrouptopicPanel.isSelectionMode(this.panel));
                element.setBackgroundColor(-1);
            }
        }
        return element;
    }

}

/*
 * Feeds a panel's content items to a grid as one ContentElement per item. The item list, user,
 * group, pending-request table, service manager, decode options and default picture are all read
 * from the GridGroupContentPanel through its static accessors. A cell's image comes from a stored
 * preview file if one exists. Otherwise it comes from the item's media file, which is decoded,
 * shrunk and written back as a rounded preview. If neither file exists, the content file is
 * requested and the default picture is shown meanwhile.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.ui.ContentElement;
import brirotec.ad.spring.ui.GridGroupContentPanel;

public final class ContentPanelAdapter extends BaseAdapter
{

    public ContentPanelAdapter(GridGroupContentPanel gridgroupcontentpanel, Context context1)
    {
        super();
        panel = gridgroupcontentpanel;
        context = context1;
    }

    @Override
    public final int getCount()
    {
        // The count follows the panel's live item list, so getItem and getView index the same list
        // that is counted here.
        return GridGroupContentPanel.getItemsOf(panel).size();
    }

    @Override
    public final Object getItem(int i)
    {
        return GridGroupContentPanel.getItemsOf(panel).elementAt(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        Bitmap bitmap = null;
        // Every item is cast to FeedItem here and to PreviewContent further down, so the list may
        // only hold objects of both types.
        FeedItem feeditem = (FeedItem)GridGroupContentPanel.getItemsOf(panel).elementAt(i);
        if (feeditem.getOwnerId() == GridGroupContentPanel.getUserOf(panel).getId())
            feeditem.setOwnerId(GridGroupContentPanel.getUserOf(panel).getId());
        ContentElement contentelement;
        // A recycled view is reused as is, and only ContentElement views come back because this
        // adapter creates no other kind.
        if (view == null)
        {
            contentelement = new ContentElement(context, null, feeditem);
        } else
        {
            contentelement = (ContentElement)view;
        }
        String s;
        String s1;
        // A null preview key and the marker "pp_null" both count as having no preview, and the
        // fixed suffix takes the key's place so a path can still be built.
        if (((PreviewContent)feeditem).getPreviewKey() != null && !((PreviewContent)feeditem).getPreviewKey().equals("pp_null"))
        {
            s = ((PreviewContent)feeditem).getPreviewKey();
        } else
        {
            s = "nullnofile.12345";
        }
        // Each candidate path is the title followed directly by the name, with no separator: title
        // "A" with preview key "b.png" gives "Ab.png". A null title becomes "null" through
        // String.valueOf.
        s = (new StringBuilder(String.valueOf(feeditem.getTitle()))).append(s).toString();
        if (feeditem.getFileUrl() == null)
            s1 = "nullnofile.12345";
        else
            s1 = feeditem.getFileUrl();
        s1 = (new StringBuilder(String.valueOf(feeditem.getTitle()))).append(s1).toString();
        // Stored preview first, then a preview built from the media file, else a placeholder while it is requested
        if (!MediaFileUtils.isExistingPath(s))
        {
            if (!MediaFileUtils.isExistingPath(s1))
            {
                // The content file is requested only when this item is not already among the
                // pending entries, which are stored under the request id that the service manager
                // returns; redrawing the cell during a download therefore starts no second
                // request.
                if (!GridGroupContentPanel.getPendingImagesOf(panel).contains(feeditem))
                {
                    String s2 = GridGroupContentPanel.getServiceManagerOf(panel).requestContentFile(GridGroupContentPanel.getUserOf(panel), feeditem, false);
                    GridGroupContentPanel.getPendingImagesOf(panel).put(s2, feeditem);
                }
                bitmap = GridGroupContentPanel.getDefaultPicOf(panel);
            } else
            {
                // Only videos and pictures are decoded; any other PreviewContent leaves bitmap
                // null and ends in the default picture.
                if (feeditem instanceof VideoContent)
                    bitmap = MediaFileUtils.getVideoThumbnail(s1);
                else
                if (feeditem instanceof PictureContent)
                    bitmap = BitmapFactory.decodeFile(s1);
                if (bitmap != null)
                {
                    boolean flag;
                    // Scaling happens when either side exceeds 180: a 240 by 120 image sets the
                    // flag and goes to scaleTo with 180 by 180, while a 150 by 150 image is kept
                    // as is.
                    if (bitmap.getWidth() > 180)
                        flag = true;
                    else
                        flag = false;
                    if (flag | bitmap.getHeight() > 180)
                        bitmap = MediaFileUtils.scaleTo(bitmap, 180, 180);
                    // The scaled image is written out under the title and preview key, the same
                    // two parts the preview path above is built from.
                    MediaFileUtils.saveRoundedPngToDir(feeditem.getTitle(), ((PreviewContent)feeditem).getPreviewKey(), bitmap, 10F);
                } else
                {
                    bitmap = GridGroupContentPanel.getDefaultPicOf(panel);
                }
            }
        } else
        {
            // Stored previews are decoded with the panel's shared decode options.
            bitmap = BitmapFactory.decodeFile(s, GridGroupContentPanel.getOptionsOf(panel));
        }
        // The element is filled in completely before buildView, which runs last so it sees the
        // owner id, image, content and delete flag set here; 17 is the gravity value for centring
        // on both axes.
        contentelement.setGroupOwnerID(GridGroupContentPanel.getGroupOf(panel).getOwnerId());
        contentelement.setImageBitmap(bitmap);
        contentelement.setContent(feeditem);
        contentelement.setDeleteable(GridGroupContentPanel.isDeletableOf(panel));
        contentelement.buildView();
        contentelement.setGravity(17);
        return contentelement;
    }

    private Context context;
    final GridGroupContentPanel panel;
}

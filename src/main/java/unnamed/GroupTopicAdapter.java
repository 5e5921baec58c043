/*
 * Builds GroupTopicElement rows for the stories held by a GroupTopicListAdapter, which also serves
 * as each row's click, long-click and return-data listener. Drawing the first row or the last row
 * starts a member count or member total request for the story's group. A row's picture is the
 * preview file of the story's first attachment in the image directory. When that file is missing,
 * it is downloaded once per preview key, tracked in the list adapter's requested-id table, and the
 * row shows no picture meanwhile.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.GroupTopicElement;
import brirotec.ad.spring.ui.GroupTopicListAdapter;

public final class GroupTopicAdapter extends BaseAdapter
{

    public GroupTopicAdapter(GroupTopicListAdapter grouptopiclistadapter, Context context1)
    {
        super();
        adapter = grouptopiclistadapter;
        context = context1;
    }

    @Override
    public final int getCount()
    {
        int i;
        // A null story list counts as empty.
        if (GroupTopicListAdapter.getItems(adapter) == null)
            i = 0;
        else
            i = GroupTopicListAdapter.getItems(adapter).size();
        return i;
    }

    @Override
    public final Object getItem(int i)
    {
        return GroupTopicListAdapter.getItems(adapter).elementAt(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // Every item must be a StoryContent. With a single story, position 0 is also the last
        // position, so only the total request runs and the count request does not.
        StoryContent storycontent = (StoryContent)GroupTopicListAdapter.getItems(adapter).elementAt(i);
        if (i == getCount() - 1)
            GroupTopicListAdapter.requestMemberTotal(adapter, storycontent.getGroupId());
        else
        if (i == 0)
            GroupTopicListAdapter.requestMemberCount(adapter, storycontent.getGroupId());
        GroupTopicElement grouptopicelement;
        // Listeners and the owner id are set only on new elements; a recycled element keeps the
        // ones it was created with.
        if (view == null)
        {
            grouptopicelement = new GroupTopicElement(context);
            grouptopicelement.setOnClickListener(adapter);
            grouptopicelement.setOnLongClickListener(adapter);
            grouptopicelement.setReturnDataListener(adapter);
            grouptopicelement.setOwnerId(GroupTopicListAdapter.getOwnerId(adapter));
        } else
        {
            grouptopicelement = (GroupTopicElement)view;
        }
        storycontent.setPosition(GroupTopicListAdapter.getGroupOwnerId(adapter));
        grouptopicelement.setData(storycontent);
        // Only position 0 is flagged as the first row, and the writer badge is active only when
        // the current user owns the story.
        grouptopicelement.setFistList(i == 0);
        if (GroupTopicListAdapter.getUserId(adapter) == storycontent.getOwnerId())
            grouptopicelement.setOwnerImage(R.drawable.writer_act);
        else
            grouptopicelement.setOwnerImage(R.drawable.writer_inact);
        // The picture is cleared first so that a recycled row never keeps the previous story's
        // image while this story's image is missing.
        grouptopicelement.setGroupTopicImage(null);
        // An item id of -1 in slot 0 means there is no attachment, and the row stays without a
        // picture.
        if (storycontent.getItemId(0) != -1)
        {
            String s = (new StringBuilder(String.valueOf(SpringDatabase.imageDir))).append(storycontent.getPreviewKey(0)).toString();
            if (MediaFileUtils.isExistingPath(s))
            {
                grouptopicelement.setGroupTopicImage(BitmapFactory.decodeFile(s));
            } else
            {
                String s1 = storycontent.getPreviewKey(0);
                // Each attachment is requested only once
                if (!GroupTopicListAdapter.getRequestedIds(adapter).contains(s1))
                {
                    GroupTopicListAdapter.getRequestedIds(adapter).put(s1, s1);
                    // The request names the user, the story's type code as content id, the first
                    // attachment id and the group id, with type 21, content type 8 and mode 2
                    // fixed; the preview key serves as the download key.
                    String s2 = (new StringBuilder(String.valueOf("http://service.example/cgi/app/getSharedBinary.ashx?"))).append("memID=").append(GroupTopicListAdapter.getUserId(adapter)).append("&contentId=").append(storycontent.getTypeCode()).append("&attachmentID=").append(storycontent.getItemId(0)).append("&type=21&contentType=8&groupID=").append(storycontent.getGroupId()).append("&mode=2").toString();
                    GroupTopicListAdapter.getSettings(adapter).downloadBinary(s1, s2);
                }
            }
        }
        grouptopicelement.bind();
        // Delete visibility is set after bind from the list adapter's loading flag, and the gray
        // list background is applied last.
        grouptopicelement.updateDeleteVisibility(GroupTopicListAdapter.isLoadingOf(adapter));
        grouptopicelement.setBackgroundResource(R.drawable.bg_list_gray);
        return grouptopicelement;
    }

    private Context context;
    final GroupTopicListAdapter adapter;
}

/*
 * A Runnable that calls notifyDataSetChanged on the adapter held by a GroupTopicListAdapter, so
 * the refresh can be posted to run later.
 */
package unnamed;

import brirotec.ad.spring.ui.GroupTopicListAdapter;

public final class NotifyDataSetTask
    implements Runnable
{

    public NotifyDataSetTask(GroupTopicListAdapter grouptopiclistadapter)
    {
        super();
        adapter = grouptopiclistadapter;
    }

    @Override
    public final void run()
    {
        GroupTopicListAdapter.getAdapter(adapter).notifyDataSetChanged();
    }

    final GroupTopicListAdapter adapter;
}

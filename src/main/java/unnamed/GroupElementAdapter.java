/*
 * Turns the groups held by a GroupListAdapter into GroupElement rows, reading the list's items,
 * view listener, contacts, delete mode and shared default bitmap. A row's icon comes from a local
 * "pg_" file named after the group id when that file exists; otherwise the picture download is
 * started. Groups without an icon share one default bitmap that is decoded once and stored on the
 * list adapter. WizardTopHitAdapter extends this class and replaces getView.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.File;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.GroupElement;
import brirotec.ad.spring.ui.GroupListAdapter;

public class GroupElementAdapter extends BaseAdapter
{

    public GroupElementAdapter(GroupListAdapter grouplistadapter, Context context1)
    {
        super();
        adapter = grouplistadapter;
        context = context1;
    }

    @Override
    public int getCount()
    {
        int i;
        // A null item list counts as empty rather than failing, and getItem likewise returns null
        // in that case.
        if (adapter.items == null)
            i = 0;
        else
            i = adapter.items.size();
        return i;
    }

    @Override
    public Object getItem(int i)
    {
        Object obj;
        if (adapter.items == null)
            obj = null;
        else
            obj = (ChatGroup)adapter.items.elementAt(i);
        return obj;
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        (new StringBuilder(String.valueOf(adapter.items.size()))).append(" ").append(i).toString();
        // A position past the end of the current list skips all binding and returns the passed
        // view unchanged, which may be null.
        if (i <= adapter.items.size() - 1)
        {
            ChatGroup chatgroup = (ChatGroup)adapter.items.elementAt(i);
            GroupElement groupelement;
            if (view == null)
            {
                // Only newly created elements get the list's view listener; a recycled element
                // keeps the one it was given when it was made.
                groupelement = new GroupElement(context, GroupListAdapter.getHintElementType(adapter));
                view = groupelement;
                groupelement.setOnViewEventListener(adapter.viewListener);
            } else
            {
                groupelement = (GroupElement)view;
                view = groupelement;
            }
            // The lock state is recomputed on every bind from the sequence code: "C" locks the
            // group and any other value unlocks it.
            if (chatgroup.getSeq().equals("C"))
                chatgroup.setLocked(true);
            else
                chatgroup.setLocked(false);
            groupelement.setSpriiingUser(adapter.contactList);
            groupelement.setGroup(chatgroup);
            groupelement.setStatusDelete(GroupListAdapter.isDeleteMode(adapter));
            if (chatgroup.hasIcon())
            {
                // The cached icon path is the image directory, then "pg_", then the group id; id
                // 42 gives imageDir followed by "pg_42".
                if ((new File((new StringBuilder(String.valueOf(SpringDatabase.imageDir))).append("pg_").append(chatgroup.getId()).toString())).exists())
                    groupelement.setImage(BitmapFactory.decodeFile((new File((new StringBuilder(String.valueOf(SpringDatabase.imageDir))).append("pg_").append(chatgroup.getId()).toString())).getAbsolutePath()));
                else
                    try
                    {
                        // The request passes the group id as the download key and a query carrying
                        // the member id, the group id and dssID fixed at 1. Any exception is
                        // swallowed, and no image is set on this pass.
                        String s = (new StringBuilder("http://service.example/cgi/app/profilepicGet.ashx?memID=")).append(adapter.database.getMyMemberId()).append("&groupID=").append(chatgroup.getId()).append("&dssID=").append(1).toString();
                        String s1 = (new StringBuilder()).append(chatgroup.getId()).toString();
                        ServiceManager servicemanager = adapter.eventManager;
                        servicemanager.downloadBinary(s1, s);
                    }
                    catch (Exception exception) { }
            } else
            {
                // The default group picture is decoded from resources the first time it is needed
                // and stored on the list adapter, so every row without an icon shares one bitmap.
                if (GroupListAdapter.getBitmap(adapter) == null)
                {
                    GroupListAdapter.setBitmap(adapter, BitmapFactory.decodeResource(adapter.getResources(), R.drawable.default_group_display));
                }
                groupelement.setImage(GroupListAdapter.getBitmap(adapter));
            }
            // bind runs after all the setters so the element draws with the current group,
            // contacts and delete state.
            groupelement.bind();
        }
        return view;
    }

    final GroupListAdapter adapter;

    /**
     * Protected so that WizardTopHitAdapter can create its rows with the same context.
     */
    protected Context context;
}

/*
 * Binds a list of groups for a ListContactSelectPanel, one ContactSelectElement per group. Each
 * row is an Object[] from the panel's items vector, read by fixed slot: id, name, description,
 * owner id and name, member count, spring key, type, icon resource, checked flag and whether the
 * group has its own picture. Groups with a picture show the cached "pg_" file from the image
 * directory, falling back to the icon resource while a download is requested through the panel's
 * service manager; other groups show a default drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.ContactSelectElement;
import brirotec.ad.spring.ui.ListContactSelectPanel;

public final class ContactSelectPanelAdapter extends BaseAdapter {
    final ListContactSelectPanel panel;

    private Context context;

    public ContactSelectPanelAdapter(ListContactSelectPanel listContactSelectPanel, Context context)
    {
        super();
        panel = listContactSelectPanel;
        this.context = context;
    }

    public final int getCount()
    {
        return ListContactSelectPanel.getItems(this.panel).size();
    }


    public final Object getItem(int i)
    {
        return ListContactSelectPanel.getItems(panel).elementAt(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int index, View convertView, ViewGroup parent)
    {
        Object[] res;

        res = (Object[]) ListContactSelectPanel.getItems(panel).elementAt(index);
        ContactSelectElement element;
        if (convertView == null) {
            element = new ContactSelectElement(context);
            // The click listener is attached only on creation; recycled elements keep theirs.
            element.setOnClickListener(ListContactSelectPanel.getSelfPanel(panel));
        } else {
            element = (ContactSelectElement)convertView;
        }
        // Each slot is stored under a named key and also passed to the typed setters below; the
        // row position goes under "check".
        element.setData("group_id", res[0]);
        element.setData("group_name", res[1]);
        element.setData("group_desc", res[2]);
        element.setData("owner_id", res[3]);
        element.setData("owner_name", res[4]);
        element.setData("member_num", res[5]);
        element.setData("springkey", res[6]);
        element.setData("type", res[7]);
        element.setData("icon_id", res[8]);
        element.setData("check", index);
        element.setGroupID(((Integer)res[0]).intValue());
        element.setOwnerID(((Integer)res[3]).intValue());
        element.setMemberNum(((Integer)res[5]).intValue());
        element.setType(((Integer)res[7]).intValue());
        element.setSpringKey(((String)res[6]));
        element.setGroupName(((String)res[1]));
        element.setGroupDesc(((String)res[2]));
        element.setOwnerName(((String)res[4]));
        element.setSpringKey(((String)res[6]));
        // Slot 9 is unboxed to give the checked state.
        element.setCheck((boolean)res[9]);
        // Slot 10 says whether the group has its own picture.
        if ((boolean)res[10]){
            byte[] bf = MediaFileUtils.readFileBytes(SpringDatabase.imageDir + "pg_"
                    + res[0]);
            if(bf == null)
            {
                // The icon resource in res[8] is shown until the picture is cached, and
                // request failures are ignored.
                element.setImage(((Integer)res[8]).intValue());
                try {
                    String url = "http://service.example/cgi/app/profilepicGet.ashx?memID="
                            + ListContactSelectPanel.getDatabase(panel).getMyMemberId() + "&groupID="
                            + res[0] + "&dssID=1";
                    String key = "" + res[0];
                    // The download is keyed by the group id as a string.
                    ListContactSelectPanel.getServiceManager(panel).downloadBinary(key, url);
                } catch (Exception e) {

                }
            }
            else
            {
                BitmapFactory.Options o = new BitmapFactory.Options();
                // Decoded at full size.
                o.inSampleSize = 1;
                Bitmap item = BitmapFactory.decodeByteArray(bf, 0, bf.length, o);
                if(item != null)
                {
                    element.setImage(item);
                }
                else
                {
                    // An undecodable file falls back to the icon and is deleted, so the next bind
                    // finds it missing and requests a download.
                    element.setImage(((Integer)res[8]).intValue());
                    MediaFileUtils.deleteFile(SpringDatabase.imageDir + "pg_"
                            + res[0]);
                }
            }
        } else {
            // Groups without their own picture decode the default group drawable on every bind.
            element.setImage(BitmapFactory.decodeResource(panel.getResources(), R.drawable.default_group_display));

        }

        return element;
    }
}

/*
 * Replaces GroupElementAdapter's rows with GroupElementTopHit rows for a GroupWizardTopHitAdapter,
 * keeping the inherited count and item lookup. Each call binds the group and then reads the
 * group's cached "pg_" picture from the image directory. The picture download is also requested
 * through the service manager. When the read produces bytes, they are decoded at full size and
 * shown if decoding succeeds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.GroupElementTopHit;
import brirotec.ad.spring.ui.GroupWizardTopHitAdapter;

public final class WizardTopHitAdapter extends GroupElementAdapter
{

    /**
     * The wizard adapter is also kept as adapter2 with its own type, because the inherited field
     * holds it only as a GroupListAdapter.
     */
    public WizardTopHitAdapter(GroupWizardTopHitAdapter groupwizardtophitadapter, Context context)
    {
        super(groupwizardtophitadapter, context);
        adapter2 = groupwizardtophitadapter;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // There is no bounds check here, unlike the parent, so the position must lie inside the
        // item list.
        ChatGroup chatgroup = (ChatGroup)adapter2.items.elementAt(i);
        GroupElementTopHit groupelementtophit;
        if (view == null)
        {
            groupelementtophit = new GroupElementTopHit(context);
            groupelementtophit.setOnViewEventListener(adapter2.viewListener);
        } else
        {
            groupelementtophit = (GroupElementTopHit)view;
        }
        groupelementtophit.setGroup(chatgroup);
        // bind comes after setGroup and the background so the row shows the current group before
        // the picture step below.
        groupelementtophit.setBackgroundResource(R.layout.groupelement_transparent);
        groupelementtophit.bind();
        byte abyte0[] = null;
        // If readFileBytes throws, the download call after it is skipped and abyte0 stays null, so
        // the second block below requests the picture instead.
        try
        {
            abyte0 = MediaFileUtils.readFileBytes((new StringBuilder(String.valueOf(SpringDatabase.imageDir))).append("pg_").append(chatgroup.getId()).toString());
            String s = (new StringBuilder("http://service.example/cgi/app/profilepicGet.ashx?memID=")).append(adapter2.database.getMyMemberId()).append("&groupID=").append(chatgroup.getId()).append("&dssID=").append(1).toString();
            String s1 = (new StringBuilder()).append(chatgroup.getId()).toString();
            ServiceManager servicemanager = adapter2.eventManager;
            servicemanager.downloadBinary(s1, s);
        }
        catch (Exception exception) { }
        if (abyte0 == null)
        {
            try
            {
                String s2 = (new StringBuilder("http://service.example/cgi/app/profilepicGet.ashx?memID=")).append(adapter2.database.getMyMemberId()).append("&groupID=").append(chatgroup.getId()).append("&dssID=").append(1).toString();
                String s3 = (new StringBuilder()).append(chatgroup.getId()).toString();
                ServiceManager servicemanager1 = adapter2.eventManager;
                servicemanager1.downloadBinary(s3, s2);
            }
            catch (Exception exception1) { }
        } else
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution; a null decode result leaves the
            // element's current image in place.
            options.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length, options);
            if (bitmap != null)
                groupelementtophit.setImage(bitmap);
        }
        return groupelementtophit;
    }

    final GroupWizardTopHitAdapter adapter2;
}

/*
 * Shows a contact list grouped into folders for a ListContactPanel. The panel's checked-items
 * vector gives the visible rows: each is an Object[] whose slot 0 is the row type, and contact
 * rows point through slot 1 into the panel's items vector, where the contact's fields sit at fixed
 * slots. getView fills folder rows with an expand icon, name and count, and contact rows with
 * picture, status colour, message, time, location, distance and an alert marker. The constructor
 * decodes the alert drawable once into the panel, and both row kinds show that bitmap as their
 * marker.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.ContactElement_;
import brirotec.ad.spring.ui.ListContactPanel;

public final class ContactPanelAdapter extends BaseAdapter {
    final ListContactPanel panel;

    private Context context;

    public ContactPanelAdapter(ListContactPanel listContactPanel, Context context)
    {
        super();
        panel = listContactPanel;
        this.context = context;
        ListContactPanel.setDefaultBitmap(BitmapFactory.decodeResource(listContactPanel.getResources(), R.drawable.alert));
    }

    public final int getCount()
    {
        // Every visible row, folder and contact alike, counts.
        return ListContactPanel.getCheckedItems(this.panel).size();
    }

    public final Object getItem(int pos)
    {
        Object[] row = (Object[])ListContactPanel.getCheckedItems(this.panel).elementAt(pos);
        // Contacts resolve through slot 1 into the items vector; folder rows have no item and give
        // null.
        return ((Integer)row[0]).intValue() == 2 ? ListContactPanel.getItems(this.panel).elementAt(((Integer)row[1]).intValue()) : null;
    }

    public final long getItemId(int pos)
    {
        return (long)pos;
    }

    public final View getView(int pos, View convertView, ViewGroup parent)
    {
        Object[] row = (Object[])ListContactPanel.getCheckedItems(this.panel).elementAt(pos);
        ContactElement_ element;
        // Types 0 and 1 are folder rows (collapsed / expanded), type 2 is a contact row
        if(((Integer)row[0]).intValue() == 0 || ((Integer)row[0]).intValue() == 1)
        {
            // Check state is set on both paths because a view recycled from a contact row can
            // arrive at a folder row, and the other way round.
            if(convertView == null)
            {
                element = new ContactElement_(context);
                convertView = element;
                element.setCheckState(false);
                element.setOnClickListener(ListContactPanel.getSelf(this.panel));
                element.setOnLongClickListener(ListContactPanel.getSelf(this.panel));
            }
            else
            {
                element = (ContactElement_)convertView;
                element.setCheckState(false);
            }
            if(((Integer)row[0]).intValue() == 0) {
                element.setExpandImage(R.drawable.plus);
            } else if(((Integer)row[0]).intValue() == 1) {
                element.setExpandImage(R.drawable.minus);
            }
                // A positive slot 3 shows the alert marker; otherwise it is cleared so a recycled
                // view drops an old one.
                if (((Integer)row[3]).intValue() > 0) {
                    element.setFolderSpring(ListContactPanel.getDefaultBitmap());
                } else {
                    element.setFolderSpring(null);
                }
            element.setData("mfd_id", row[4]);
            element.setFolderName(((String)row[5]));
            // The count in slot 2 is shown in parentheses, so 12 appears as "(12)".
            element.setFolderNum("(" + row[2] + ")");
        }
        else
        {
            if(((Integer)row[0]).intValue() == 2)
            {
                Object[] contact = (Object[])ListContactPanel.getItems(this.panel).elementAt(((Integer)row[1]).intValue());
                if(convertView == null)
                {
                    element = new ContactElement_(context);
                    convertView = element;
                    element.setCheckState(true);
                    element.setOnClickListener(ListContactPanel.getSelf(this.panel));
                    element.setOnLongClickListener(ListContactPanel.getSelf(this.panel));

                }
                else
                {
                    element = (ContactElement_)convertView;
                    element.setCheckState(true);
                }
                if(contact[2] != null)
                {
                    element.setContactImage(((Bitmap)contact[2]));
                }
                else
                {
                    // Without a picture in slot 2, the blank display drawable is decoded from
                    // resources on every bind.
                    element.setContactImage(BitmapFactory.decodeResource(this.panel.getResources(), R.drawable.display_blank));
                }
                element.setContactStatusColor(((Integer)contact[5]));
                // Status 3 in slot 9 replaces the colour from slot 5 with 5.
                if(((Integer)contact[9]).intValue() == 3)
                {
                    element.setContactStatusColor(5);
                }
                element.setData("mfd_id", contact[10]);
                element.setData("status", contact[9]);
                element.setData("mem_id", contact[0]);
                element.setContactName(((String)contact[1]));
                String pm = ((String)contact[4]);
                String temp = ((String)contact[3]);
                // Slots 4 and 3 join as "A - B", and an empty slot 3 leaves just "A".
                pm = pm + (temp.equals("") ? "" : " - " + temp);
                element.setContactPm(pm);
                element.setContactLastMss(((String)contact[7]));
                element.setLocation((String)contact[12]);
                element.setTime("[" + MediaFileUtils.formatTime((String)contact[6], context) + "]");
                // Distance is shown only when the panel's and the contact's coordinates are all
                // nonzero; otherwise the text is cleared.
                if (ListContactPanel.getLatitude(panel) == 0 || ListContactPanel.getLongitude(panel) == 0
                        || ((Double)contact[13]) == 0 || ((Double)contact[14]) == 0) {
                    element.setDistance("");
                } else {
                    double distance = MediaFileUtils.distanceKm(ListContactPanel.getLatitude(panel), ListContactPanel.getLongitude(panel),
                            (Double)contact[13], (Double)contact[14]);

                    // The kilometre value is truncated, so 12.8 is shown as "[12 " plus the label
                    // and "]".
                    element.setDistance("[" + (int)distance + " " + SpriiingStrings.kmLabel + "]");
                }
                if(((Integer)contact[8]).intValue() > 0) {
                    element.setSpringAlert(ListContactPanel.getDefaultBitmap());
                } else {
                    element.setSpringAlert(null);
                }
                // Even and odd positions alternate between two backgrounds.
                element.setBackgroundResource(pos % 2 == 0 ? R.layout.contactbackground : R.layout.feedbackground2);
            }
        }
        // A row type other than 0, 1 or 2 returns convertView unchanged.
        return convertView;
    }
}

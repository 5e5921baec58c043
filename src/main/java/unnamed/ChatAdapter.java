/*
 * Binds a ListView to the chat messages held by a ListChatPanel, one ChatElimentXML row per
 * message. Each message is an Object[] read live from the panel's messages vector: getView turns
 * it into a CommentRecord, marks the row checked or not, picks a media icon from the type code in
 * slot 5 and stores the row position on the view. The newest plain message equal to the spring
 * banner also shakes the row, vibrates the device and clears that chat entry in SpringDatabase.
 * Count and items are read from the panel on every call, so the panel's vector must exist before
 * the list asks for rows.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.ChatElimentXML;
import brirotec.ad.spring.ui.ListChatPanel;

public final class ChatAdapter extends BaseAdapter {
    final ListChatPanel panel;

    private Context context;

    public ChatAdapter(ListChatPanel listChatPanel, Context context)
    {
        super();
        panel = listChatPanel;
        this.context = context;
    }

    public final int getCount()
    {
        return panel.getMessages().size();
    }


    public final Object getItem(int i)
    {
        return panel.getMessages().elementAt(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int index, View convertView, ViewGroup parent)
    {
        ChatElimentXML element;
        // An index past the last message skips binding and hands back convertView as it was passed
        // in.
        if(index <= this.panel.getMessages().size() - 1)
        {
            Object[] row = (Object[]) this.panel.getMessages().elementAt(index);
            CommentRecord data = CommentRecord.fromArray(row);
            if(convertView == null)
            {
                // Listeners are attached only when a view is first built, so a recycled view keeps
                // its own; the view-event listener is set only if the panel has one.
                element = new ChatElimentXML(this.context);
                convertView = element;
                element.setOnClickListener(ListChatPanel.getSelf(this.panel));
                element.setReturnDataListener(ListChatPanel.getReturnDataListener(this.panel));
                if(ListChatPanel.getViewEventListener(this.panel) != null)
                {
                    element.setOnViewEventListener(ListChatPanel.getViewEventListener(this.panel));
                }
            }
            else
            {
                element = (ChatElimentXML)convertView;
            }
            element.setData(data);
            element.setUserID(ListChatPanel.getUserId(this.panel));
            // Runs on every bind, so the listener set at creation from getReturnDataListener is
            // replaced by the panel itself.
            element.setReturnDataListener(this.panel);
            element.bindView();
            try {
                // Slot 6 holds the checked flag; a value of any other type is caught and the row
                // is shown unchecked.
                element.setCheck(((Boolean)row[6]).booleanValue());
            }
            catch(ClassCastException e) {
                element.setCheck(false);
            }
            // Stored on every bind, so a recycled view always carries the position of the row it
            // now shows.
            element.setData("check", Integer.valueOf(index));
            // Type codes 9, 1 and 3 pick the map, picture and video icons; any other code sets no
            // icon here.
            if (((Integer)row[5]).intValue() == 9) {
                element.setImageMap();
            } else if (((Integer)row[5]).intValue() == 1) {
                element.setImagePicture();
            } else if (((Integer)row[5]).intValue() == 3) {
                element.setImageVideo();
            }
            // Cleared on every bind so a recycled view does not keep a shake started for another
            // row.
            element.clearAnimation();
            String comment = (String)row[1];
            // The newest plain-text message matching the spring marker shakes the row and vibrates once
            if (panel.getMessages().size() - 1 == index && ((Integer)row[5]).intValue() == 0 && comment.equals(SpriiingStrings.spriiingBanner)) {
                Animation shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
                final Vibrator vibrator = (Vibrator) ListChatPanel.getSelf(this.panel).getContext().getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 300 milliseconds.
                vibrator.vibrate(300);
                element.setAnimation(shakeAnim);
                element.startAnimation(shakeAnim);


                try {
                    // The returned instance is not used; the call runs before the static
                    // clearChatContent.
                    SpringDatabase.getInstance(panel.getContext());
                    SpringDatabase.clearChatContent(data.getId());
                    // After the stored content for this record's id is cleared, the row is bound
                    // again with the long banner as its title; any failure is only printed and the
                    // shake still runs.
                    data.setTitle(SpriiingStrings.spriiingBannerLong);
                    element.setData(data);
                    element.setReturnDataListener(this.panel);
                    element.bindView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return convertView;
    }
}

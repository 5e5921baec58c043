package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import brirotec.ad.spring.app.ContactActivity;
import brirotec.ad.spring.app.GroupActivity;
import brirotec.ad.spring.app.menuShareReceive;

/**
 * Listener that causes the selected share action to be taken.
 */
public final class ShareTargetClickListener implements AdapterView.OnItemClickListener {

    /**
     * Instantiates a ShareTargetClickListener.
     * 
     * @param act the host activity
     */
    public ShareTargetClickListener(final menuShareReceive act) {
        this.shareActivity = act;
    }

    /**
     * Called when an item is clicked.  Launches the respective share 
     * target, which is selected by index.
     * 
     * @param arg0 not used
     * @param arg1 not used
     * @param which the item index
     * @param arg3 not used
     */
    @Override
    public final void onItemClick(final AdapterView<?> arg0, final View arg1,
            final int which, final long arg3) {
        // Indices must match the order of the list shown: 0 opens groups, 1 opens contacts, and 2
        // sends the text directly. Other indices do nothing.
        switch (which) {
        case 0:
            final Intent groupIntent = new Intent(
                this.shareActivity.getApplicationContext(), GroupActivity.class);
            // The "txtReceive" key must match the key the target activity reads the shared text
            // from.
            groupIntent.putExtra(
                "txtReceive", menuShareReceive.getSharedText(shareActivity));
            shareActivity.startActivity(groupIntent);
            break;
        case 1:
            final Intent contactIntent = new Intent(
                this.shareActivity.getApplicationContext(), ContactActivity.class);
            contactIntent.putExtra(
                "txtReceive", menuShareReceive.getSharedText(shareActivity));
            shareActivity.startActivity(contactIntent);
            break;
        case 2:
            try {
                // A failed send is printed and reported to the user. The activity stays open.
                menuShareReceive.getMessageManager(this.shareActivity).sendStatusMessage(
                    menuShareReceive.getSharedText(this.shareActivity));
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(this.shareActivity, "Message could not be sent.",
                    Toast.LENGTH_LONG).show();
            }
            break;
        default: // Do nothing.
        }
    }
    
    final menuShareReceive shareActivity;
}

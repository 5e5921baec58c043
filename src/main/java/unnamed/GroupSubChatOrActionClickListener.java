/*
 * Handles the list dialog for a selected member: item 0 opens the chat screen for that member,
 * item 1 starts the activity's loading step, and any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import brirotec.ad.spring.app.ChatActivity;
import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubChatOrActionClickListener implements DialogInterface.OnClickListener {

    final GroupSubActivity activity;

    public GroupSubChatOrActionClickListener(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        if (id == 0) {
            final Intent newIntent = new Intent(this.activity, ChatActivity.class);
            // The member id is sent under the mem_id extra, so the chat screen has to read it
            // under that key.
            newIntent.putExtra("mem_id", GroupSubActivity.getSelectedMemberId(this.activity));
            this.activity.startActivity(newIntent);
        } else if (id == 1) {
            this.activity.showLoading();
        }
    }
}

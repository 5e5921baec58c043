/*
 * Handles a dialog button by having the activity send its group request again.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubRetryClickListener implements DialogInterface.OnClickListener {
    final GroupSubActivity activity;

    public GroupSubRetryClickListener(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.sendGroupRequest();
    }
}

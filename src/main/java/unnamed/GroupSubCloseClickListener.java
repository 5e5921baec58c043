/*
 * Handles a button by closing the group sub-activity's confirmation dialog, which it fetches from
 * the activity at click time rather than using the dialog passed to the callback.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubCloseClickListener implements DialogInterface.OnClickListener {
    final GroupSubActivity activity;

    public GroupSubCloseClickListener(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        GroupSubActivity.getConfirmDialog(this.activity).dismiss();
    }
}

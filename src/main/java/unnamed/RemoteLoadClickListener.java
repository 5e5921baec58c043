/*
 * Confirm button of the request dialog; it sends the server action that matches the current
 * notification's kind. Friend-request, friend-accept and now-friends items send a member action
 * for the member id stored in the item's offset. Join-group and poke items send a group request
 * for the group id in the item's total and show the shared progress dialog. Either call's returned
 * id is stored as the activity's current user id, and any other kind does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.NotificationActivity;

public final class RemoteLoadClickListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;

    public RemoteLoadClickListener(NotificationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (NotificationActivity.getCurrentItem(this.activity).getKind() == NotificationType.TYPE_12_ADDFRIEND || NotificationActivity.getCurrentItem(this.activity).getKind() == NotificationType.TYPE_16_ADDFRIEND_ACCEPT || NotificationActivity.getCurrentItem(this.activity).getKind() == NotificationType.TYPE_17_YOU_ARE_NOW_FRIEND) {
            try {
                // The member id is wrapped in a one-element array, and 0 and null are passed as
                // they stand. Only the group branch shows progress.
                NotificationActivity.setCurrentUserId(this.activity, NotificationActivity.manager.sendMemberAction(null, new int[]{NotificationActivity.getCurrentItem(this.activity).getOffset()}, 0));
            } catch (Exception e) {
                // A failure ends the click with a short notice to the user.
                String err = "getRemote Error - " + e.toString();
                MediaFileUtils.doNothing();
                Toast.makeText(this.activity, err, Toast.LENGTH_SHORT).show();
            }
        } else if (NotificationActivity.getCurrentItem(this.activity).getKind() == NotificationType.TYPE_14_JOINGROUP || NotificationActivity.getCurrentItem(this.activity).getKind() == NotificationType.TYPE_35_POKE) {
            try {
                // The group id is wrapped in a one-element array, and -1 and 5 are passed as they
                // stand.
                NotificationActivity.setCurrentUserId(this.activity, NotificationActivity.manager.sendGroupRequest(new int[]{NotificationActivity.getCurrentItem(this.activity).getTotal()}, null, null, 0, null, new int[]{-1}, 5));
                // The progress dialog is created once, cancelable, and later clicks reuse it with
                // show().
                if (NotificationActivity.getProgressDialog() == null) {
                    NotificationActivity.setProgressDialog(ProgressDialog.show(NotificationActivity.getSelf(this.activity), this.activity.getString(R.string.msg_please_wait), this.activity.getString(R.string.msg_loading)));
                    NotificationActivity.getProgressDialog().setCancelable(true);
                } else {
                    NotificationActivity.getProgressDialog().show();
                }
            } catch (Exception e2) {
                // A failed group request also ends in a short toast with the exception text, and
                // no progress dialog is shown for it.
                String err2 = "getRemote Error - " + e2.toString();
                MediaFileUtils.doNothing();
                Toast.makeText(this.activity, err2, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * Yes button of the delete-notification dialog. It asks the service manager to delete the
 * activity's current item, keyed by that item's page number.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.NotificationActivity;

final class DeleteOnClickListener implements DialogInterface.OnClickListener {
    final NotificationElementClickHandler handler;

    DeleteOnClickListener(NotificationElementClickHandler handler2) {
        this.handler = handler2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            NotificationActivity.manager.deleteNotification(NotificationActivity.getCurrentItem(this.handler.activity).getPageNo());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

/*
 * Dialog button listener that does nothing when clicked; the click handler passed to it is stored
 * but never read.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener {
    final NotificationElementClickHandler handler;

    CancelOnClickListener(NotificationElementClickHandler handler2) {
        this.handler = handler2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

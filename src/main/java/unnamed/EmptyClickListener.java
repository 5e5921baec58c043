/*
 * Dialog button listener that does nothing on click; the activity passed to it is stored but never
 * read.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.NotificationActivity;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;

    public EmptyClickListener(NotificationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

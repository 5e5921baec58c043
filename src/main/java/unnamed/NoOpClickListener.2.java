package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.NotificationActivity;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;

    public NoOpClickListener(NotificationActivity activity2) {
        this.activity = activity2;
    }

    /**
     * No action; the dialog closes only through the default button behavior.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

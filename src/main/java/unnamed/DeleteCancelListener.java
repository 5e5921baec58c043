package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.MainActivity;

/**
 * NO button of the delete dialogs of MainActivity and ServiceEventRunnable. Does nothing; the
 * button closes the dialog by itself.
 */
public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final ServiceEventRunnable owner;

    public DeleteCancelListener(MainActivity mainActivity) {
        activity = mainActivity;
        owner = null;
    }

    DeleteCancelListener(ServiceEventRunnable owner) {
        activity = null;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

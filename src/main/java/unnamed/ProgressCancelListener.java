package unnamed;

import android.content.DialogInterface;

/**
 * Does nothing on cancel, so cancelling only closes the dialog.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ProgressShowRunnable owner;

    ProgressCancelListener(ProgressShowRunnable runnable) {
        owner = runnable;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}

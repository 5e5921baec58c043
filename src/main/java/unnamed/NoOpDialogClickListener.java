/*
 * Button listener for ContentMissingAlertRunnable's alert that does nothing on click; the alert
 * closes through Android's default button handling.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ContentMissingAlertRunnable owner;

    NoOpDialogClickListener(ContentMissingAlertRunnable runnable) {
        owner = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

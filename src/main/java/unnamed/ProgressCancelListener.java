/*
 * Cancel listener that keeps an owner reference of type Object and does nothing when the dialog is
 * canceled.
 */
package unnamed;

import android.content.DialogInterface;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final Object owner;

    public ProgressCancelListener(Object runnable) {
        owner = runnable;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}

/*
 * Posted by MapsLocationListener through runOnUiThread to close the maps screen's progress dialog.
 */
package unnamed;

import brirotec.ad.spring.app.MapsActivity;

final class DismissProgressRunnable implements Runnable {
    final MapsLocationListener owner;

    DismissProgressRunnable(MapsLocationListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        // Dismisses only when the dialog is currently showing.
        if (MapsActivity.getProgressDialog(owner.activity).isShowing()) {
            MapsActivity.getProgressDialog(owner.activity).dismiss();
        }
    }
}

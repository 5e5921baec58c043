/*
 * Posted on the UI thread when the location provider is turned off. It closes the progress dialog
 * and brings up the maps screen's alert dialog.
 */
package unnamed;

import brirotec.ad.spring.app.MapsActivity;

final class GpsDisabledRunnable implements Runnable {
    final MapsLocationListener owner;

    GpsDisabledRunnable(MapsLocationListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        if (MapsActivity.getProgressDialog(owner.activity).isShowing()) {
            MapsActivity.getProgressDialog(owner.activity).dismiss();
        }

        try {
            // A showing alert is dismissed first and then shown again, and exceptions here are
            // caught so that run returns normally.
            if (MapsActivity.getAlertDialog(owner.activity).isShowing()) {
                MapsActivity.getAlertDialog(owner.activity).dismiss();
            }
            MapsActivity.getAlertDialog(owner.activity).show();
        } catch (Exception e) {
        }
    }
}

/*
 * When the dialog it is attached to is canceled, it finishes the MapsActivity and closes the maps
 * screen.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.MapsActivity;

public final class MapsCancelListener implements DialogInterface.OnCancelListener {
    final MapsActivity activity;

    public MapsCancelListener(MapsActivity mapsActivity) {
        activity = mapsActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}

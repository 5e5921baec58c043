package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import brirotec.ad.spring.app.WelcomeActivity;

/**
 * Listener that responds to the cancellation of a dialog by deleting the
 * content record behind the given uri, if any.
 */
public final class UriCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Instantiates a UriCancelListener.
     * 
     * @param act the host activity
     * @param mediaUri handle to the content item
     */
    public UriCancelListener(final WelcomeActivity act, final Uri mediaUri) {
        this.activity = act;
        this.uri = mediaUri;
    }

    /**
     * Called when the dialog is canceled.
     * 
     * @param dialog the dialog
     */
    @Override public final void onCancel(final DialogInterface dialog) {
        // A null uri means there is no record to delete, so cancelling does nothing.
        if (this.uri != null) {
            this.activity.getContentResolver().delete(this.uri, null, null);
        }
    }
    
    final WelcomeActivity activity;
    
    private final Uri uri;
}

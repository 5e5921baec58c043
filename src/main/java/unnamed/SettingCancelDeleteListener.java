/*
 * When a dialog is cancelled, deletes the content entry at the stored uri through the content
 * resolver; a null uri is skipped.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import brirotec.ad.spring.app.SettingApplication;

public final class SettingCancelDeleteListener implements DialogInterface.OnCancelListener {
	final SettingApplication application;
	private final Uri uri;

	public SettingCancelDeleteListener(SettingApplication application, Uri uri) {
		this.application = application;
		this.uri = uri;
	}
	
    public final void onCancel(DialogInterface arg0){
        if (uri != null) {
            application.getContentResolver().delete(uri, null, null);
        }
    }
}

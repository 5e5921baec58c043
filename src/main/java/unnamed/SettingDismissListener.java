/*
 * Button handler that closes the application settings' info dialog, looked up at click time.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SettingApplication;

public final class SettingDismissListener implements android.content.DialogInterface.OnClickListener {
	final SettingApplication application;
	
	public SettingDismissListener(SettingApplication application) {
		this.application = application;
	}
	
	public final void onClick(DialogInterface dialog, int which){
        SettingApplication.getInfoDialog(application).dismiss();
    }
}

/*
 * Button handler that finishes the application settings screen, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SettingApplication;

public final class SettingFinishListener implements DialogInterface.OnClickListener {
	final SettingApplication application;

	public SettingFinishListener(SettingApplication application) {
		this.application = application;
	}
	
	public final void onClick(DialogInterface dialog, int which){
		application.finish();
    }
}

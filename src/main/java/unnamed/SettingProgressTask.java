/*
 * Shows an indeterminate, cancelable "signing out" progress dialog and stores it on the setting
 * screen.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.Setting;

public final class SettingProgressTask implements Runnable {
	final Setting setting;
	
	public SettingProgressTask(Setting setting) {
		this.setting = setting;
	}

	public final void run() {
		Setting.setProgressDialog(setting, ProgressDialog.show(
			setting, 
			SpriiingStrings.pleaseWaitLabel, 
			SpriiingStrings.signingOutLabel, 
			true, true));
    }
}

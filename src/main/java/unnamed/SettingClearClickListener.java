/*
 * Confirm handler for signing out and clearing the account: it posts a refresh through the setting
 * screen, then runs the clearing steps on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.Setting;

public final class SettingClearClickListener implements DialogInterface.OnClickListener {
	final Setting setting;
	
	public SettingClearClickListener(Setting setting) {
		this.setting = setting;
	}
	
	public final void onClick(DialogInterface dialog, int which){
    	Setting.postRefresh(setting);
    	new SettingClearThread(this).start();
    }
}

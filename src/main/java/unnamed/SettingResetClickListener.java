/*
 * Records whether the default server address is used, where item 0 means yes and any other item
 * means no, and then stops the background service.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import brirotec.ad.spring.app.Setting;
import brirotec.ad.spring.service.SpringService;

public final class SettingResetClickListener implements DialogInterface.OnClickListener {
	final Setting setting;

	public SettingResetClickListener(Setting setting) {
		this.setting = setting;
	}
	
	public final void onClick(DialogInterface dialog, int which){
        // For example, which 1 stores false.
        boolean useDefault = (which == 0);
        Setting.getPreferences(setting).setBoolean(SettingKey.URL_DEFAULT, useDefault);

        // restart of the service picks up the new server setting
        try {
            // Failures while stopping are swallowed; the preference was already saved before this
            // step.
            Intent intent = new Intent(Setting.getContext(setting), SpringService.class);
            setting.getApplication().stopService(intent);
        } catch (Exception e) {
        }
    }
}

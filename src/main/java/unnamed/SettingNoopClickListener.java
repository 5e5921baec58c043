/*
 * Click handler with an empty body; choosing this button performs no action of its own.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.Setting;

public final class SettingNoopClickListener implements DialogInterface.OnClickListener {
	final Setting setting;
	
	public SettingNoopClickListener(Setting setting) {
		this.setting = setting;
	}
	
	public final void onClick(DialogInterface dialog, int which){
    }
}

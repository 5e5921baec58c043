/*
 * Launches the intent of the chosen entry with request code 2; the list must hold ActivityLink
 * items in the same order as the dialog's entries.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

import brirotec.ad.spring.app.SettingApplication;

public final class SettingItemClickListener implements DialogInterface.OnClickListener {
	final SettingApplication application;
	private final ArrayList items;
	
	public SettingItemClickListener(SettingApplication application, ArrayList items) {
		this.application = application;
		this.items = items;
	}
	
	public final void onClick(DialogInterface dialog, int which){
        application.startActivityForResult(((ActivityLink) items.get(which)).intent, 2);
    }
}

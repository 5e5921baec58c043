/*
 * Clears stored content through deleteContent(-1, 3) and the chat data, then shows the info dialog
 * again; any exception is printed and skips the remaining steps.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SettingApplication;

public final class SettingRefreshClickListener implements DialogInterface.OnClickListener {
	final SettingApplication application;
	
	public SettingRefreshClickListener(SettingApplication application) {
		this.application = application;
	}
	
	public final void onClick(DialogInterface dialog, int which){
        try {
            SettingApplication.getDatabase(application).deleteContent(-1, 3);
            SettingApplication.getDatabase(application).clearChatData();

            // Dismissing a visible dialog first means show always starts it fresh rather than
            // acting on one already up.
            if (SettingApplication.getInfoDialog(application).isShowing()) {
                SettingApplication.getInfoDialog(application).dismiss();
            } 
            
            SettingApplication.getInfoDialog(application).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

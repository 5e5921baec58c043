/*
 * Handles the background choice: item 0 opens the system image picker with request code 4, and
 * item 1 deletes the stored background image file; other indexes do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import brirotec.ad.spring.app.SettingApplication;

public final class SettingBackgroundPickListener  implements DialogInterface.OnClickListener {
	final SettingApplication application;

	public SettingBackgroundPickListener(SettingApplication application) {
		this.application = application;
	}
	
	public final void onClick(DialogInterface dialog, int which){
		if (which == 0){
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			// The picked image comes back through the application's onActivityResult under code 4.
			application.startActivityForResult(intent, 4);
		} 
		
		if (which == 1) {
			MediaFileUtils.deleteFile(new StringBuilder(String.valueOf(SpringDatabase.imageDir)).append("bgimage_.jpg").toString());
		}
    }
}

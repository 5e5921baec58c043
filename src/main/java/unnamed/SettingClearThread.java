/*
 * Background thread that signs out and wipes local state. It logs out, stops the socket client,
 * clears and resets preferences, sets result 10, shuts down the service, resets the launch flag,
 * deletes the profile image and the image folder's contents, then finishes the screen.
 */
package unnamed;

import java.io.File;

import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.Setting;
import brirotec.ad.spring.service.SpringService;

final class SettingClearThread extends Thread {
	final SettingClearClickListener owner;
	
	SettingClearThread(SettingClearClickListener click) {
		super();
		owner = click;
	}

	public final void run() {
		Setting.getPreferences(owner.setting).logout();
		SocketClient.getInstance().onStop();
		Setting.getPreferences(owner.setting).clearUserData();
		Setting.getPreferences(owner.setting).reset();
		owner.setting.setResult(10);
		SpringService.shutdown();
		MainActivity.launched = 0;
		// The file name is pp_ plus the member id, so member 42 maps to pp_42 in the image
		// directory.
		MediaFileUtils.deleteFile(new StringBuilder(String.valueOf(SpringDatabase.imageDir)).append("pp_").append(Setting.getDatabase(owner.setting).getMyMemberId()).toString());
		owner.setting.deleteInBackground(new File(SpringDatabase.imageDir));
		owner.setting.finish();
	}
}

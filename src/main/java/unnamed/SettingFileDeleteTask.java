/*
 * Empties a folder when it exists. Plain files are deleted directly, and each subfolder is handed
 * back to deleteInBackground, so nested levels are cleared by further tasks; the folder itself is
 * left in place.
 */
package unnamed;

import java.io.File;

import brirotec.ad.spring.app.Setting;

public final class SettingFileDeleteTask implements Runnable {
	final Setting setting;
    private final File folder;
	
	public SettingFileDeleteTask(Setting setting, File folder) {
		this.setting = setting;
		this.folder = folder;
	}
	
	public final void run() {
        if (folder.exists()) {
            File[] files = folder.listFiles();
            int i = 0;
            for (; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    setting.deleteInBackground(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
    }
}

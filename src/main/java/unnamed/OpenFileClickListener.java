package unnamed;

import android.content.DialogInterface;

import java.io.File;

import com.brirotec.ad.intent.BrowserActivity;

/**
 * Ok on "open file?": remembers the folder and returns the file, as a direct pick (sub type 11)
 * does without asking.
 */
public final class OpenFileClickListener implements DialogInterface.OnClickListener {
	final BrowserActivity activity;
	private final File file;

	public OpenFileClickListener(BrowserActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	public final void onClick(DialogInterface dialog, int which) {
		BrowserActivity.saveLatestPath(BrowserActivity.getCurrentDir(activity).getAbsolutePath());
		if (BrowserActivity.callback != null) {
			BrowserActivity.callback.returnSelectedPath(file.getAbsolutePath());
		}
	}
}

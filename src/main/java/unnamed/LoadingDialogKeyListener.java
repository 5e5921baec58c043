package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.brirotec.viewlog.ViewlogActivity;

/**
 * Back on the loading dialog closes it and leaves the log screen.
 */
public final class LoadingDialogKeyListener implements DialogInterface.OnKeyListener {
	final ViewlogActivity activity;

	public LoadingDialogKeyListener(ViewlogActivity activity) {
		this.activity = activity;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		dialog.dismiss();
		activity.finish();
		return true;
	}
}

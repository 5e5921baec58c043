package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brirotec.viewlog.ViewlogActivity;

/**
 * Message 0 from ViewlogActivity.loadContent: the file is read, so the list is filled on the UI
 * thread and the loading dialog closed.
 */
public final class LogLoadHandler extends Handler {
	final ViewlogActivity activity;

	public LogLoadHandler(ViewlogActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		ViewlogActivity.populateList(activity);
		if (ViewlogActivity.dialog != null && ViewlogActivity.dialog.isShowing()) {
			ViewlogActivity.dialog.dismiss();
		}
	}
}

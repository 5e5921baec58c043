package unnamed;

import com.brirotec.viewlog.ViewlogActivity;

/**
 * Reads the log file off the UI thread.
 */
public final class LogLoadThread extends Thread {
	final ViewlogActivity activity;

	public LogLoadThread(ViewlogActivity activity) {
		super();
		this.activity = activity;
	}

	public final void run() {
		ViewlogActivity.loadContent(activity);
	}
}

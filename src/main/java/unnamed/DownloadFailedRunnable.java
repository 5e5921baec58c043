package unnamed;

import android.widget.Toast;

import brirotec.ad.spring.app.GroupCommentActivity;

public final class DownloadFailedRunnable implements Runnable {
	final GroupCommentActivity activity;

	public DownloadFailedRunnable(GroupCommentActivity activity) {
		this.activity = activity;
	}

	/**
	 * An empty download: ends the wait and says the data cannot be shown.
	 */
	@Override
	public final void run() {
		activity.dismissProgressDialog();
		Toast.makeText(activity, SpriiingStrings.dataDisplayError, Toast.LENGTH_SHORT).show();
	}
}

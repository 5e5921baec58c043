package unnamed;

import brirotec.ad.spring.app.CreateTopicActivity;

/**
 * Shows the wait while the story is posted; the 4222 reply dismisses it.
 */
public final class ShareStartRunnable implements Runnable {
	final CreateTopicActivity activity;

	public ShareStartRunnable(CreateTopicActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		CreateTopicActivity.getProgressDialog(activity).show();
	}
}

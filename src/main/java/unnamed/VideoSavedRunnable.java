package unnamed;

import brirotec.ad.spring.app.GroupCommentActivity;

public final class VideoSavedRunnable implements Runnable {
	final GroupCommentActivity activity;

	public VideoSavedRunnable(GroupCommentActivity activity) {
		this.activity = activity;
	}

	/**
	 * The requested video is on disk now: ends the wait and plays it.
	 */
	@Override
	public final void run() {
		activity.dismissProgressDialog();
		ActivityLauncher.openVideo(activity, GroupCommentActivity.getContent(activity));
	}
}

package unnamed;

import brirotec.ad.spring.app.GroupCommentActivity;

public final class ReloadHeaderRunnable implements Runnable {
	final GroupCommentActivity activity;

	public ReloadHeaderRunnable(GroupCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GroupCommentActivity.reloadContentHeader(activity);
	}
}

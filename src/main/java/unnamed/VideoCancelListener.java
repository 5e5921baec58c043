package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupCommentActivity;

/**
 * Cancelling the wait for the header picture or video preview forgets the pending request, so the
 * next header reload asks again.
 */
public final class VideoCancelListener implements DialogInterface.OnCancelListener {
	final GroupCommentActivity activity;

	public VideoCancelListener(GroupCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		GroupCommentActivity.setVideoRequested(activity, false);
		GroupCommentActivity.setPendingRequestId(activity, null);
	}
}

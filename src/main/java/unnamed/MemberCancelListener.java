/*
 * When a dialog is cancelled, stops the activity's current upload request through the shared
 * static manager and then drops that request id from the activity's pending uploads.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class MemberCancelListener implements DialogInterface.OnCancelListener {
	final GroupSubActivity activity;

	public MemberCancelListener(GroupSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		GroupSubActivity.manager.cancelRequest(GroupSubActivity.getUploadRequestId(activity));
		GroupSubActivity.getPendingUploads(activity).remove(GroupSubActivity.getUploadRequestId(activity));
	}
}
